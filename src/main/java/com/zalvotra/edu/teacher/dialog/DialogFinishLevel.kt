/*
 * Full-width, content-height dialog built from dialog_live_finish, which outside touches cannot
 * close. tv_finish reports to click.confirm() and leaves the dialog open. tv_go_on only dismisses
 * it, and the listener is not told.
 */
package com.zalvotra.edu.teacher.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import android.widget.TextView
import com.zalvotra.edu.teacher.R

class DialogFinishLevel(context: Context, click: ClickListener) :
    Dialog(context, R.style.common_alert_dialog) {

    init {
        setContentView(R.layout.dialog_live_finish)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowParams = window?.attributes
        windowParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        windowParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Writing the attributes back to the window applies the size changes made above.
        window?.attributes = windowParams
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.tv_finish).setOnClickListener {
            click.confirm()
        }
        findViewById<TextView>(R.id.tv_go_on).setOnClickListener {
            // Closes the dialog without calling the listener.
            dismiss()
        }
    }

    interface ClickListener {
        fun confirm()
    }
}
