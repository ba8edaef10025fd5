/*
 * Shows a fixed bind-success screen titled 绑定成功 whose confirm button closes it; loadData does
 * nothing, since all setup happens in setView.
 */
package com.zalvotra.edu.teacher.moudle.Mine

import android.os.Bundle

import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.base.BaseBarActivity
import kotlinx.android.synthetic.main.activiity_bind_success.*

class BindSuccess : BaseBarActivity() {
    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activiity_bind_success)
        bindText(com.yu.common.R.id.action_title, "绑定成功")
        tv_confirm.setOnClickListener {
            finish()
        }
    }

    override fun loadData(savedInstanceState: Bundle?) {
    }
}
