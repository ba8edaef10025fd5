/*
 * Lists order status entries. setView attaches an OrderStatusAdapter to the RecyclerView and then
 * calls loadOrder, whose allClass success callback hands the response list to the adapter. Nothing
 * reloads the list later, so the data is fetched once per creation of the activity.
 */
package com.zalvotra.edu.teacher.moudle.Mine

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.zalvotra.edu.teacher.APP
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.api.ApiListener
import com.zalvotra.edu.teacher.api.ApiService
import com.zalvotra.edu.teacher.base.BaseBarActivity
import com.zalvotra.edu.teacher.moudle.Mine.adapter.OrderStatusAdapter
import com.zalvotra.edu.teacher.moudle.Mine.bean.OrderStatusDto
import kotlinx.android.synthetic.main.activity_order_status.*

class OrderStatusActivity : BaseBarActivity() {

    // Assigned in setView before loadOrder runs, so the request callback finds it set.
    private  lateinit var mAdapter: OrderStatusAdapter

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_order_status)
        this!!.bindText(com.yu.common.R.id.action_title, "订单状态")
        mAdapter = OrderStatusAdapter()
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = mAdapter
        loadOrder()

    }

    override fun loadData(savedInstanceState: Bundle?) {
    }
    // A null response or a failure leaves the list unchanged, which on first load means it stays
    // empty.
    private fun loadOrder() {
        ApiService.apiService(APP.getInstance()).allClass(object : ApiListener<OrderStatusDto>{
            override fun onSuccess(t: OrderStatusDto?) {
                if (t != null) {
                    mAdapter.setNewData(t.data)
                }
            }

            override fun onFailure(baseResp: OrderStatusDto?, msg: String?) {
            }


        })
    }
}
