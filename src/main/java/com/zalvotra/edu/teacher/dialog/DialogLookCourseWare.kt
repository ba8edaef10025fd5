/*
 * Full-width, content-height dialog on a transparent background that ignores outside touches. Its
 * one button, tv_know, calls click.confirm() and does not dismiss, so the caller decides when the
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

class DialogLookCourseWare(context: Context, click: ClickListener) :
    Dialog(context, R.style.common_alert_dialog) {

    init {
        setContentView(R.layout.dialog_look_course_ware)
        // A transparent background leaves only the layout's own background visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowParams = window?.attributes
        windowParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        windowParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Reassigning the attributes to the window is what makes the new width and height take
        // effect.
        window?.attributes = windowParams
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.tv_know).setOnClickListener {
            click.confirm()
        }
    }

    interface ClickListener {
        fun confirm()
    }
}
