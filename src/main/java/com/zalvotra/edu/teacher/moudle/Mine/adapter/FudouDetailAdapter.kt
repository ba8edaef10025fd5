/*
 * Binds each 福豆 history row from its nested task, showing the task name, the finishTime string and
 * the reward with a plus sign, so fuDouNumber 5 shows +5.
 */
package com.zalvotra.edu.teacher.moudle.Mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.moudle.Mine.bean.FuDouBean

class FudouDetailAdapter : BaseQuickAdapter<FuDouBean, BaseViewHolder>(R.layout.item_fudou_detail) {
    override fun convert(helper: BaseViewHolder, item: FuDouBean) {
        helper.setText(R.id.tv_task, item.task.taskName)
        helper.setText(R.id.tv_desc, item.finishTime)
        helper.setText(R.id.tv_num, "+"+item.task.fuDouNumber)
    }


}
