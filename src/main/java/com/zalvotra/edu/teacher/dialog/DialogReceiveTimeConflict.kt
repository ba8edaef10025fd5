/*
 * Shows a full-width modal notice whose body text is supplied after construction through setText.
 * Its single acknowledge view dismisses the dialog and then calls confirm. If setText is never
 * called, the body keeps whatever the layout defines.
 */
package com.zalvotra.edu.teacher.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import android.widget.TextView

import com.zalvotra.edu.teacher.R
import kotlinx.android.synthetic.main.dialog_receive_time_conflict.*

class DialogReceiveTimeConflict(context: Context, click: ClickListener) : Dialog(context, R.style.common_alert_dialog) {

    interface ClickListener{
        fun confirm()
    }

    init {
        setContentView(R.layout.dialog_receive_time_conflict)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        setCanceledOnTouchOutside(false)
        tv_my_know.setOnClickListener {
            dismiss()
            click.confirm()
        }
    }

    // Replaces the content view's text with the given string unchanged. It works any time after
    // construction, because the layout is inflated in init.
    fun setText(text:String){
        val content: TextView = findViewById(R.id.tv_content)
        content.text = text
    }
}
