/*
 * Binds each review row for a solved question: the reviewer's name, comment, subject, grade,
 * completion time, duration, avatar, label chips and star rating. convert fills the text views in
 * one chain and shows optional parts only when their data is present. It then rebuilds the label
 * container from a JSON array of label codes and derives the star progress from commentScore.
 */
package com.zalvotra.edu.teacher.moudle.Mine.adapter

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.cb.ratingbar.CBRatingBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.glide.GlideUtil
import com.zalvotra.edu.teacher.moudle.Mine.bean.SolveCommentListBean
import com.zalvotra.edu.teacher.utils.selectUtil
import com.yu.common.utils.MD5Utils

class AnswerAdapter(
    private val context: Activity,
    item_video: Int
) : BaseQuickAdapter<SolveCommentListBean.DataBean.DataListBean, BaseViewHolder>(item_video) {

    /**
     * This is reassigned on every bind to the current row's label container, so it carries nothing
     * from one row to the next.
     */
    private lateinit var mLlType: LinearLayout
    private var ratingBar: RatingBar? = null
    private var score = 50
    override fun convert(helper: BaseViewHolder, item: SolveCommentListBean.DataBean.DataListBean) {
        // Each setGone shows its view only when the condition is true, so rlNull appears only when
        // both comment and labels are null.
        helper.setText(R.id.tvName, item.userName)
            .setText(R.id.tvContent, item.comment)
            .setText(R.id.tvClass, item.subjectName)
            .setText(R.id.tvType, item.gradeName)
            .setText(R.id.tvOrderTime, item.completeOrderTime)
            .setText(R.id.tvTip, item.timeLength.toString() + "分钟")
            .setGone(R.id.tvTip, item.timeLength != null)
            .setGone(R.id.tvContent, item.comment != null)
            .setGone(R.id.ll_type, item.labels != null)
            .setGone(R.id.rlNull, item.comment == null && item.labels == null)
        if (item.labels != null) {
            mLlType = helper.getView(R.id.ll_type)
            // A recycled holder still holds the chips of an earlier row, so the container is
            // cleared before new chips are added.
            mLlType.removeAllViews()
            // labels holds a JSON array of integers: for "[1,3]" the loop adds two chips, with
            // text from selectUtil.getComment(1) and getComment(3).
            val arrayList = JSON.parseArray(
                item.labels, Int::class.javaPrimitiveType
            )
            val size = arrayList.size

            for (i in 0 until size) {
                val inflate = context.layoutInflater.inflate(R.layout.item_label_comment, null)
                val textView = inflate.findViewById<TextView>(R.id.tv_comment)
                textView.text = selectUtil.getComment(arrayList[i])
                mLlType.addView(inflate)
            }
        }
        val imageView = helper.getView<ImageView>(R.id.ivPic)
        GlideUtil.loadHead(imageView, item.userPicUrl)
        score = item.commentScore
        val ratingBar = helper.getView<CBRatingBar>(R.id.rating_bar)
        // The star progress is commentScore minus 45, run through MD5Utils.accuracy with 5.0 and
        // 1: a commentScore of 50 passes 5.
        val change = MD5Utils.accuracy(score - 45, 5.0, 1).toFloat()
        ratingBar.setStarProgress(change)

    }


}
