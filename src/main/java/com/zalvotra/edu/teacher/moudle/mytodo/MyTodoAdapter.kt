/*
 * Binds each to-do item to an item_my_todo row, showing the formatted date, an unread marker, a
 * title chosen by dealtType, and the message followed by the time.
 */
package com.zalvotra.edu.teacher.moudle.mytodo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.moudle.Mine.bean.TodoBean
import com.zalvotra.edu.teacher.utils.TimeHelper

class MyTodoAdapter : BaseQuickAdapter<TodoBean, BaseViewHolder>(R.layout.item_my_todo) {
    override fun convert(helper: BaseViewHolder, item: TodoBean) {
        val time = TimeHelper.stringToTime(item.createTime)
        val month = TimeHelper.longToString(time, "MM月dd日")
        val hour_min = TimeHelper.longToString(time, "HH:mm")
        helper.setText(R.id.tv_daiban_date, month)

        // A null or "0" dealtStatus counts as unread and shows the marker. Any other value hides
        // it, including the "1" set when a row is tapped.
        if(item.dealtStatus==null||"0"==item.dealtStatus){
            helper.setVisible(R.id.iv_message_tip,true)
        }else{
            helper.setVisible(R.id.iv_message_tip,false)
        }

        if(item.dealtType==1){
            helper.setText(R.id.tv_title,"课程消息")
        }
        if(item.dealtType==3){
            helper.setText(R.id.tv_title,"收益消息")
        }
        if(item.dealtType==2){
            helper.setText(R.id.tv_title,"系统通知")
        }

        // The HH:mm time is appended right after the message with no separator, so the message
        // "Hi" created at 09:05 shows as "Hi09:05".
        helper.setText(R.id.tv_daiban_tx,item.message+hour_min)

    }
}
