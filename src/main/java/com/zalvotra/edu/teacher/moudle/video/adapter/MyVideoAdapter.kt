/*
 * Binds each short-video item into an item_my_video row: its title, a rounded cover image and up
 * to three label tags. The labels come from shortVideoLabels, a JSON array string that fastjson
 * parses into strings.
 */
package com.zalvotra.edu.teacher.moudle.video.adapter

import android.view.View
import android.widget.TextView

import com.alibaba.fastjson.JSONArray
import com.chad.library.adapter.base.BaseViewHolder
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.glide.GlideUtil
import com.zalvotra.edu.teacher.moudle.video.bean.getMyVideoListBean

class MyVideoAdapter : com.chad.library.adapter.base.BaseQuickAdapter<getMyVideoListBean.DataBean.DataListBean, BaseViewHolder>(R.layout.item_my_video) {
    override fun convert(helper: BaseViewHolder, item: getMyVideoListBean.DataBean.DataListBean) {
        helper.setText(R.id.tv_title,item.shortVideoTitle)
        val labels = JSONArray.parseArray(item.shortVideoLabels, String::class.java)
        GlideUtil.loadNetCorner(mContext,item.shortVideoPic,helper.getView(R.id.iv_discover),8)
        val tv1 = helper.getView<TextView>(R.id.tv_1)
        val tv2 = helper.getView<TextView>(R.id.tv_2)
        val tv3 = helper.getView<TextView>(R.id.tv_3)
        // Rows are recycled, so all three tags are hidden first; otherwise a row with fewer labels
        // would keep tags from an earlier item.
        tv1.visibility=View.GONE
        tv2.visibility=View.GONE
        tv3.visibility=View.GONE
        if (labels!=null && labels.size != 0){
            // tag counts the labels in order; any label after the third is iterated but not shown.
            // For example, ["a","b"] shows tv_1=a and tv_2=b and leaves tv_3 hidden.
            var tag=0
            for (s in labels) {
                if (tag==0){
                tv1.visibility=View.VISIBLE
                tv1.text=s
                }
                if (tag==1){
                    tv2.visibility=View.VISIBLE
                    tv2.text=s
                }
                if (tag==2){
                    tv3.visibility=View.VISIBLE
                    tv3.text=s
                }
                tag++
            }
        }
    }

}
