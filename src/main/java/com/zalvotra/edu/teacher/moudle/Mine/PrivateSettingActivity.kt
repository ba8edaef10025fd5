/*
 * Privacy settings screen whose one row opens PrivateContentActivity, where the agreement pages
 * are listed.
 */
package com.zalvotra.edu.teacher.moudle.Mine

import android.os.Bundle

import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.base.BaseBarActivity
import kotlinx.android.synthetic.main.activity_private_setting.*

class PrivateSettingActivity : BaseBarActivity() {

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_private_setting)
        this!!.bindText(com.yu.common.R.id.action_title, "隐私设置")
        // Launches by class through getLaunchHelper, so no extras are passed.
        rl_private1.setOnClickListener{
            getLaunchHelper().startActivity(PrivateContentActivity::class.java)
        }
    }

    override fun loadData(savedInstanceState: Bundle?) {
    }

}
