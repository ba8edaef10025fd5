/*
 * Holds two child lists in a ViewPager under a tab bar: the user's videos and videos under review.
 * The tab bar and the pager update each other, so a swipe or a tap leaves both on the same index.
 * The fragment also has two buttons, one opening the video editor and one opening the hot-videos
 * screen.
 */
package com.zalvotra.edu.teacher.moudle.video

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.base.BaseFragment
import com.zalvotra.edu.teacher.moudle.adapter.PageAdapter
import com.zalvotra.edu.teacher.moudle.bean.TabEntity
import com.zalvotra.edu.teacher.moudle.video.activity.EditVideoActivity
import com.zalvotra.edu.teacher.moudle.video.activity.HotVideoActivity
import kotlinx.android.synthetic.main.fragment_new_video.*

class NewVideoFragment : BaseFragment() {
    private lateinit var mFragments: MutableList<Fragment>
    private val mTabEntities = ArrayList<CustomTabEntity>()
    private lateinit var pageAdapter: PageAdapter
    override fun getContentViewId(): Int {
        return R.layout.fragment_new_video
    }

    override fun setView(savedInstanceState: Bundle?) {
        mFragments = ArrayList()
        mFragments.add(MyVideoFragment())
        mFragments.add(VideoCheckFragment())
        // The order of the pages is the order of mFragments, so tab index 0 is MyVideoFragment and
        // index 1 is VideoCheckFragment.
        pageAdapter = PageAdapter(childFragmentManager, mFragments)
        vp.adapter = pageAdapter
        // The tab labels are "My videos" and "Under review". They must be added in the same order
        // as mFragments. Both the selected and unselected icons are the launcher icon.
        mTabEntities.add(TabEntity("我的视频", R.mipmap.ic_launcher, R.mipmap.ic_launcher))
        mTabEntities.add(TabEntity("审核中", R.mipmap.ic_launcher, R.mipmap.ic_launcher))

        tab.setTabData(mTabEntities)
        // Tapping a tab moves the pager. Reselecting the current tab does nothing.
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

            // Swiping the pager moves the tab highlight, which completes the two-way sync with
            // onTabSelect.
            override fun onPageSelected(position: Int) {
                tab.currentTab = position
            }

        })
        iv_add.setOnClickListener {
            // activity is null while the fragment is detached. In that case the click does
            // nothing.
            activity?.let { act ->
                act.startActivity(Intent(act, EditVideoActivity::class.java))

            }
        }

        tv_hot_video.setOnClickListener {
            activity?.let { act ->
                act.startActivity(Intent(act, HotVideoActivity::class.java))
            }
        }
    }

    override fun loadData() {
    }
}
