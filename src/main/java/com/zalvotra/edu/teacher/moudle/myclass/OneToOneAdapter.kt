/*
 * Shows each one-to-one order as a row with the user's info, the answering time, a theme or site
 * name and a mode label, and lets the teacher accept the order. Tapping the accept view opens a
 * confirmation dialog. Confirming sends takeOrderAppointment with the order id, and any non-null
 * response data goes to dealStatus. dealStatus shows a success dialog for status 1, whose confirm
 * posts OneToOneReceiveSuccessEvent with the row's position; OneToOneOrderLessonFragment listens
 * for that event to remove the row.
 */
package com.zalvotra.edu.teacher.moudle.myclass

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalvotra.edu.teacher.APP
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.api.ApiListener
import com.zalvotra.edu.teacher.api.ApiService
import com.zalvotra.edu.teacher.dialog.DialogOrderDayiReceive
import com.zalvotra.edu.teacher.dialog.DialogReceiveSuccess
import com.zalvotra.edu.teacher.dialog.DialogReceiveTimeConflict
import com.zalvotra.edu.teacher.event.OneToOneReceiveSuccessEvent
import com.zalvotra.edu.teacher.glide.GlideUtil
import com.zalvotra.edu.teacher.moudle.Mine.bean.OneToOneOrderBean
import com.zalvotra.edu.teacher.moudle.Mine.bean.ReceiveOrder
import com.zalvotra.edu.teacher.moudle.Mine.bean.ReceiveOrderDto
import com.zalvotra.edu.teacher.utils.TimeHelper
import com.zalvotra.edu.teacher.utils.selectUtil

import org.greenrobot.eventbus.EventBus

class OneToOneAdapter : BaseQuickAdapter<OneToOneOrderBean,BaseViewHolder>(R.layout.item_one_to_one_order) {
    override fun convert(helper: BaseViewHolder, item: OneToOneOrderBean) {
        item.userBean?.let {
            helper.setText(R.id.tv_name,it.nickname)
            helper.setText(R.id.tv_grade,selectUtil.getLevelClass2(it.gradeId))
            val iv = helper.getView<ImageView>(R.id.iv_head)
            GlideUtil.loadNetCircleCrop(mContext,it.pic,iv)
        }
        // officeHours is parsed once into a long and formatted twice. The first form is the
        // visible label. The "yyyy-MM-dd HH:mm" form is passed to the confirmation dialog.
        val time = TimeHelper.stringToTime(item.officeHours)
        val timeStr = TimeHelper.longToString(time, "yyyy年MM月dd日 HH:mm")
        val time2 = TimeHelper.longToString(time, "yyyy-MM-dd HH:mm")
        helper.setText(R.id.tv_dayi_time, "答疑时间：$timeStr")

        var mode = ""
        // orderType 1 takes the site name and the first mode label. Any other value, 0 included,
        // takes the theme name and the second label.
        if (item.orderType == 1){
            item.siteBean?.let {
                helper.setText(R.id.tv_theme,it.siteName)
            }
            mode = "深度辅导"
        }else{
            item.themeBean?.let {
                helper.setText(R.id.tv_theme,it.themeName)
            }
            mode = "口语对练"
        }
        helper.setText(R.id.tv_class_type,mode)

        val pos = helper.adapterPosition

        // Only the row at the last data index hides its divider. The else branch is needed because
        // recycled views may still carry a hidden divider from an earlier bind.
        if (pos == data.lastIndex){
            helper.setVisible(R.id.view_divide,false)
        }else{
            helper.setVisible(R.id.view_divide,true)
        }

        // The listener is set again on every bind, so it always refers to the item currently bound
        // to this row.
        helper.getView<TextView>(R.id.tv_jiedan).setOnClickListener{
            DialogOrderDayiReceive(mContext,object : DialogOrderDayiReceive.ClickListener{
                override fun confirm() {
                    ApiService.apiService(APP.getInstance())
                        .takeOrderAppointment(item.id,object : ApiListener<ReceiveOrderDto> {
                            override fun onSuccess(p: ReceiveOrderDto?) {
                                p?.let {
                                    it.data?.let{
                                        dealStatus(it,helper)
                                    }
                                }
                            }
                            override fun onFailure(p: ReceiveOrderDto?, errorMessage: String?) {
                            }
                        })
                }
            },time2).show()
        }
    }

    /**
     * Only status 1 counts as accepted. Any other status shows the conflict dialog with the
     * server's message.
     */
    fun dealStatus(order: ReceiveOrder, helper: BaseViewHolder) {
        if (order.status ==1){
            DialogReceiveSuccess(mContext,object : DialogReceiveSuccess.ClickListener{
                // helper.adapterPosition is read when the user confirms, not when the row was
                // bound. The subscriber uses it as an index into its list.
                override fun confirm() {
                    //跳到列表刷新
                    EventBus.getDefault().post(OneToOneReceiveSuccessEvent(helper.adapterPosition))
                }
            }).show()
        }else{
            val dialog = DialogReceiveTimeConflict(mContext,object : DialogReceiveTimeConflict.ClickListener{
                override fun confirm() {
                }
            })
            dialog.setText(order.message)
            dialog.show()
        }
    }
}
