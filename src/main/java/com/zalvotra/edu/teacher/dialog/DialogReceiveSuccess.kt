/*
 * Shows a full-width modal notice with a single acknowledge view. Tapping that view dismisses the
 * dialog first and then calls confirm, so the callback runs after the dialog has closed.
 */
package com.zalvotra.edu.teacher.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager

import com.zalvotra.edu.teacher.R
import kotlinx.android.synthetic.main.dialog_receive_success.*

class DialogReceiveSuccess(context: Context, click: ClickListener) : Dialog(context, R.style.common_alert_dialog) {

    interface ClickListener{
        fun confirm()
    }

    init {
        setContentView(R.layout.dialog_receive_success)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        // Touching outside the dialog does not close it, so the acknowledge view or the back key
        // are the ways out.
        setCanceledOnTouchOutside(false)
        tv_my_know.setOnClickListener {
            dismiss()
            click.confirm()
        }
    }
}
