/*
 * Shows a full-width modal dialog with a caller-supplied string and two actions, cancel and
 * receive. Unlike the cancel view, the receive view calls confirm without dismissing. The dialog
 * therefore stays open until the callback or other code closes it.
 */
package com.zalvotra.edu.teacher.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import android.widget.TextView

import com.zalvotra.edu.teacher.R
import kotlinx.android.synthetic.main.dialog_order_spoken_receive.*

class DialogOrderSpokenReceive(context: Context, click: ClickListener, text:String) : Dialog(context, R.style.common_alert_dialog) {

    interface ClickListener{
        fun confirm()
    }

    init {
        setContentView(R.layout.dialog_order_spoken_receive)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        setCanceledOnTouchOutside(false)
        val time: TextView = findViewById(R.id.tv_time)
        time.text = text
        tv_cancel.setOnClickListener {
            dismiss()
        }
        tv_receive.setOnClickListener {
            // There is no dismiss here, so each further tap on the receive view calls confirm
            // again.
            click.confirm()
        }
    }
}
