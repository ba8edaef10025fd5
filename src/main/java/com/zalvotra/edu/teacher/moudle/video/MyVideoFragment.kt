/*
 * Shows the signed-in user's videos as a two-column grid that is filled one page at a time through
 * VideoListPresenter. A pull-down refresh starts again at page 1, and a pull-up loads the next
 * page. The presenter's reply comes back through getMyVideoSucess or getFail, and isRefresh
 * decides how that reply is applied. Tapping a video opens its details screen.
 */
package com.zalvotra.edu.teacher.moudle.video

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.base.BaseFragment
import com.zalvotra.edu.teacher.moudle.Mine.record.presenter.VideoListPresenter
import com.zalvotra.edu.teacher.moudle.Mine.record.presenter.VideoListViewer
import com.zalvotra.edu.teacher.moudle.video.activity.VideoDetailsActivity
import com.zalvotra.edu.teacher.moudle.video.adapter.MyVideoAdapter
import com.zalvotra.edu.teacher.moudle.video.bean.getMyVideoListBean
import com.zalvotra.edu.teacher.view.RecyclerViewGridDivider
import kotlinx.android.synthetic.main.fragment_my_video.*

class MyVideoFragment : BaseFragment(), VideoListViewer {
    // Page number, starting at 1. Refresh resets it to 1, load-more raises it before the request,
    // and a failed load-more lowers it again.
    private var pageNum = 1
    private val pageSize = 10

    private val mPresenter = VideoListPresenter(this)
    private lateinit var mAdapter: MyVideoAdapter
    // Tells getMyVideoSucess whether a reply replaces the list or is added to it. It starts as
    // true, so the first load from setView replaces the list.
    private var isRefresh = true
    override fun getContentViewId(): Int {
        return R.layout.fragment_my_video
    }

    override fun setView(savedInstanceState: Bundle?) {

        mAdapter = MyVideoAdapter()
        // Both callbacks set pageNum and isRefresh before calling the presenter, because the reply
        // handler reads them.
        refresh.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNum++
                isRefresh = false
                mPresenter.getVideo(pageNum, pageSize, null, null, null, null)

            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum = 1
                isRefresh = true
                mPresenter.getVideo(pageNum, pageSize, null, null, null, null)

            }
        })
        // The cast assumes that every adapter item is a DataListBean, which matches what
        // getMyVideoSucess puts into the adapter.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            //跳转到详情去

            val get = mAdapter.getData().get(position) as getMyVideoListBean.DataBean.DataListBean

            val intent = Intent(activity, VideoDetailsActivity::class.java)
            intent.putExtra("shortVideoId", get.shortVideoId)
            // Request code 0. This fragment does not override onActivityResult, so no result is
            // handled here.
            startActivityForResult(intent, 0)
        }
        rv.addItemDecoration(RecyclerViewGridDivider(18))
        rv.layoutManager = GridLayoutManager(activity, 2)
        rv.adapter = mAdapter
        // First load with pageNum 1 and isRefresh true, so the reply fills the grid.
        mPresenter.getVideo(pageNum, pageSize, null, null, null, null)

        // The RecyclerView's parent is passed only for layout params and is not attached. The view
        // is used only when a refresh returns no items.
        notDataView = layoutInflater.inflate(
            R.layout.layout_no_data,
            rv.parent as ViewGroup, false
        )
    }

    private var notDataView: View? = null

    override fun loadData() {
    }

    override fun getMyVideoSucess(bannerBean: getMyVideoListBean) {
        if (isRefresh) {  //当前是刷新状态
            refresh.finishRefresh()
            // Both branches replace the data. The empty branch also shows notDataView.
            if (bannerBean.data.dataList.isNotEmpty()) {

                mAdapter.setNewData(bannerBean.data.dataList)
            } else {
                mAdapter.setNewData(bannerBean.data.dataList)
                mAdapter.setEmptyView(notDataView)
            }
        } else {

            // A load-more that returns an empty page shows the no-more-data state, so further
            // load-more attempts stop.
            if (bannerBean.data.dataList.isNotEmpty()) {
                mAdapter.addData(bannerBean.data.dataList)
                refresh.finishLoadMore()

            }else{
                refresh.finishLoadMoreWithNoMoreData()

            }

        }


    }

    override fun getFail() {
        refresh.finishRefresh()
        refresh.finishLoadMore()
        // Rolls the page back only after a failed load-more. For example, if page 3 fails, pageNum
        // goes back to 2, and the next pull asks for page 3 again.
        if (!isRefresh) pageNum--
    }
}
