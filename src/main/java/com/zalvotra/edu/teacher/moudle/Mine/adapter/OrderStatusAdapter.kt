/*
 * Binds order rows: start time, class name, service type, status text in a colour chosen by
 * status, the user's name and a circular avatar. convert applies one colour to both the divider
 * line and the status text. getText turns orderType and classType into the service label.
 */
package com.zalvotra.edu.teacher.moudle.Mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.glide.GlideUtil
import com.zalvotra.edu.teacher.moudle.Mine.bean.LessonBean
import com.zalvotra.edu.teacher.utils.TimeHelper

class OrderStatusAdapter : BaseQuickAdapter<LessonBean, BaseViewHolder>(R.layout.item_my_order_status) {

    override fun convert(helper: BaseViewHolder, item: LessonBean) {
        // date is parsed by TimeHelper.stringToTime and reformatted as month, day, hour and
        // minute, and then 开课 is appended.
        helper.setText(R.id.tvTime, TimeHelper.longToString(TimeHelper.stringToTime(item.date),"MM月dd日 HH:mm") + "开课")
            .setText(R.id.tvTitle,  item.className)
            .setText(R.id.tv_type,  getText(item))
        val ivIcon = helper.getView<ImageView>(R.id.ivIcon)
        // Visibility is reset on every bind, so a recycled view always shows its icon.
        ivIcon.visibility = View.VISIBLE
        val tv_status = helper.getView<TextView>(R.id.tv_status)
        helper.setText(R.id.tv_status,item.orderStatus)
        val id_line = helper.getView<View>(R.id.id_line)
        // Statuses 3 and 7 use text333, 5 uses color_FF3B30, and every other id uses color_3390FF.
        val color = when(item.orderStatusId){
            3->{
                 R.color.text333
            }
            7->{
                R.color.text333
            }
            5->{
                 R.color.color_FF3B30
            }
            else->{
                 R.color.color_3390FF
            }
        }
        id_line.setBackgroundColor(mContext.resources.getColor(color))
        tv_status.setTextColor(mContext.resources.getColor(color))
        helper.setText(R.id.tvStatus,item.userName)
        GlideUtil.loadNetCircleCrop(mContext,item.userPic,ivIcon)
    }

    fun getText(item: LessonBean):String{
        // orderType 1 gives 预约答疑 when classType is 1 and 即时答疑 otherwise. orderType 2 splits into
        // 深度辅导 and 口语对练 the same way. Any other type gives an empty string.
        return when(item.orderType){
            1->{
                if(item.classType==1) "预约答疑" else "即时答疑"
            }
            2->{
              if(item.classType==1) "深度辅导" else "口语对练"
            }
            else->{
                ""
            }
        }
    }
}
