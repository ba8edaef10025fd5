/*
 * Shows a paged list of 福豆 records fetched ten at a time through ApiService, with SmartRefresh
 * pull-to-refresh and load-more driving the requests. Pull-down resets pageNum to 1 and load-more
 * increments it, and both then call getFudouDetail. Its callback clears the shared dataList on
 * page 1, appends the returned page and hands the list to the adapter. The footer state comes from
 * the server's lastPage flag.
 */
package com.zalvotra.edu.teacher.moudle.Mine

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.zalvotra.edu.teacher.APP
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.api.ApiListener
import com.zalvotra.edu.teacher.api.ApiService
import com.zalvotra.edu.teacher.base.BaseBarActivity
import com.zalvotra.edu.teacher.moudle.Mine.adapter.FudouDetailAdapter
import com.zalvotra.edu.teacher.moudle.Mine.bean.FuDouBean
import com.zalvotra.edu.teacher.moudle.Mine.bean.FudouBeanDto
import kotlinx.android.synthetic.main.activity_fudou_detail.*

class FudouDetailActivity : BaseBarActivity(){
    // pageNum is 1-based, and pageSize stays 10 for every request.
    private var pageSize: Int = 10
    private var pageNum: Int = 1
    private lateinit var mAdapter: FudouDetailAdapter
    private lateinit var dataList: MutableList<FuDouBean>
    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_fudou_detail)
        dataList = mutableListOf()
        bindText(com.yu.common.R.id.action_title, "福豆明细")
       rv .layoutManager=LinearLayoutManager(this)

        mAdapter= FudouDetailAdapter()
        refresh.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onLoadMore(p0: RefreshLayout) {
                pageNum+=1
                getFudouDetail(pageNum,pageSize)
            }

            override fun onRefresh(p0: RefreshLayout) {
                pageNum=1
                getFudouDetail(pageNum,pageSize)
            }

        })
        rv.adapter=mAdapter
        getFudouDetail(pageNum,pageSize)
    }

    // Page 1 replaces the list and any later page appends to it, so refreshing after scrolling to
    // page 3 leaves only the new first ten items.
    private fun getFudouDetail(pageNum: Int, pageSize: Int) {
        ApiService.apiService(APP.getInstance()).getFudouDetail(pageNum,pageSize,object : ApiListener<FudouBeanDto>{
            override fun onSuccess(t: FudouBeanDto?) {
                refresh.finishRefresh()
                t?.data?.let {
                    // When lastPage is true, the footer stays in its no-more-data state until the
                    // next refresh.
                    if (it.pageHeper.lastPage){
                        refresh.finishLoadMoreWithNoMoreData()
                    }else{
                        refresh.finishLoadMore()
                    }
                     if (pageNum==1){
                         dataList.clear()
                     }
                    dataList.addAll(it.dataList)
                    mAdapter.setNewData(dataList)
                }

            }

            // Ends both indicators and marks no more data, so load-more stays off until a
            // pull-to-refresh; pageNum keeps its incremented value.
            override fun onFailure(t: FudouBeanDto?, errMsg: String?) {
                refresh.finishRefresh()
                refresh.finishLoadMore()
                refresh.finishLoadMoreWithNoMoreData()
            }
        })
    }

    override fun loadData(savedInstanceState: Bundle?) {
    }

}
