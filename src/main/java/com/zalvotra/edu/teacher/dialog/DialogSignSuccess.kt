/*
 * Shows a full-width modal dialog whose content view first holds the constructor string exactly as
 * given. A later call to setText replaces that string and appends a fixed greeting. The
 * acknowledge view only calls confirm and does not dismiss, so the callback decides whether the
 * dialog closes.
 */
package com.zalvotra.edu.teacher.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import android.widget.TextView

import com.zalvotra.edu.teacher.R
import kotlinx.android.synthetic.main.dialog_sign_success.*

class DialogSignSuccess(context: Context, click: ClickListener, text:String) : Dialog(context, R.style.common_alert_dialog) {

    interface ClickListener{
        fun confirm()
    }

    init {
        setContentView(R.layout.dialog_sign_success)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        setCanceledOnTouchOutside(false)
        val content: TextView = findViewById(R.id.tv_content)
        content.text = text
        tv_know.setOnClickListener {
            // The dialog stays open after this call, and repeated taps call confirm repeatedly.
            click.confirm()
        }
    }

    // The given text gets a fixed greeting suffix, so passing "X" shows "X" followed by that
    // suffix. The constructor path shows its text without the suffix.
    fun setText(text:String){
        val content: TextView = findViewById(R.id.tv_content)
        content.text = text+"老师，很高兴再次遇见您 ~"
    }
}
