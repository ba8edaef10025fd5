/*
 * Loads the to-do list from the server into a pull-to-refresh RecyclerView and opens a detail
 * screen when a row is tapped. onResume calls initView. initView wires the refresh listener,
 * attaches the lazily created adapter and starts loadNet. The loadNet callbacks close the refresh
 * indicators and, on success, replace the adapter's data. A tap marks the item locally as dealt
 * with, sends a server request for its id without waiting for the reply, and then opens
 * MyToDoDetailActivity with that item.
 */
package com.zalvotra.edu.teacher.moudle.mytodo

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.zalvotra.edu.teacher.APP
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.api.ApiListener
import com.zalvotra.edu.teacher.api.ApiService
import com.zalvotra.edu.teacher.api.resp.CommonResp
import com.zalvotra.edu.teacher.base.BaseBarActivity
import com.zalvotra.edu.teacher.moudle.Mine.bean.ToDoListParentDto
import com.zalvotra.edu.teacher.moudle.Mine.bean.TodoBean
import com.yu.common.toast.ToastUtils
import kotlinx.android.synthetic.main.activity_my_todo.*

class MyToDoActivity : BaseBarActivity() {

    // Created on first access and reused afterwards, so every initView call attaches this same
    // adapter instance to rv.
    private val mMyTodoAdapter by lazy { MyTodoAdapter() }

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_my_todo)
    }

    override fun getActionBarLayoutId(): Int {
        return R.layout.activity_login_title
    }

    override fun isImmersionBar(): Boolean {
        return true
    }

    override fun loadData(savedInstanceState: Bundle?) {
    }

    // Setup and the list load run on each resume rather than once in loadData, so coming back from
    // the detail screen fetches the list again.
    override fun onResume() {
        super.onResume()

        initView()
    }

    private fun initView() {
        refresh.setOnRefreshListener {
            loadNet()
        }


        rv.layoutManager = LinearLayoutManager(this@MyToDoActivity);
        rv.adapter = mMyTodoAdapter
        mMyTodoAdapter.setOnItemClickListener { adapter, view, position ->
            val todoBean = mMyTodoAdapter.data[position]
            // This changes the object the adapter holds, so the row's unread marker is hidden the
            // next time it is bound, and the detail screen receives the updated value.
            todoBean.dealtStatus = "1"

            //标记已读
            ApiService.apiService(APP.getInstance())
                .solvequestionDelat(todoBean.id, object : ApiListener<CommonResp> {
                    override fun onFailure(t: CommonResp?, errMsg: String?) {
                        ToastUtils.show("2")
                    }

                    override fun onSuccess(it: CommonResp?) {
                    }

                })
            // Navigation runs at once, whatever the outcome of the mark request above.
            MyToDoDetailActivity.jump(todoBean, this)
        }
        loadNet()
    }

    // Runs on the first setup and on each pull-to-refresh, and every response closes the refresh
    // and load-more indicators.
    private fun loadNet() {
        ApiService.apiService(APP.instance)
            .selectAllMyDealt(object : ApiListener<ToDoListParentDto> {
                override fun onSuccess(it: ToDoListParentDto?) {

                    refresh.finishLoadMoreWithNoMoreData()
                    refresh.finishLoadMore()
                    refresh.finishRefresh()
                    // If the response, its data or its dataList is null, null is passed to
                    // setNewData as it is.
                    var data: List<TodoBean>? = it?.data?.dataList
                    mMyTodoAdapter.setNewData(data)
                }

                // On failure the rows already shown stay in place, and only the indicators are
                // closed.
                override fun onFailure(t: ToDoListParentDto?, errMsg: String?) {
                    refresh.finishRefresh()
                    refresh.finishLoadMoreWithNoMoreData()
                    refresh.finishLoadMore()
                }

            })
    }
}
