/*
 * Lists withdrawal records page by page through WalletPresenter, ten per request, with
 * pull-to-refresh and load-more. The activity acts as the presenter's WalletViewer: it asks
 * getTeacherWith for a page, and the presenter answers through getTeacherWithSucess or
 * getTeacherFailure. isRefresh is set just before each request and tells the success callback
 * whether to replace the adapter's items or append to them. The other viewer callbacks are left
 * empty here.
 */
package com.zalvotra.edu.teacher.moudle.Mine

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.base.BaseBarActivity
import com.zalvotra.edu.teacher.moudle.Mine.adapter.WithdrawAdapter2
import com.zalvotra.edu.teacher.moudle.Mine.bean.BalanceBean
import com.zalvotra.edu.teacher.moudle.Mine.bean.ZFBBean
import com.zalvotra.edu.teacher.moudle.Mine.presenter.WalletPresenter
import com.zalvotra.edu.teacher.moudle.Mine.presenter.WalletViewer
import com.zalvotra.edu.teacher.moudle.bean.TeacherWithBean
import kotlinx.android.synthetic.main.activity_common_rv.*

class GetDetailActivity : BaseBarActivity(), WalletViewer {
    // Stays false for the first load from setView, so page 1 goes through the append branch rather
    // than the refresh branch.
    private var isRefresh = false
    private var pageNum = 1
    private var pageSize = 10
    var presenter = WalletPresenter(this)
    private lateinit var mAdapter: WithdrawAdapter2
    private lateinit var notDataView: View
    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_common_rv)
        // Inflated once, and attached as the adapter's empty view only when a refresh returns no
        // rows.
        notDataView = View.inflate(this, R.layout.layout_no_data, null)
        bindText(com.yu.common.R.id.action_title, "提现明细")
        rv.layoutManager = LinearLayoutManager(this)
        mAdapter = WithdrawAdapter2(R.layout.view_withdraw2)
        rv.adapter = mAdapter
        refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                isRefresh = false
                pageNum += 1
                presenter.getTeacherWith(pageNum, pageSize)

            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                isRefresh = true
                pageNum = 1
                presenter.getTeacherWith(pageNum, pageSize)
            }
        })
        presenter.getTeacherWith(pageNum, pageSize)
    }

    override fun loadData(savedInstanceState: Bundle?) {
    }

    override fun getBalanceSucess(balanceBean: BalanceBean?) {
    }

    override fun getTeacherWithSucess(walletBean: TeacherWithBean) {
        if (isRefresh) {
            refresh.finishRefresh()
            if (walletBean.data.dataList.isNotEmpty()) {
                mAdapter.setNewData(walletBean.data.dataList)
            } else {
                mAdapter.setNewData(walletBean.data.dataList)
                mAdapter.setEmptyView(notDataView)
            }
        } else {
            // An empty page ends load-more; an empty first load also takes this path, so the empty
            // view is not shown until the user refreshes.
            if (walletBean.data.dataList.isNotEmpty()) {
                mAdapter.addData(walletBean.data.dataList)
                refresh.finishLoadMore()
            } else {
                refresh.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun getZfbFailure() {
    }

    override fun getZfbSucess(baseResp: ZFBBean?) {
    }

    override fun getTeacherFailure(balanceBean: TeacherWithBean?) {
        refresh.finishRefresh()
        refresh.finishLoadMore()
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again;
        // for example, a failed request for page 3 leaves pageNum at 2.
        if (pageNum > 1) pageNum--
    }

}
