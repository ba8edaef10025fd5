/*
 * Full-width, content-height dialog on a transparent background that outside touches cannot close.
 * Its single tv_my_know button calls click.confirm() without dismissing, so closing the dialog is
 * left to the caller. setText writes into tv_count, which is looked up once in init.
 */
package com.zalvotra.edu.teacher.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import android.widget.TextView
import com.zalvotra.edu.teacher.R

class DialogCancelLessonSuccess(context: Context, click: ClickListener) :
    Dialog(context, R.style.common_alert_dialog) {

    private lateinit var tv_count: TextView

    init {
        setContentView(R.layout.dialog_cancel_lesson_success)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowParams = window?.attributes
        windowParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        windowParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = windowParams
        // Only outside touches are disabled here, so the back key can still cancel the dialog.
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.tv_my_know).setOnClickListener {
            click.confirm()
        }
        // Must run after setContentView, because setText uses this lateinit field.
        tv_count = findViewById(R.id.tv_count)
    }

    fun setText(text: String) {
        tv_count.text = text
    }

    interface ClickListener {
        fun confirm()
    }
}
