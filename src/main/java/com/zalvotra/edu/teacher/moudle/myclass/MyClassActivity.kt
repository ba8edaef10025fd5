/*
 * Lists lessons fetched with selectAllClassByTeacherId and sends a tapped lesson to one of two
 * detail screens according to its orderType. The list is fetched again on every onResume and on
 * every pull-to-refresh, and each fetch replaces the adapter's data as a whole. Both success and
 * failure stop the refresh and load-more indicators, so the spinner ends whichever way the request
 * finishes.
 */
package com.zalvotra.edu.teacher.moudle.myclass

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zalvotra.edu.teacher.APP
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.api.ApiListener
import com.zalvotra.edu.teacher.api.ApiService
import com.zalvotra.edu.teacher.base.BaseBarActivity
import com.zalvotra.edu.teacher.moudle.Mine.bean.LessonBean
import com.zalvotra.edu.teacher.moudle.Mine.bean.LessonListDto
import kotlinx.android.synthetic.main.activity_my_class.*

class MyClassActivity : BaseBarActivity() {
    private val mMyClassAdapter: MyClassAdapter by lazy { MyClassAdapter() }
    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_my_class)
    }

    override fun loadData(savedInstanceState: Bundle?) {
        bindText(com.yu.common.R.id.action_title, "我的课表")

        // Pull-to-refresh reruns the same full fetch used on resume; no separate paging request
        // exists.
        refresh.setOnRefreshListener (object: OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                loadNetData()

            }

        })




        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = mMyClassAdapter
        mMyClassAdapter.setOnItemClickListener(object: BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                // The listener is untyped, so the row is cast back to LessonBean. An orderType of
                // 1 opens ActivityOrderDayi and any other value opens MyClassSpokenPractice; both
                // get teacherId, id and orderType.
                val bean = mMyClassAdapter.data[position] as LessonBean
                if (1 == bean.orderType) {
                    ActivityOrderDayi.jump(this@MyClassActivity, bean.teacherId, bean.id, bean.orderType)
                } else {
                    MyClassSpokenPractice.jump(this@MyClassActivity, bean.teacherId, bean.id, bean.orderType)
                }
            }

        })
    }

    // Reloading here, and not once in loadData, updates the list each time the user comes back
    // from a detail screen.
    override fun onResume() {
        super.onResume()
        loadNetData()
    }

    private fun loadNetData() {
        ApiService.apiService(APP.instance).selectAllClassByTeacherId(-1, object : ApiListener<LessonListDto> {
            override fun onSuccess(t: LessonListDto?) {
                // A null response or a null data list leaves the rows already shown in place.
                t?.data?.run {
                    mMyClassAdapter.setNewData(this)
                }
                refresh.finishRefresh()
                refresh.finishLoadMore()
                // Load-more is closed after each fetch because this screen never requests a
                // further page.
                refresh.finishLoadMoreWithNoMoreData()
            }

            override fun onFailure(t: LessonListDto?, errMsg: String?) {
                refresh.finishRefresh()
                refresh.finishLoadMore()
                refresh.finishLoadMoreWithNoMoreData()
            }

        })
    }
}
