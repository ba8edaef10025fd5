/*
 * Full-width, content-height dialog on a transparent background, with the window gravity set to
 * the right. Outside touches cannot close it. tv_comfirm calls click.confirm() and does not
 * dismiss, so closing is left to the caller.
 */
package com.zalvotra.edu.teacher.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.zalvotra.edu.teacher.R

class DialogMoneyTip(context: Context, click: ClickListener) :
    Dialog(context, R.style.common_alert_dialog) {

    init {
        setContentView(R.layout.dialog_student_money_tip)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowParams = window?.attributes
        // The !! throws if the dialog has no window, unlike the null-safe calls on the lines
        // around it.
        window!!.setGravity(Gravity.RIGHT)
        windowParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        windowParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = windowParams
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.tv_comfirm).setOnClickListener {
            click.confirm()
        }
    }


    interface ClickListener {
        fun confirm()
    }
}
