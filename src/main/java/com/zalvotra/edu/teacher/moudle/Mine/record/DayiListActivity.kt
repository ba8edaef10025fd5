/*
 * Shows a paged list of answer comments fetched through DayiListPresenter, with pull-to-refresh
 * and load-more. loadData builds the RecyclerView, adapter, empty view and refresh listeners.
 * onResume and the refresh listener request page 1, and load-more requests the next page.
 * getCommentListSucess or getCommentFailure then finish each request. The isRefresh flag is set
 * before every request and decides whether a response replaces or extends the list.
 */
package com.zalvotra.edu.teacher.moudle.Mine.record

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.base.BaseBarActivity
import com.zalvotra.edu.teacher.moudle.Mine.adapter.AnswerAdapter
import com.zalvotra.edu.teacher.moudle.Mine.bean.SolveCommentListBean
import com.zalvotra.edu.teacher.moudle.Mine.record.presenter.DayiListPresenter
import com.zalvotra.edu.teacher.moudle.Mine.record.presenter.DayiListViewer
import com.zalvotra.edu.teacher.utils.Smartresh
import com.yu.common.mvp.PresenterLifeCycle
import kotlinx.android.synthetic.main.activity_dayi_list_view.*
import kotlinx.android.synthetic.main.activity_login_title.*

class DayiListActivity : BaseBarActivity(), DayiListViewer, View.OnClickListener {
    // Assigned in loadData. Callbacks must not run before loadData, or this lateinit field is read
    // unset.
    private lateinit var inviteAdapter: AnswerAdapter
    private lateinit var notDataView: View
    // True while the pending request is for page 1. getCommentListSucess reads it to choose
    // between replacing rows and appending them.
    private var isRefresh = true
    // 1-based number of the page last requested. Load-more advances it, and refresh and onResume
    // reset it to 1.
    private var pageNum = 1
    private val pageSize = 10

    @PresenterLifeCycle
    private val presenter = DayiListPresenter(this)


    // Dismisses the dialog and stops both the refresh and load-more indicators, because either
    // kind of request may have failed.
    override fun getCommentFailure() {
        loadDialog?.dismiss()
        SmartRefresh.finishLoadMore()
        SmartRefresh.finishRefresh()
    }

    override fun getCommentListSucess(commentListBean: SolveCommentListBean) {
        loadDialog?.dismiss()
        // A refresh response replaces the adapter data. If the first page is empty, notDataView is
        // shown instead.
        if (isRefresh) {
            SmartRefresh.finishRefresh()
            if (commentListBean.data.dataList.isNotEmpty()) {
                inviteAdapter.setNewData(commentListBean.data.dataList)
            } else {
                inviteAdapter.setEmptyView(notDataView)
            }
        } else {
            // For load-more, a non-empty page is appended. An empty page puts the footer in its
            // no-more-data state, for example when page 3 returns 0 rows after two full pages of
            // 10.
            if (commentListBean.data.dataList.isNotEmpty()) {
                inviteAdapter.addData(commentListBean.data.dataList)
                SmartRefresh.finishLoadMore()
            } else {
                SmartRefresh.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_bar -> finish()
        }
    }

    override fun loadData(savedInstanceState: Bundle?) {
        // This dialog is dismissed by whichever callback answers the first request.
        loadDialog?.show()
        bindView<View>(R.id.action_bar, this)
        action_title?.text = "答疑"
        // Inflated with the RecyclerView's parent for layout params but not attached (false). The
        // adapter shows it when it is set as the empty view.
        notDataView = layoutInflater.inflate(
            R.layout.layout_no_data,
            recyclerView.parent as ViewGroup,
            false
        )
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = linearLayoutManager
        inviteAdapter = AnswerAdapter(this, R.layout.comment_item_answer)
        recyclerView.adapter = inviteAdapter
        Smartresh.Smartresh(SmartRefresh, this)
        // Each listener sets pageNum and isRefresh before calling the presenter, since the
        // response callback reads isRefresh to decide how to merge rows.
        SmartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Example: after page 1 is shown, pageNum becomes 2 and page 2 is requested with
                // size 10.
                pageNum++
                isRefresh = false
                presenter.getComentList(pageNum, pageSize)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum = 1
                isRefresh = true
                presenter.getComentList(pageNum, pageSize)
            }
        })
    }

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_dayi_list_view)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, including the first after loadData, and
        // reloads the first page.
        pageNum = 1
        isRefresh = true
        presenter.getComentList(pageNum, pageSize)

    }

    override fun getActionBarLayoutId(): Int {
        return R.layout.activity_login_title
    }

    override fun isImmersionBar(): Boolean {
        return true
    }


}
