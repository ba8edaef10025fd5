/*
 * Shows two swipeable pages under a tab strip, with one tab entry per fragment, added in the same
 * order as the fragments. Tapping a tab moves the pager, and changing the page moves the tab, so
 * the two stay in step whichever one the user touches. All setup happens in setView, and loadData
 * does nothing.
 */
package com.zalvotra.edu.teacher.moudle.myclass

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.base.BaseBarActivity
import com.zalvotra.edu.teacher.moudle.adapter.PageAdapter
import com.zalvotra.edu.teacher.moudle.bean.TabEntity
import kotlinx.android.synthetic.main.activity_task_home.*

class ActivityTaskHome : BaseBarActivity() {
    private val mTabEntities = ArrayList<CustomTabEntity>()
    private lateinit var pageAdapter: PageAdapter
    private lateinit var mFragments: ArrayList<Fragment>
    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_task_home)
        bindText(com.yu.common.R.id.action_title, "答疑任务")

        // Fragment order fixes the page indexes: index 0 is OrderDayiFragment and index 1 is
        // OneToOneOrderLessonFragment. The tab entries added below must keep the same count and
        // order, because positions are passed straight between the tab strip and the pager.
        mFragments = ArrayList()
        mFragments.add(OrderDayiFragment())
        mFragments.add(OneToOneOrderLessonFragment())
        pageAdapter = PageAdapter(supportFragmentManager, mFragments)

        vp.adapter = pageAdapter

        mTabEntities.add(
            TabEntity(
                "预约答疑订单",
                R.mipmap.ic_launcher,
                R.mipmap.ic_launcher
            )
        )
        mTabEntities.add(
            TabEntity(
                "1V1约课订单",
                R.mipmap.ic_launcher,
                R.mipmap.ic_launcher
            )
        )

        tab.setTabData(mTabEntities)
        // Tab positions map one-to-one onto pager pages, and reselecting the current tab does
        // nothing.
        tab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                vp.currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }
        })

        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                tab.currentTab = position
            }
        })

    }

    override fun loadData(savedInstanceState: Bundle?) {
    }
}
