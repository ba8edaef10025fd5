/*
 * Shows a full-width, content-height dialog on a transparent window background, and touches
 * outside it do not close it. The tv_go_calss button only dismisses the dialog. The
 * tv_cancel_class button calls click.confirm() and does not dismiss, so the caller has to close
 * the dialog. setText writes into tv_cancel_tip, which is looked up once during init.
 */
package com.zalvotra.edu.teacher.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import android.widget.TextView
import com.zalvotra.edu.teacher.R

class DialogCancelLesson(context: Context, click: ClickListener) :
    Dialog(context, R.style.common_alert_dialog) {

    private lateinit var tv_cancel_tip: TextView

    init {
        setContentView(R.layout.dialog_cancel_lesson)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowParams = window?.attributes
        windowParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        windowParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Assigning the edited attributes back to the window is the step that applies the new
        // width and height.
        window?.attributes = windowParams
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.tv_go_calss).setOnClickListener {
            this@DialogCancelLesson.dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel_class).setOnClickListener {
            click.confirm()
        }
        // This lookup has to come after setContentView, because the view only exists once the
        // layout is inflated. setText depends on this lateinit field being set here.
        tv_cancel_tip = findViewById(R.id.tv_cancel_tip)
    }

    fun setText(text: String) {
        tv_cancel_tip.text = text
    }

    interface ClickListener {
        fun confirm()
    }
}
