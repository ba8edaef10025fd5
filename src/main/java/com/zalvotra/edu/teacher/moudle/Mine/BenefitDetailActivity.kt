/*
 * Shows the teacher's earnings detail as a paged list: setView sets up the RecyclerView with a
 * WithdrawAdapter and connects pull-to-refresh and load-more to profit, which requests one page
 * through ApiService. The listener writes pageNum and isRefresh before each request. The response
 * callbacks read them: onSuccess replaces or appends rows, and onFailure rolls the page back.
 */
package com.zalvotra.edu.teacher.moudle.Mine

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.zalvotra.edu.teacher.APP
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.api.ApiListener
import com.zalvotra.edu.teacher.api.ApiService
import com.zalvotra.edu.teacher.base.BaseBarActivity
import com.zalvotra.edu.teacher.moudle.Mine.adapter.WithdrawAdapter
import com.zalvotra.edu.teacher.moudle.bean.TeacherWithBean
import kotlinx.android.synthetic.main.activity_common_rv.*

class BenefitDetailActivity : BaseBarActivity() {
    private lateinit var mAdapter: WithdrawAdapter
    private lateinit var notDataView: View
    private var pageNum = 1
    private var pageSize = 10
    // Tells onSuccess whether the pending response came from a refresh, which replaces the list,
    // or from a load-more, which appends to it.
    private var isRefresh = false

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_common_rv)
        bindText(com.yu.common.R.id.action_title, "收益明细")
        notDataView = View.inflate(this, R.layout.layout_no_data, null)
        rv.layoutManager = LinearLayoutManager(this)
        mAdapter = WithdrawAdapter(R.layout.view_withdraw)
        rv.adapter = mAdapter
        refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                isRefresh = true
                pageNum = 1
                profit(pageNum, pageSize)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                isRefresh = false
                pageNum++
                profit(pageNum, pageSize)
            }

        })
        profit(pageNum, pageSize)
    }

    override fun loadData(savedInstanceState: Bundle?) {
    }

    // The parameters shadow the fields of the same name, so inside the callbacks pageNum is the
    // page that was requested.
    fun profit(pageNum: Int, pageSize: Int) {
        ApiService.apiService(APP.getInstance())
                .profit(pageNum, pageSize, object : ApiListener<TeacherWithBean> {
                    override fun onSuccess(walletBean: TeacherWithBean?) {
                        if (isRefresh) {
                            refresh.finishRefresh()
                            if(walletBean != null && walletBean.data?.dataList != null && walletBean.data?.dataList!!.isNotEmpty()) {
                                mAdapter.setNewData(walletBean.data!!.dataList)
                            } else {
                                // An empty or missing first page replaces the list with that
                                // result and shows notDataView as the adapter's empty view.
                                mAdapter.setNewData(walletBean?.data?.dataList)
                                mAdapter.setEmptyView(notDataView)
                            }
                        } else {
                            if(walletBean != null && walletBean.data?.dataList != null && walletBean.data?.dataList!!.isNotEmpty()) {
                                mAdapter.addData(walletBean.data!!.dataList)
                                refresh.finishLoadMore()
                            } else {
                                // An empty page on load-more stops further loading, and the rows
                                // already shown stay in place.
                                refresh.finishLoadMoreWithNoMoreData()
                            }
                        }
                        mAdapter.notifyDataSetChanged()
                    }

                    override fun onFailure(t: TeacherWithBean?, errMsg: String?) {
                        refresh.finishRefresh()
                        refresh.finishLoadMore()
                        // Only a failed page above 1 is undone. If page 3 fails, the field goes
                        // back to 2, so the next load-more asks for 3 again. A failed refresh of
                        // page 1 leaves the field at 1.
                        if (pageNum > 1) this@BenefitDetailActivity.pageNum = pageNum - 1
                    }
                })
    }
}
