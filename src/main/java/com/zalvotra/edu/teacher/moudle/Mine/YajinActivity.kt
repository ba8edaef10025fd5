/*
 * Deposit screen with one action. The tv_tui button shows a toast telling the user to contact
 * customer service to get the deposit back, and nothing else happens.
 */
package com.zalvotra.edu.teacher.moudle.Mine

import android.os.Bundle

import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.base.BaseBarActivity
import com.yu.common.toast.ToastUtils
import kotlinx.android.synthetic.main.activity_yajin.*

class YajinActivity : BaseBarActivity() {

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_yajin)
        this!!.bindText(com.yu.common.R.id.action_title, "钱包")
        tv_tui.setOnClickListener {
            ToastUtils.show("联系客服退取押金")


        }
    }

    override fun loadData(savedInstanceState: Bundle?) {



    }
}
