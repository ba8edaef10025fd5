/*
 * Binds each lesson row: courseware status, start time, class name, a type label built from
 * orderType and classType, and the student, chosen by order status. Near the start time it shows a
 * live button; for orderType 1 this button logs in to TICManager, creates a classroom and opens
 * WhiteBoardActivity2 with the lesson's details. Outside that time window a different status row
 * is shown instead. getText supplies the label and also decides whether courseware status is
 * visible. Where no branch matches a value, the views keep whatever state they already had.
 */
package com.zalvotra.edu.teacher.moudle.myclass

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.glide.GlideUtil
import com.zalvotra.edu.teacher.moudle.Mine.bean.LessonBean
import com.zalvotra.edu.teacher.moudle.im.WhiteBoardActivity2
import com.zalvotra.edu.teacher.moudle.im.core.TICManager
import com.zalvotra.edu.teacher.utils.LocalDataUtils
import com.zalvotra.edu.teacher.utils.TimeHelper
import com.yu.common.toast.ToastUtils

class MyClassAdapter : BaseQuickAdapter<LessonBean, BaseViewHolder>(R.layout.item_my_class) {
    override fun convert(helper: BaseViewHolder, item: LessonBean) {
        val tvTaskCoursewareStatus = helper.getView<TextView>(R.id.tvTaskCoursewareStatus)
        val img_status = helper.getView<ImageView>(R.id.img_status)
        // Statuses 1 and 2 share the uploaded label; a value outside 0 to 3 leaves both the text
        // and the dot untouched.
        when (item.coursewareStatus) {
            0 -> {
                tvTaskCoursewareStatus.text = "未上传课件"
                img_status.setBackgroundResource(R.drawable.shape_circle_666666)
            }

            in listOf(1, 2) -> {
                tvTaskCoursewareStatus.text = "已上传课件"
                img_status.setBackgroundResource(R.drawable.shape_circle_3390ff)
            }

            3 -> {
                tvTaskCoursewareStatus.text = "重新上传课件"
                img_status.setBackgroundResource(R.drawable.shape_circle)
            }
        }


        // The date string is parsed once into epoch milliseconds, and that value drives both the
        // displayed start time and the button window below.
        val stringToTime = TimeHelper.stringToTime(item.date)
        val longToString = TimeHelper.longToString(stringToTime, "MM月dd日 HH:mm")
        helper.setText(R.id.tvMyclassTime, "${longToString}开课")
        helper.setText(R.id.tvMyclassCat, item.className)
        var lessonType = getText(item)
        // Both labels tested here come only from orderType 1, so courseware status stays visible
        // for orderType 2 and for any other orderType, which gets an empty label.
        if (lessonType == "预约答疑" || lessonType == "即时答疑") {
            tvTaskCoursewareStatus.visibility = View.GONE
            img_status.visibility = View.GONE
        } else {
            tvTaskCoursewareStatus.visibility = View.VISIBLE
            img_status.visibility = View.VISIBLE
        }
        helper.setText(R.id.tvMyclassLessonType, getText(item))
        val headerImg = helper.getView<ImageView>(R.id.imgTaskUser)
        val type = item.orderType
        // For any orderType other than 1 the live button starts hidden, but the window below can
        // make it visible again; its click handler then hides it instead of joining.
        if (item.orderType != 1) {
            val tv_live_status = helper.getView<AppCompatTextView>(R.id.tv_live_status)
            tv_live_status.visibility = View.GONE
        }
        val tvTaskStatus = helper.getView<TextView>(R.id.tv_live_status)
        val llClassZIpStatus = helper.getView<LinearLayout>(R.id.ll_class_zip_status)
        // Status 2 shows a waiting message with no picture, and status 7 shows the student's name
        // and a round-cropped photo. Any other status leaves the name and picture as they were.
        if(item.orderStatusId == 2) {
          headerImg.visibility = View.GONE
            helper.setText(R.id.tvTaskUserName,"等待学生确认课程")
        }
        else if (item.orderStatusId == 7) {
            headerImg.visibility = View.VISIBLE
            helper.setText(R.id.tvTaskUserName, item.userName)
            GlideUtil.loadNetCircleCrop(mContext, item.userPic, headerImg)
        }
        var currentTimeMillis = System.currentTimeMillis()

        // More than three minutes after the start, the button is greyed and made unclickable;
        // inside the window below, this styling is overwritten.
        if (currentTimeMillis > stringToTime + 3 * 60 * 1000){
            tvTaskStatus.setBackgroundResource(R.drawable.shape_r10_cccccc)
            tvTaskStatus.isClickable=false
        }else {
            tvTaskStatus.setBackgroundResource(R.drawable.shape_r10_3390ff)
            tvTaskStatus.isClickable = true
        }
        val timeAfter = 3 * 60 * 1000


        // The join window opens three minutes before the start and closes five minutes after it.
        // For a 10:00 lesson it opens at 09:57:00 and closes at 10:05:00. Inside the window the
        // button is blue and clickable and ll_class_zip_status is hidden; outside it, the reverse
        // holds.
        if (System.currentTimeMillis() + timeAfter >= stringToTime && System.currentTimeMillis() < stringToTime + 5 * 60 * 1000) {
            tvTaskStatus.setBackgroundResource(R.drawable.shape_r10_3390ff)
            tvTaskStatus.isClickable = true
            llClassZIpStatus.visibility = View.GONE
            tvTaskStatus.visibility = View.VISIBLE
            tvTaskStatus.setOnClickListener {
                if (item.orderType != 1) {
                    tvTaskStatus.visibility = View.GONE
                    return@setOnClickListener
                }

                // The classroom is created only after login succeeds. The whiteboard opens only
                // after creation succeeds (or finds the room made already), so any other failure
                // leaves the user on the list.
                val instance = TICManager.getInstance()
                // Login uses the locally stored IM id and user signature.
                instance.login(LocalDataUtils.getImid(),
                    LocalDataUtils.getUserSig(),
                    object : TICManager.TICCallback<Any?> {
                        override fun onSuccess(data: Any?) {
                            // The classroom id is the local teacher id, so repeated taps by the
                            // same teacher target the same room.
                            instance.createClassroom(
                                LocalDataUtils.getTeacherId(),
                                0,
                                object : TICManager.TICCallback<Any?> {
                                    override fun onSuccess(data: Any?) {
                                        // The whiteboard receives the row's user, teacher and
                                        // lesson ids, plus its image URL, date and description;
                                        // from and incomeRoom are both fixed at 0.
                                        val intent =
                                            Intent(mContext, WhiteBoardActivity2::class.java)
                                        intent.putExtra("USERID", item.userId)
                                        intent.putExtra("teacherId", item.teacherId)
                                        intent.putExtra("id", item.id)
                                        intent.putExtra("from", 0)
                                        intent.putExtra("img", item.questionImageUrl) //问题图片
                                        intent.putExtra("incomeRoom", 0)
                                        intent.putExtra("officeHour", item.date)
                                        intent.putExtra("text", item.description) //老师备注
                                        mContext.startActivity(intent)
                                    }

                                    // As on the home page, a classroom that exists already
                                    // (an earlier tap) is entered; other errors are shown.
                                    override fun onError(
                                        module: String?,
                                        errCode: Int,
                                        errMsg: String?
                                    ) {
                                        if (errCode == 10025 || errCode == 10021) onSuccess(null)
                                        else ToastUtils.show(mContext, errMsg)
                                    }
                                })
                        }

                        // A login failure is only written to the debug log, and nothing is shown
                        // to the user.
                        override fun onError(module: String?, errCode: Int, errMsg: String?) {
                            Log.d("MyClassAdapter", "errMsg1 $errMsg")
                        }
                    })
            }
        } else {
            tvTaskStatus.visibility = View.GONE
            llClassZIpStatus.visibility = View.VISIBLE
        }

    }

    /**
     * For orderType 1, classType 1 gives 预约答疑 and any other classType gives 即时答疑. For orderType 2,
     * classType 1 gives 深度辅导 and any other classType gives 口语对练. Any other orderType, such as 3,
     * gives an empty string, so the type label is blank.
     */
    fun getText(item: LessonBean): String {
        val orderType = item.orderType
        if (orderType == 1) {
            var classType = item.classType
            if (classType != 1)
                return "即时答疑"
            else
                return "预约答疑"
        } else if (orderType == 2) {
            var classType = item.classType
            if (classType != 1)
                return "口语对练"
            else
                return "深度辅导"
        } else {
            return ""
        }
    }
}
