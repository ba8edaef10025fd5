/*
 * Binds invited-user rows: avatar, level name, name, creation time, a type badge background and a
 * row of label chips parsed from a JSON string array. The item parameter is nullable, so each
 * field is read with a safe call. A null item yields no chips and the non-special badge.
 */
package com.zalvotra.edu.teacher.moudle.Mine.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSONArray
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.glide.GlideUtil
import com.zalvotra.edu.teacher.moudle.bean.InviteListBean

class InviteAdapter(
    val context: Activity,
    resId: Int
) : BaseQuickAdapter<InviteListBean.DataBean.ShareUserListBean.DataListBean, BaseViewHolder>(resId) {

    private lateinit var llType: LinearLayout
    override fun convert(helper: BaseViewHolder, item: InviteListBean.DataBean.ShareUserListBean.DataListBean?) {
        llType = helper.getView(R.id.llType)
        // A recycled row still holds the chips of the previous item, so the container is emptied
        // before it is refilled.
        llType.removeAllViews()
        // parseArray yields null for a missing or empty label
        val split = JSONArray.parseArray(item?.label, String::class.java).orEmpty()
        for (s in split) {
            val view: View = context.layoutInflater.inflate(R.layout.item_label_video, null)
            val tv = view.findViewById<TextView>(R.id.tv_01)
            tv.text = s
            llType.addView(view)
        }

        val ivHead = helper.getView<ImageView>(R.id.ivHead)
        GlideUtil.loadHead(ivHead,item?.pic)
        helper.setText(R.id.iv_type_teacher,item?.levelName)
            .setText(R.id.tvTitle,item?.name)
            .setText(R.id.tvTip,item?.createTime)
            .setBackgroundRes(R.id.ivClass, if (item?.type==1) R.drawable.special else R.drawable.power)

    }


}
