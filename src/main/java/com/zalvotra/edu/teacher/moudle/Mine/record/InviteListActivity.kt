/*
 * Shows invitation statistics: three header counts and a paged list of invited users, all taken
 * from the InviteListBean that getInviteList receives from InviteListPresenter. loadData wires the
 * RecyclerView, InviteAdapter, empty view and refresh/load-more listeners. onResume and refresh
 * request page 1 through getInfo, and load-more requests the next page. Each response first
 * rewrites the header counts. Then isRefresh, set just before the request, decides whether its
 * user rows replace or extend the list.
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
import com.zalvotra.edu.teacher.moudle.Mine.adapter.InviteAdapter
import com.zalvotra.edu.teacher.moudle.Mine.record.presenter.InviteListPresenter
import com.zalvotra.edu.teacher.moudle.Mine.record.presenter.InviteListViewer
import com.zalvotra.edu.teacher.moudle.bean.InviteListBean
import com.zalvotra.edu.teacher.utils.CustomerTagHandler
import com.zalvotra.edu.teacher.utils.HtmlParser
import com.zalvotra.edu.teacher.utils.Smartresh
import com.yu.common.mvp.PresenterLifeCycle
import kotlinx.android.synthetic.main.activity_invite_list_view.*
import kotlinx.android.synthetic.main.activity_login_title.*

class InviteListActivity : BaseBarActivity(), InviteListViewer, View.OnClickListener {

    private lateinit var inviteAdapter: InviteAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var notDataView: View
    // 1-based page last requested. Load-more increments it, and refresh and onResume reset it to
    // 1.
    private var pageNum = 1
    private val pageSize = 10
    // Tells getInviteList whether the response belongs to a refresh (replace rows) or a load-more
    // (append rows).
    private var isRefresh = true

    @PresenterLifeCycle
    private val mPresenter = InviteListPresenter(this)

    // The header counts are rebuilt on every response, load-more pages included, so they show the
    // values carried by the latest response. Each label is an HTML string whose number sits in a
    // colored font tag. HtmlParser.buildSpannedText turns it into styled text, using a
    // CustomerTagHandler.
    override fun getInviteList(bannerBean: InviteListBean) {
        // Because of the safe calls, a null data object makes the label read "null" rather than
        // throwing on this line, since Kotlin's string plus turns null into that text.
        val total = "总邀请人数：<font color='#EB6A16' size='12'>" + bannerBean?.data?.shareUserCount + "</font> 人"
        val ok = "已认证人数：<font color='#EB6A16' size='12'>" + bannerBean?.data?.registerCount + "</font> 人"
        val passCount = "已通过人数：<font color='#EB6A16' size='12'>" + bannerBean?.data?.invitedPassCount + "</font> 人"
        tvInviteCount?.text = HtmlParser.buildSpannedText(total, CustomerTagHandler())
        tvRegister?.text = HtmlParser.buildSpannedText(ok, CustomerTagHandler())
        PassCount?.text = HtmlParser.buildSpannedText(passCount, CustomerTagHandler())

        // On refresh, the first page replaces the adapter data. If that page is empty, notDataView
        // is shown instead.
        if (isRefresh) {
            SmartRefresh.finishRefresh()
            if (bannerBean.data.shareUserList.dataList.isNotEmpty()) {
                inviteAdapter.setNewData(bannerBean.data.shareUserList.dataList)
            } else {
                inviteAdapter.setEmptyView(notDataView)
            }
        } else {
            // On load-more, a non-empty page is appended and the footer spinner stops. An empty
            // page switches the footer to no-more-data, for example when page 4 returns 0 users.
            if (bannerBean.data.shareUserList.dataList.isNotEmpty()) {
                inviteAdapter.addData(bannerBean.data.shareUserList.dataList)
                SmartRefresh.finishLoadMore()
            } else {
                SmartRefresh.finishLoadMoreWithNoMoreData()
            }
        }


    }


    override fun loadData(savedInstanceState: Bundle?) {
        action_title.text = "邀请统计"
        // Inflated against the RecyclerView's parent only for layout params, with attach set to
        // false. It is used later as the adapter's empty view.
        val view = layoutInflater.inflate(
            R.layout.layout_no_data,
            recyclerView.parent as ViewGroup,
            false
        )
        notDataView = view
        bindView<View>(R.id.action_bar, this)
        Smartresh.Smartresh(SmartRefresh, this)
        linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = linearLayoutManager
        inviteAdapter = InviteAdapter(this, R.layout.item_invite)
        recyclerView.adapter = inviteAdapter
        // Both listeners update pageNum and isRefresh before calling getInfo, because
        // getInviteList reads isRefresh when the response arrives.
        SmartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Example: with page 1 shown, pageNum becomes 2 and getInfo(2, 10) is requested.
                pageNum++
                isRefresh = false
                mPresenter.getInfo(pageNum, pageSize)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum = 1
                isRefresh = true
                mPresenter.getInfo(pageNum, pageSize)

            }
        })

    }

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_invite_list_view)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_bar -> finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, including the first after loadData, and
        // reloads the first page.
        pageNum = 1
        isRefresh = true
        mPresenter.getInfo(pageNum, pageSize)

    }

    override fun getActionBarLayoutId(): Int {
        return R.layout.activity_login_title
    }

    override fun isImmersionBar(): Boolean {
        return true
    }
}
