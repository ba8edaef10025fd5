/*
 * Shows a paged two-column grid of videos fetched through VideoListPresenter, with pull-to-refresh
 * and load-more. Every request calls getVideo with the shared pageNum and pageSize. The isRefresh
 * flag, set just before each call, tells getMyVideoSucess whether to replace the adapter's data or
 * append to it. getFail ends both loading animations, and after a failed load-more it steps
 * pageNum back so the same page is requested again. Tapping an item opens VideoDetailsActivity
 * with that item's id.
 */
package com.zalvotra.edu.teacher.moudle.Mine.record

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.base.BaseBarActivity
import com.zalvotra.edu.teacher.moudle.Mine.record.presenter.VideoListPresenter
import com.zalvotra.edu.teacher.moudle.Mine.record.presenter.VideoListViewer
import com.zalvotra.edu.teacher.moudle.video.activity.VideoDetailsActivity
import com.zalvotra.edu.teacher.moudle.video.adapter.ApplyAdapter
import com.zalvotra.edu.teacher.moudle.video.bean.getMyVideoListBean
import com.zalvotra.edu.teacher.utils.Smartresh
import com.zalvotra.edu.teacher.view.RecyclerViewGridDivider
import com.yu.common.mvp.PresenterLifeCycle
import kotlinx.android.synthetic.main.activity_video_list_view.*

class VideoListActivity : BaseBarActivity(), VideoListViewer, View.OnClickListener {


    @PresenterLifeCycle
    private val mPresenter = VideoListPresenter(this)
    private val pageSize: Int = 10
    // One-based page index: onRefresh and onResume reset it to 1, and onLoadMore increments it
    // before requesting.
    private var pageNum:Int = 1
    // Must describe the most recent request, because the success and failure callbacks read it to
    // choose between replacing and appending the data.
    private var isRefresh: Boolean = true
    private var notDataView: View? = null
    private lateinit var mApplyAdapter: ApplyAdapter
    private lateinit var gridLayoutManager: GridLayoutManager

    override fun onClick(v: View?) {
        if (v?.id == R.id.action_bar){
            finish()
        }
    }

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_video_list_view)
    }

    override fun loadData(savedInstanceState: Bundle?) {
        bindView<View>(R.id.action_bar, View.OnClickListener { onClick(it) })
        Smartresh.Smartresh(findViewById(R.id.SmartRefresh), this)
        gridLayoutManager = GridLayoutManager(this,2)
        recyclerView.layoutManager = gridLayoutManager
        mApplyAdapter = ApplyAdapter(R.layout.item_apply, activity,1)
        recyclerView.addItemDecoration(RecyclerViewGridDivider(18))
        recyclerView.adapter = mApplyAdapter
        mApplyAdapter.setShortVideoClickListener(
            object :ApplyAdapter.ShortVideoClickListener {
                override fun LoginVideo(shortVideoId: Int) {
                    val intent = Intent(activity, VideoDetailsActivity::class.java)
                    intent.putExtra("shortVideoId",shortVideoId)
                    // Coming back from the details screen runs onResume, which reloads page one,
                    // so the grid reflects any changes made there.
                    startActivityForResult(intent,0)
                }
                override fun deleteVideo(shortVideoId: Int) {

                }

            }

        )
        SmartRefresh.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNum++
                isRefresh = false
                mPresenter.getVideo(pageNum,pageSize,null,null,null,null)
            }
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum = 1
                isRefresh = true
                mPresenter.getVideo(pageNum,pageSize,null,null,null,null)
            }
        })
        // Inflated against the recycler's parent without attaching, so the layout params fit; it
        // appears only once an empty first page sets it as the adapter's empty view.
        notDataView = layoutInflater.inflate(R.layout.layout_no_data, recyclerView.parent as ViewGroup, false)

    }

    override fun onResume() {
        super.onResume()
        // Reloads the first page, as a refresh does.
        pageNum = 1
        isRefresh = true
        mPresenter.getVideo(pageNum,pageSize,null,null,null,null)
    }

    override fun isImmersionBar(): Boolean = true

    override fun getActionBarLayoutId(): Int = R.layout.activity_login_title

    override fun getMyVideoSucess(bannerBean: getMyVideoListBean) {
        if (isRefresh) {
            SmartRefresh.finishRefresh()
            if (bannerBean.data.dataList.isNotEmpty()){
                mApplyAdapter.setNewData(bannerBean.data.dataList)
            }else{
                // The empty list is still set so stale items are cleared before the empty view
                // shows.
                mApplyAdapter.setNewData(bannerBean.data.dataList)
                mApplyAdapter.setEmptyView(notDataView)
            }
        } else {
            if (bannerBean.data.dataList.isNotEmpty()){
                mApplyAdapter.addData(bannerBean.data.dataList)
                SmartRefresh.finishLoadMore()
            }else{
                // An empty later page adds nothing and marks the list as having no more data.
                SmartRefresh.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun getFail() {
        SmartRefresh.finishRefresh()
        SmartRefresh.finishLoadMore()
        // Example: a load-more raised pageNum from 2 to 3 and failed, so it returns to 2 and the
        // next load-more asks for page 3 again.
        if (!isRefresh) pageNum--
    }
}
