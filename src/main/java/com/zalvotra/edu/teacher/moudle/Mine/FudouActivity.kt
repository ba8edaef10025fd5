/*
 * Shows the teacher's fudou task screen: a header with bean balance, avatar, name, level badge and
 * next-level tip, above a task list. Each onResume starts two independent requests. One goes
 * through MyFragmentPresenter, whose result returns via getApplyInfoSucess to fill the header. The
 * other is getFudou, which loads the tasks straight into the FudouAdapter.
 */
package com.zalvotra.edu.teacher.moudle.Mine

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.zalvotra.edu.teacher.APP
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.api.ApiListener
import com.zalvotra.edu.teacher.api.ApiService
import com.zalvotra.edu.teacher.base.BaseBarActivity
import com.zalvotra.edu.teacher.glide.GlideUtil
import com.zalvotra.edu.teacher.moudle.Mine.adapter.FudouAdapter
import com.zalvotra.edu.teacher.moudle.Mine.bean.FuDouDto
import com.zalvotra.edu.teacher.moudle.Mine.presenter.MyFragmentPresenter
import com.zalvotra.edu.teacher.moudle.Mine.presenter.myViewer
import com.zalvotra.edu.teacher.moudle.home.HomePageActivity
import com.zalvotra.edu.teacher.moudle.home.activity.NewSignActivity
import com.zalvotra.edu.teacher.moudle.login.bean.InfoBean
import com.zalvotra.edu.teacher.utils.FuDouUtils
import kotlinx.android.synthetic.main.activity_fudou.*

class FudouActivity: BaseBarActivity(), myViewer {

    // Constructed with this activity as its myViewer, so presenter results come back into
    // getApplyInfoSucess and getTokenSucess.
    private val mPresenter = MyFragmentPresenter(this)
    private lateinit var mAdapter: FudouAdapter

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_fudou)
        bindText(com.yu.common.R.id.action_title, "福豆任务")
        tv_fudou_detail.setOnClickListener {
            launchHelper.startActivity(FudouDetailActivity::class.java)
        }
        iv_back.setOnClickListener {
            finish()
        }
        rv.layoutManager = LinearLayoutManager(this)
        mAdapter = FudouAdapter()
        rv.adapter = mAdapter
        val content = tv_tip.text
        // Only a child click on the first task row reacts, by opening NewSignActivity; clicks on
        // other rows do nothing.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (position == 0) {
                startActivity(Intent(this, NewSignActivity::class.java))
            }
        }
    }

    override fun loadData(savedInstanceState: Bundle?) {
    }

    override fun isImmersionBar(): Boolean {
        return true;
    }

    // Loading here refreshes header and tasks every time the screen comes back to the front, e.g.
    // after NewSignActivity closes.
    override fun onResume() {
        super.onResume()
        mPresenter.getIdentification()
        getFudou()
    }

    private fun getFudou() {
        ApiService.apiService(APP.getInstance())
            .getTaskList(object : ApiListener<FuDouDto> {
                override fun onSuccess(t: FuDouDto?) {
                    if (t != null && t.data != null) {
                        mAdapter.setNewData(t.data)
                    }
                }

                override fun onFailure(t: FuDouDto?, errMsg: String?) {
                }
            })
    }

    override fun getApplyInfoSucess(infoBean: InfoBean.DataBean) {
        tv_fudou_value.text = infoBean.fuDouNums.toString() + "福豆"
        GlideUtil.loadNetCircleCrop(this, infoBean.pic, iv_head)
        tv_teacher_name.text = infoBean.teacherName
        val index = FuDouUtils.getFudouLevelIndex(infoBean.fuDouNums)
        // The index selects an entry of HomePageActivity.mFudouLevelList, which must already hold
        // that many entries or the lookup throws.
        val level = HomePageActivity.mFudouLevelList[index]
        // The tip shows how many beans are still missing, e.g. a threshold of 100 and a balance of
        // 60 gives 40.
        tv_tip.text = "再有" + (level.fuDou - infoBean.fuDouNums) + "颗福豆就升级" + level.teacherLevelName + "啦 ~"
        // Indexes 0 to 4 map to badges level_1 to level_5; any other index leaves the badge
        // unchanged.
        when(index) {
            0 -> iv_level.setImageResource(R.drawable.level_1)
            1 -> iv_level.setImageResource(R.drawable.level_2)
            2 -> iv_level.setImageResource(R.drawable.level_3)
            3 -> iv_level.setImageResource(R.drawable.level_4)
            4 -> iv_level.setImageResource(R.drawable.level_5)
        }
    }

    override fun getTokenSucess() {
    }

    override fun getActionBarLayoutId(): Int {
        return R.layout.activity_login_title
    }

}
