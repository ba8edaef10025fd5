/*
 * Shows the teacher's growth level as a horizontal list of five fixed level rows and a progress
 * bar toward the current level's 福豆 threshold. setView fills the list from getData. Each onResume
 * asks MyFragmentPresenter for identification info. The myViewer callback getApplyInfoSucess then
 * turns the 福豆 count into a level index, which drives the progress text, the highlighted row, the
 * scroll position and the two level icons.
 */
package com.zalvotra.edu.teacher.moudle.Mine

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.base.BaseBarActivity
import com.zalvotra.edu.teacher.moudle.LevelIntroduce
import com.zalvotra.edu.teacher.moudle.Mine.adapter.LevelIntroduceAdapter
import com.zalvotra.edu.teacher.moudle.Mine.presenter.MyFragmentPresenter
import com.zalvotra.edu.teacher.moudle.Mine.presenter.myViewer
import com.zalvotra.edu.teacher.moudle.home.HomePageActivity
import com.zalvotra.edu.teacher.moudle.login.bean.InfoBean
import com.zalvotra.edu.teacher.utils.FuDouUtils
import kotlinx.android.synthetic.main.activity_level_introduce.*

class LevelIntroduceActivity : BaseBarActivity(), myViewer {

    private lateinit var mAdapter: LevelIntroduceAdapter
    private lateinit var layoutManager: LinearLayoutManager
    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_level_introduce)
        bindText(com.yu.common.R.id.action_title, "等级说明")
        mAdapter = LevelIntroduceAdapter()
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv.layoutManager = layoutManager
        rv.adapter = mAdapter
        getData()
    }

    // Rows are hard-coded for indexes 0 to 4, matching the five branches of the when in
    // getApplyInfoSucess.
    private fun getData() {
        val dataList = ArrayList<LevelIntroduce>()
        var introduce = LevelIntroduce(0, "0.8", "0.8", "1.6", "1.6")
        var introduce1 = LevelIntroduce(1, "1", "1", "2", "2")
        var introduce2 = LevelIntroduce(2, "1.2", "1.2", "2.4", "2.4")
        var introduce3 = LevelIntroduce(3, "1.3", "1.3", "2.6", "2.6")
        var introduce4 = LevelIntroduce(4, "1.5", "1.5", "3", "3")
        dataList.add(introduce)
        dataList.add(introduce1)
        dataList.add(introduce2)
        dataList.add(introduce3)
        dataList.add(introduce4)
        mAdapter.setNewData(dataList)
    }

    override fun loadData(savedInstanceState: Bundle?) {
    }

    // Initialized at construction, so it already exists when onResume first calls it.
    private val mPresenter = MyFragmentPresenter(this)
    // Requests the info again each time the activity resumes, not only once in setView.
    override fun onResume() {
        super.onResume()
        mPresenter.getIdentification()
    }

    override fun getApplyInfoSucess(infoBean: InfoBean.DataBean) {
        val levelIndex = FuDouUtils.getFudouLevelIndex(infoBean.fuDouNums)
        var fudouLevel = HomePageActivity.mFudouLevelList[levelIndex]
        tv_fudou_progress.text = "成长值需达到${fudouLevel.fuDou}福豆"
        // Integer percentage of the threshold, truncated; for example, 150 of 300 gives 15000 /
        // 300 = 50.
        var progerss = (infoBean.fuDouNums * 100) / fudouLevel.fuDou
        this.progerss.progress = progerss
        tv_fudou_value.text = "${infoBean.fuDouNums.toString()}"
        mAdapter.mCurrent = levelIndex
        // Puts the current level's row at the left edge of the horizontal list.
        layoutManager.scrollToPositionWithOffset(levelIndex, 0)
        mAdapter.notifyDataSetChanged()
        // The left icon shows the current level and the right shows the next; at index 4 both show
        // level_5, and an index outside 0 to 4 leaves the icons as they were.
        when (levelIndex) {
            0 -> {
                iv_level_left.setImageResource(R.drawable.level_1)
                iv_level_right.setImageResource(R.drawable.level_2)
            }
            1 -> {
                iv_level_left.setImageResource(R.drawable.level_2)
                iv_level_right.setImageResource(R.drawable.level_3)
            }
            2->{
                iv_level_left.setImageResource(R.drawable.level_3)
                iv_level_right.setImageResource(R.drawable.level_4)
            }
            3->{
                iv_level_left.setImageResource(R.drawable.level_4)
                iv_level_right.setImageResource(R.drawable.level_5)
            }
            4->{
                iv_level_left.setImageResource(R.drawable.level_5)
                iv_level_right.setImageResource(R.drawable.level_5)
            }
        }
    }

    override fun getTokenSucess() {
    }
}
