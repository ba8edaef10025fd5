/*
 * Shows a paged, pull-to-refresh list of answering orders and reacts when an order is claimed.
 * loadNetData fetches a page and either replaces or extends dataList, which is always what the
 * adapter is given. The current page is then taken from the server's reply. Refresh, onResume and
 * a fallback in subscribe reload from page 1, while load-more asks for the next page. The fragment
 * is registered on EventBus in setView and unregistered in onDestroy. While registered, a
 * ReceiveSuccessEvent from the adapter removes the claimed row.
 */
package com.zalvotra.edu.teacher.moudle.myclass

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.zalvotra.edu.teacher.APP
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.api.ApiListener
import com.zalvotra.edu.teacher.api.ApiService
import com.zalvotra.edu.teacher.api.resp.PageLocal
import com.zalvotra.edu.teacher.base.BaseFragment
import com.zalvotra.edu.teacher.event.ReceiveSuccessEvent
import com.zalvotra.edu.teacher.moudle.Mine.bean.OrderDayi
import com.zalvotra.edu.teacher.moudle.Mine.bean.OrderDayiListDto
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderDayiFragment : BaseFragment() {
    private lateinit var mOrderDayiAdapter: OrderDayiAdapter
    /**
     * Holds the page size sent with each request and the last page number returned by the server.
     */
    private lateinit var pageHelperSelection: PageLocal
    /**
     * The list shared with the adapter through setNewData, so its indices match adapter positions.
     */
    private lateinit var dataList:MutableList<OrderDayi>

    override fun getContentViewId(): Int {
        return R.layout.fragment_order_dayi
    }

    override fun setView(savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroy; subscribe receives events only between these
        // two calls.
        EventBus.getDefault().register(this)
        pageHelperSelection= PageLocal()
        dataList=mutableListOf()
        mOrderDayiAdapter= OrderDayiAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager=LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv).adapter=mOrderDayiAdapter
        // Load-more only fires on an explicit pull-up and not when the list is shorter than the
        // screen.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).setEnableLoadMoreWhenContentNotFull(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).setEnableOverScrollBounce(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).setEnableAutoLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).setEnableLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadNetData(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadNetData(true)
            }

        })
        mOrderDayiAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item=mOrderDayiAdapter.getData()[position]
                // Opens the order detail with a fixed first argument of 0, the order id and its
                // order type.
                ActivityOrderDayi.jump(context!!,0,item.id,item.orderType)
            }
        })
    }
    override fun loadData() {
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribe(event:ReceiveSuccessEvent){
        // An in-range position removes just that row locally. Example: with 5 rows, position 2
        // removes the third. A negative or stale position falls back to a full reload from page 1.
        if (event.position>=0&&dataList.size>event.position){
            dataList.removeAt(event.position)
            mOrderDayiAdapter.setNewData(dataList)
        }else{
            loadNetData(false)
        }
    }
    override fun onResume() {
        super.onResume()
        // Each time the fragment becomes visible, the list is refetched from page 1 and replaced.
        loadNetData(false)
    }
    fun loadNetData(loadMore: Boolean){
        var startPage = 1
        // Example: with curPage 2, load-more requests page 3. A refresh always requests page 1.
        if (loadMore) startPage = pageHelperSelection.curPage + 1

        ApiService.apiService(APP.getInstance()).selectAppointmentAnswering(startPage, pageHelperSelection.pageSize, object : ApiListener<OrderDayiListDto>{
            override fun onSuccess(t: OrderDayiListDto) {
                // The reply can arrive after the view is destroyed; returning early avoids
                // requireView throwing.
                if (view == null) return
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
                // A missing list ends both refresh and load-more and marks that no further pages
                // exist.
                if (t.data?.dataList==null){
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
                        .finishLoadMoreWithNoMoreData()
                    return
                }
                // A refresh discards the old rows before adding the new page; load-more appends.
                if (!loadMore) dataList.clear()
               t.data.dataList?.apply {
                   dataList.addAll(this)
                   mOrderDayiAdapter.setNewData(dataList)
               }
                // curPage follows the server's currentPage, so the next load-more continues from
                // what was actually returned.
                pageHelperSelection.curPage = t.data.pageHeper.currentPage

                if (t.data.pageHeper.lastPage) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
                        .finishLoadMoreWithNoMoreData()
                } else {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
                }
            }

            // On failure, the spinners are stopped and load-more is marked as having no more data,
            // while the current rows are kept.
            override fun onFailure(t: OrderDayiListDto?, errMsg: String?) {
                if (view == null) return
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
                    .finishLoadMoreWithNoMoreData()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
