/*
 * Renders one answering-order row per OrderDayi and lets the teacher claim it. For each row,
 * convert fills the avatar, name, grade, up to two question images and the formatted answering
 * time. It also wires the claim button to a confirm dialog and then to the takeOrderAnswer
 * request. The server reply goes to dealStatus, which shows either a success or a time-conflict
 * dialog. On success it posts a ReceiveSuccessEvent carrying the row position, so a listener can
 * drop that row.
 */
package com.zalvotra.edu.teacher.moudle.myclass

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONArray
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalvotra.edu.teacher.APP
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.api.ApiListener
import com.zalvotra.edu.teacher.api.ApiService
import com.zalvotra.edu.teacher.dialog.DialogOrderDayiReceive
import com.zalvotra.edu.teacher.dialog.DialogReceiveSuccess
import com.zalvotra.edu.teacher.dialog.DialogReceiveTimeConflict
import com.zalvotra.edu.teacher.event.ReceiveSuccessEvent
import com.zalvotra.edu.teacher.glide.GlideUtil
import com.zalvotra.edu.teacher.moudle.Mine.bean.OrderDayi
import com.zalvotra.edu.teacher.moudle.Mine.bean.ReceiveOrder
import com.zalvotra.edu.teacher.moudle.Mine.bean.ReceiveOrderDto
import com.zalvotra.edu.teacher.utils.TimeHelper
import com.zalvotra.edu.teacher.utils.selectUtil
import org.greenrobot.eventbus.EventBus

class OrderDayiAdapter : BaseQuickAdapter<OrderDayi, BaseViewHolder>(R.layout.item_dayi_order){

    override fun convert(helper: BaseViewHolder, item: OrderDayi) {
        // The divider is hidden only on the final row, so the last item has no trailing separator
        // line.
        if (data.lastIndex==helper.adapterPosition){
            helper.setVisible(R.id.view_divide,false)
        }else{
            helper.setVisible(R.id.view_divide,true)
        }
        val iv_header=helper.getView<ImageView>(R.id.iv_header)
        GlideUtil.loadNetCircleCrop(mContext,item.userPicUrl,iv_header)
        helper.setText(R.id.tv_name,item.userName)
        helper.setText(R.id.tv_grade,selectUtil.getLevelClass2(item.gradeId))
        // officeHours is parsed once, then formatted two ways: a Chinese-style date for the row
        // label and a dashed "yyyy-MM-dd HH:mm" form that is passed to the confirm dialog.
        val time=TimeHelper.stringToTime(item.officeHours)
        val displayTime=TimeHelper.longToString(time,"yyyy年MM月dd日 HH:mm")
        val sendTime=TimeHelper.longToString(time,"yyyy-MM-dd HH:mm")
        // questionImageUrl is expected to hold a JSON array of URL strings; a null result or an
        // empty array hides both thumbnails.
        val urls=JSONArray.parseArray(item.questionImageUrl,String::class.java)
        val iv1=helper.getView<ImageView>(R.id.iv1)
        val iv2=helper.getView<ImageView>(R.id.iv2)
        if (urls==null||urls.size==0){
            iv1.visibility=View.GONE
            iv2.visibility=View.GONE
        }
        else{
            // Only indices 0 and 1 have image views, so any URLs beyond the second are ignored.
            urls.forEachIndexed { index, s ->
                if (index==0){
                    iv1.visibility=View.VISIBLE
                    GlideUtil.loadNetCorner(mContext,s,iv1,10)
                }
                if (index==1){
                    iv2.visibility=View.VISIBLE
                    GlideUtil.loadNetCorner(mContext,s,iv2,10)
                }
            }
        }
        helper.setText(R.id.tv_dayi_time,"答疑时间："+displayTime)
        // The confirm dialog must be accepted before the take request is sent; this is the only
        // path that reaches dealStatus.
        helper.getView<TextView>(R.id.receive_dayi).setOnClickListener {
            val dialog= DialogOrderDayiReceive(mContext,object : DialogOrderDayiReceive.ClickListener{
                override fun confirm() {
                    ApiService.apiService(APP.getInstance()).takeOrderAnswer(item.id,object : ApiListener<ReceiveOrderDto>{
                        override fun onSuccess(t: ReceiveOrderDto?) {
                            // dealStatus runs only when both the reply and its data are non-null.
                            t?.apply {
                                data?.apply {
                                    dealStatus(this,helper)
                                }
                            }
                        }

                        override fun onFailure(t: ReceiveOrderDto?, errMsg: String?) {

                        }
                    })
                }
            },sendTime.toString())
            dialog.show()
        }
        data.forEach {
            if (it == item) {
            }
        }
    }
    /**
     * Status 1 means the claim went through; any other status shows the server's message in the
     * conflict dialog.
     */
    private fun dealStatus(order:ReceiveOrder,helper: BaseViewHolder){
        if (order.status==1){
            val dialog=DialogReceiveSuccess(mContext,object :DialogReceiveSuccess.ClickListener{
                override fun confirm() {
                    // adapterPosition is read when the success dialog is confirmed, not when the
                    // claim was made, so it reflects the row's current place and can be negative
                    // if the row is no longer bound.
                    EventBus.getDefault().post(ReceiveSuccessEvent(helper.adapterPosition))
                }
            })
            dialog.show()
        }else{
            val dialog=DialogReceiveTimeConflict(mContext,object :DialogReceiveTimeConflict.ClickListener{
                override fun confirm() {

                }
            })
            dialog.setText(order.message)
            dialog.show()
        }
    }
}
