/*
 * Full-width, content-height dialog on a transparent background that ignores outside touches. Its
 * tv_know button calls click.confirm() and leaves dismissal to the caller. setText finds
 * tv_content again on every call instead of caching it.
 */
package com.zalvotra.edu.teacher.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import android.widget.TextView
import com.zalvotra.edu.teacher.R

class DialogDayiDutyTip(context: Context, click: ClickListener) :
    Dialog(context, R.style.common_alert_dialog) {

    init {
        setContentView(R.layout.dialog_dayi_duty_tip)
        // A transparent background leaves only the layout's own background visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowParams = window?.attributes
        windowParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        windowParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Writing the attributes back to the window applies the full width and the wrap-content
        // height.
        window?.attributes = windowParams
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.tv_know).setOnClickListener {
            click.confirm()
        }
    }

    fun setText(text: String) {
        // The lookup works at any time after construction, because init has already set the
        // layout.
        val view = findViewById<TextView>(R.id.tv_content)
        view.text = text
    }

    interface ClickListener {
        fun confirm()
    }
}
