/*
 * Shows a two-column grid of hot short videos fetched from the API and opens a video's detail
 * screen when one is tapped. setView builds the layout, wires the grid to the adapter and turns
 * off load-more on the refresh layout. It then calls loadNetData, whose success callback replaces
 * the adapter's whole list.
 */
package com.zalvotra.edu.teacher.moudle.video.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalvotra.edu.teacher.APP
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.api.ApiListener
import com.zalvotra.edu.teacher.api.ApiService
import com.zalvotra.edu.teacher.base.BaseBarActivity
import com.zalvotra.edu.teacher.moudle.bean.HotVideoDto
import com.zalvotra.edu.teacher.moudle.video.adapter.MyVideoAdapter
import kotlinx.android.synthetic.main.activity_hot_video.*

class HotVideoActivity : BaseBarActivity() {

    // Created at the start of setView, before the click listener and the network callback can use
    // it.
    private lateinit var mMyVideoAdapter:MyVideoAdapter
    override fun setView(savedInstanceState: Bundle?) {
        mMyVideoAdapter=MyVideoAdapter()
        setContentView(R.layout.activity_hot_video)
        bindText(com.yu.common.R.id.action_title,"热门短视频")
        rv.layoutManager=GridLayoutManager(this,2)
        rv.adapter=mMyVideoAdapter
        // Only load-more is turned off; all items arrive in a single request.
        refresh.setEnableLoadMore(false)
        mMyVideoAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                // position indexes the adapter's current list, which each successful load replaces
                // entirely.
                val item = mMyVideoAdapter.data[position]
                val intent = Intent(getActivity(), VideoDetailsActivity::class.java)
                // The detail screen receives only the id, under the key shortVideoId.
                intent.putExtra("shortVideoId", item.shortVideoId)
                startActivityForResult(intent, 0)
            }
        })
        loadNetData()
    }

    private fun loadNetData() {
        ApiService.apiService(APP.getInstance()).getShortVideoHot(object : ApiListener<HotVideoDto>{
            override fun onFailure(t: HotVideoDto?, errMsg: String?) {
            }
            override fun onSuccess(t: HotVideoDto?) {
                // A null response or a null data field leaves the list that is already shown
                // unchanged.
                if (t!=null){
                    t.data?.let { mMyVideoAdapter.setNewData(it) }
                }
            }
        })
    }

    // Does nothing here, because setView already starts the load.
    override fun loadData(savedInstanceState: Bundle?) {
    }
}
