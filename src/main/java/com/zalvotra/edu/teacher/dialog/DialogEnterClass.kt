/*
 * Full-width, content-height dialog on a transparent background that outside touches cannot close.
 * It has one action: tv_know calls click.confirm(). The dialog does not dismiss itself, so the
 * listener or the caller has to close it.
 */
package com.zalvotra.edu.teacher.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import android.widget.TextView
import com.zalvotra.edu.teacher.R

class DialogEnterClass(context: Context, click: ClickListener) :
    Dialog(context, R.style.common_alert_dialog) {

    init {
        setContentView(R.layout.dialog_enter_class)
        // A transparent background makes the dialog frame disappear.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowParams = window?.attributes
        windowParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        windowParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Assigning the attributes back to the window is what applies the changed width and
        // height.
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
