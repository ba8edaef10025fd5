/*
 * Shows the withdrawn amount passed in the "money" intent extra and closes when the confirm button
 * is tapped.
 */
package com.zalvotra.edu.teacher.moudle.Mine

import android.os.Bundle
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.base.BaseBarActivity
import kotlinx.android.synthetic.main.activiity_get_money_success.*

class GetMoneySuccessActivity : BaseBarActivity() {
    private var money:String="0"
    override fun loadData(savedInstanceState: Bundle?) {
    }

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activiity_get_money_success)
        bindText(com.yu.common.R.id.action_title,"提现结果")
        // The !! throws if the starting intent has no "money" string extra.
        money=intent.getStringExtra("money")!!
        tv_right1.text=money
        tv_confirm.setOnClickListener { finish() }
    }
}
