/*
 * Shows a paged vertical list of the user's videos that are waiting for review, loaded through
 * VideoPresenter.getMyWaitVideo. Pull-down reloads page 1 and pull-up asks for the next page. The
 * reply arrives in getMyVideoSucess, which chooses between replacing and appending from pageNum,
 * not from isRefresh. getFail rolls the page back after a failed load-more.
 */
package com.zalvotra.edu.teacher.moudle.video

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.base.BaseFragment
import com.zalvotra.edu.teacher.moudle.bean.NoticeBean
import com.zalvotra.edu.teacher.moudle.video.adapter.VideoCheckAdapter
import com.zalvotra.edu.teacher.moudle.video.bean.BannerBean
import com.zalvotra.edu.teacher.moudle.video.bean.getMyVideoListBean
import com.zalvotra.edu.teacher.moudle.video.presenter.VideoPresenter
import com.zalvotra.edu.teacher.moudle.video.presenter.VideoViewer
import com.yu.common.toast.ToastUtils
import kotlinx.android.synthetic.main.fragment_video_check.*

class VideoCheckFragment : BaseFragment(), VideoViewer {
    override fun getNoticeSucess(commonResp: NoticeBean?) {

    }
    var mPresenter = VideoPresenter(this)
    private var pageNum = 1
    private val pageSize = 10

    // In this class, isRefresh is read only by getFail, to decide whether to undo the page
    // increment.
    private var isRefresh  = true
    private lateinit var mVideoCheckAdapter: VideoCheckAdapter
    override fun getContentViewId(): Int {
        return R.layout.fragment_video_check
    }

    override fun setView(savedInstanceState: Bundle?) {
        mVideoCheckAdapter = VideoCheckAdapter()
        refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNum++
                isRefresh = false
                mPresenter.getMyWaitVideo(pageNum, pageSize, null, null, null, null)

            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum = 1
                isRefresh=true
                mPresenter.getMyWaitVideo(pageNum, pageSize, null, null, null, null)
            }

        })
        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = mVideoCheckAdapter
        // First load, for page 1.
        mPresenter.getMyWaitVideo(pageNum, pageSize, null, null, null, null)
        mVideoCheckAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
//                跳转到哪里

                ToastUtils.show("跳转哪里？？不明确")
            }

        })
    }

    override fun loadData() {
    }

    override fun getSucess(bannerBean: BannerBean?, addType: Int) {

    }

    override fun getMyVideoSucess(bean: getMyVideoListBean?) {
        // Both indicators are stopped whatever the content of the reply, so neither spinner is
        // left running.
        refresh.finishRefresh()
        refresh.finishLoadMore()
        // Throws a NullPointerException if the presenter passes null.
        bean!!

        if (bean.data.dataList != null && bean.data.dataList.size != 0) {

            // Page 1 replaces the list and later pages are added to it. For example, after a
            // refresh, pageNum is 1, so stale items are dropped.
            if (pageNum == 1) {
                mVideoCheckAdapter.setNewData(bean.data.dataList)
            } else {
                mVideoCheckAdapter.addData(bean.data.dataList)
            }
            // Makes the list visible again in case an earlier empty first page hid it.
            rv.visibility = View.VISIBLE

        } else {
            // The list is hidden only when page 1 is empty and is also the last page. An empty
            // later page leaves the items already shown in place.
            if (bean.data.pageHeper.lastPage && pageNum == 1) {
                rv.visibility = View.GONE

            }

        }
    }

    override fun getFail() {
        refresh.finishRefresh()
        refresh.finishLoadMore()
        // After a failed load-more, pageNum goes back to the last page that loaded, so the next
        // pull asks for the same page again.
        if (!isRefresh) pageNum--
    }

    override fun deleteSucess() {
    }




}
