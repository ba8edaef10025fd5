/*
 * Shows the paged list of one-to-one orders in a pull-to-refresh list and reloads page 1 whenever
 * the fragment resumes. loadNetData is the only fetch path: refresh requests page 1 and replaces
 * the rows, load-more requests curPage + 1 and appends, and curPage is then taken from the
 * server's page info. The fragment is registered with EventBus from setView until onDestroy. In
 * that window, an accept-success event from OneToOneAdapter removes the accepted row, or triggers
 * a full reload.
 */
package com.zalvotra.edu.teacher.moudle.myclass

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.zalvotra.edu.teacher.APP
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.api.ApiListener
import com.zalvotra.edu.teacher.api.ApiService
import com.zalvotra.edu.teacher.api.resp.PageLocal
import com.zalvotra.edu.teacher.base.BaseFragment
import com.zalvotra.edu.teacher.event.OneToOneReceiveSuccessEvent
import com.zalvotra.edu.teacher.moudle.Mine.bean.OneToOneOrderBean
import com.zalvotra.edu.teacher.moudle.Mine.bean.OneToOneOrderListDto

import kotlinx.android.synthetic.main.fragment_one_to_one_lesson.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OneToOneOrderLessonFragment : BaseFragment(){

    /**
     * The fragment's own copy of the loaded rows. Every change to it is followed by
     * setNewData(dataList) so the adapter shows the result.
     */
    private lateinit var dataList : MutableList<OneToOneOrderBean>
    private lateinit var mOneToOneAdapter: OneToOneAdapter
    /**
     * Holds curPage and pageSize. curPage is written only from a successful response.
     */
    private lateinit var pageHelperSelection: PageLocal

    override fun setView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        mOneToOneAdapter = OneToOneAdapter()
        pageHelperSelection = PageLocal()
        dataList = arrayListOf()

        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = mOneToOneAdapter

        // Loading more happens only on an explicit pull, never automatically and never when the
        // rows don't fill the screen.
        refresh.setEnableLoadMoreWhenContentNotFull(false)
        refresh.setEnableOverScrollBounce(false)
        refresh.setEnableAutoLoadMore(false)
        refresh.setEnableLoadMore(true)
        refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadNetData(false)
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadNetData(true)
            }
        })

        mOneToOneAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = mOneToOneAdapter.data[position]
            MyClassSpokenPractice.jump(context!!,0,bean.id,bean.orderType)
        }

    }

    /**
     * Runs on every resume, so coming back from a detail screen resets the list to page 1.
     */
    override fun onResume() {
        super.onResume()
        loadNetData(false)
    }


    /**
     * Example: with curPage 2, load-more requests page 3. A refresh always requests page 1,
     * whatever curPage holds.
     */
    private fun loadNetData(isLoadMore: Boolean) {
        var page = 1
        if (isLoadMore) {
            page = pageHelperSelection.curPage + 1
        }
        ApiService.apiService(APP.getInstance()).selectAppointment(page, pageHelperSelection.pageSize, object : ApiListener<OneToOneOrderListDto> {
            override fun onSuccess(p: OneToOneOrderListDto) {
                refresh.finishRefresh()
                // When there is no list, both indicators are closed and load-more is marked as
                // exhausted. dataList is left as it was.
                if (p.data?.dataList == null) {
                    refresh.finishLoadMore()
                    refresh.finishLoadMoreWithNoMoreData()
                    return
                }
                // dataList is cleared only on refresh, so page 1 replaces the old rows while later
                // pages are appended.
                if (!isLoadMore) {
                    dataList.clear()
                }

                p.data.dataList?.let {
                    dataList.addAll(it)
                    mOneToOneAdapter.setNewData(dataList)
                }

                //刷新分页数据
                pageHelperSelection.curPage = p.data.pageHeper.currentPage
                // The server's lastPage flag decides whether the footer allows another load.
                if (p.data.pageHeper.lastPage) {
                    refresh.finishLoadMoreWithNoMoreData()
                } else {
                    refresh.finishLoadMore()
                }

            }

            // On failure both indicators stop and load-more is marked as exhausted; rows already
            // shown stay.
            override fun onFailure(p: OneToOneOrderListDto?, errorMessage: String?) {
                refresh.finishRefresh()
                refresh.finishLoadMore()
                refresh.finishLoadMoreWithNoMoreData()

            }
        })
    }

    /**
     * Delivered on the main thread, so dataList and the adapter are only changed on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribe(event : OneToOneReceiveSuccessEvent){
        // Example: with 5 rows, position 4 removes the last row. A position of -1 or 5 fails the
        // check and page 1 is reloaded instead.
        if (event.position >= 0 && dataList.size>event.position){
            dataList.removeAt(event.position)
            mOneToOneAdapter.setNewData(dataList)
        }else{
            loadNetData(false)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in setView, so no event reaches this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_one_to_one_lesson
    }

    /**
     * Left empty because fetching happens in onResume.
     */
    override fun loadData() {
    }
}
