/*
 * Binds short-video items into item_video_check rows for an audit listing: title, creation time,
 * rounded cover, an audit-status icon and up to three label tags. The label handling matches
 * MyVideoAdapter, but it loops over labels.orEmpty(), so a null parse result shows no tags.
 */
package com.zalvotra.edu.teacher.moudle.video.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.fastjson.JSONArray
import com.chad.library.adapter.base.BaseViewHolder
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.glide.GlideUtil
import com.zalvotra.edu.teacher.moudle.video.bean.getMyVideoListBean

class VideoCheckAdapter: com.chad.library.adapter.base.BaseQuickAdapter<getMyVideoListBean.DataBean.DataListBean, BaseViewHolder>(
    R.layout.item_video_check) {
    override fun convert(helper: BaseViewHolder, item: getMyVideoListBean.DataBean.DataListBean) {
        helper.setText(R.id.tv_title,item.shortVideoTitle)
        // createTime is shown through toString with no date formatting.
        helper.setText(R.id.tv_time,item.createTime.toString())
        val mIvPic = helper.getView<ImageView>(R.id.iv_pic)
        GlideUtil.loadNetCorner(mContext,item.shortVideoPic,mIvPic,6)
        val labels = JSONArray.parseArray(item.shortVideoLabels, String::class.java)
        val tv1 = helper.getView<TextView>(R.id.tv_1)
        val tv2 = helper.getView<TextView>(R.id.tv_2)
        val tv3 = helper.getView<TextView>(R.id.tv_3)
        val iv_check = helper.getView<ImageView>(R.id.iv_check_status)
        // The icon is hidden only when auditStatus is 0, and any other value shows it. Both
        // branches set visibility because recycled rows may carry the earlier state.
        if (item.auditStatus==0){
            iv_check.visibility=View.GONE
        }else{
            iv_check.visibility=View.VISIBLE
        }
        // Every tag starts hidden so that a recycled row keeps none of the previous item's labels.
        tv1.visibility=View.GONE
        tv2.visibility=View.GONE
        tv3.visibility=View.GONE
        // With four labels, the first three fill tv_1 to tv_3 and the fourth is skipped.
        var tag=0
        for (s in labels.orEmpty()) {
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
