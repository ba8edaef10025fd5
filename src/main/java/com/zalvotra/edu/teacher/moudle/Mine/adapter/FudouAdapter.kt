/*
 * Binds task rows for earning 福豆, showing the task name, a one-based row number, the reward amount
 * and a completion button whose text and background depend on the row's position.
 */
package com.zalvotra.edu.teacher.moudle.Mine.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.moudle.Mine.bean.FuDou

class FudouAdapter : BaseQuickAdapter<FuDou, BaseViewHolder>(R.layout.item_fudou) {
    override fun convert(helper: BaseViewHolder, item: FuDou) {
        helper.setText(R.id.tv_task, item.taskName)
        // adapterPosition starts at 0, so the third row shows 3.
        helper.setText(R.id.tv_num, (helper.adapterPosition + 1).toString())
        helper.setText(R.id.tv_fudou_add, "福豆+" + item.fuDouNumber.toString())
        val tv_complete = helper.getView<TextView>(R.id.tv_complete)
        // Clicks on tv_complete go to the adapter's item-child click listener, not the row click.
        helper.addOnClickListener(R.id.tv_complete)

        // Only the first row reads checked, where 1 means done and gets the grey background; later
        // rows show a count instead, so countNums 3 gives 完成3次.
        if (helper.adapterPosition == 0) {
            if (item.checked == 1) {
                tv_complete.text = "已完成"
                tv_complete.setBackgroundResource(R.drawable.shape_r10_cfcfcf)
            } else {
                tv_complete.text = "未完成"
                tv_complete.setBackgroundResource(R.drawable.shape_r10_4979ff)
            }
        } else {
            tv_complete.text = "完成" + item.countNums + "次"
            tv_complete.setBackgroundResource(R.drawable.shape_r10_4979ff)
        }


    }
}
