/*
 * Shows a modal confirmation dialog that spans the screen width, puts a caller-supplied string in
 * the time view, and reports acceptance through a one-method callback. All setup happens in the
 * constructor. The cancel view only closes the dialog, while the receive view calls confirm and
 * then closes it.
 */
package com.zalvotra.edu.teacher.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import android.widget.TextView

import com.zalvotra.edu.teacher.R
import kotlinx.android.synthetic.main.dialog_order_dayi_receive.*

class DialogOrderDayiReceive(context: Context, click: ClickListener,text:String) : Dialog(context, R.style.common_alert_dialog) {

    interface ClickListener{
        fun confirm()
    }

    init {
        // The layout must be set first, because the window tweaks and the view lookups below act
        // on this layout.
        setContentView(R.layout.dialog_order_dayi_receive)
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
            click.confirm()
            dismiss()
        }
    }
}
