/*
 * Shows one teacher-side one-to-one order and lets the teacher take, accept, reject or cancel it.
 * jump passes the teacher id, order id and type as extras, and setView reads them, wires the
 * clicks and builds the cancel dialogs. Each onResume calls loadDetail, which fetches the order,
 * stores it in data, and sets text and visibility from orderStatus, teacherType, siteBean,
 * themeBean and coursewareStatus. Every click handler reads data, so taps do nothing until a load
 * has succeeded. Taking an order runs takeOrderAppointment and then dealStatus, which reloads on
 * success; cancelling runs quitClassByTeacher and a success dialog that closes the screen.
 */
package com.zalvotra.edu.teacher.moudle.myclass

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.zalvotra.edu.teacher.APP
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.api.ApiListener
import com.zalvotra.edu.teacher.api.ApiService
import com.zalvotra.edu.teacher.base.BaseBarActivity
import com.zalvotra.edu.teacher.base.BaseResp
import com.zalvotra.edu.teacher.dialog.DialogCancelLesson
import com.zalvotra.edu.teacher.dialog.DialogCancelLessonSuccess
import com.zalvotra.edu.teacher.dialog.DialogOrderDayiReceive
import com.zalvotra.edu.teacher.dialog.DialogReceiveSuccess
import com.zalvotra.edu.teacher.dialog.DialogReceiveTimeConflict
import com.zalvotra.edu.teacher.glide.GlideUtil
import com.zalvotra.edu.teacher.moudle.Mine.bean.ClassDetailDto
import com.zalvotra.edu.teacher.moudle.Mine.bean.OneToOneOrderBean
import com.zalvotra.edu.teacher.moudle.Mine.bean.ReceiveOrder
import com.zalvotra.edu.teacher.moudle.Mine.bean.ReceiveOrderDto
import com.zalvotra.edu.teacher.utils.TimeHelper
import com.zalvotra.edu.teacher.utils.selectUtil
import com.yu.common.toast.ToastUtils

import java.util.TreeMap

class MyClassSpokenPractice: BaseBarActivity() {

    /**
     * Starts as the intent extra; loadDetail replaces it with the order's teacherId whenever that
     * string is non-empty, and cancelOrder sends the latest value.
     */
    private var mTeacherId = 0
    private var mId = 0
    /**
     * Read from the intent only; loadDetail's local variable of the same name does not change it,
     * so cancelOrder always sends the launch value.
     */
    private var mOrderType = 0

    companion object {
        const val KEY_ID = "id"
        const val KEY_TEACHER_ID = "teacher_id"
        const val KEY_TYPE = "type"
        /**
         * Missing extras are not an error here: setView reads each one with a default of 0.
         */
        fun jump(context: Context,teacherId: Int,id: Int, type: Int) {
            val intent = Intent(context,MyClassSpokenPractice::class.java)
            intent.putExtra(KEY_TEACHER_ID, teacherId)
            intent.putExtra(KEY_ID, id)
            intent.putExtra(KEY_TYPE, type)
            context.startActivity(intent)
        }
    }

    private lateinit var textView: TextView
    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_my_class_spoken_practice)

        // Only the starting title; loadDetail may replace it with the deep-tutoring or
        // spoken-practice label.
        textView = bindText(R.id.action_title, "口语对练")

        intent?.apply {
            mTeacherId = getIntExtra(KEY_TEACHER_ID, 0)
            mId = getIntExtra(KEY_ID, 0)
            mOrderType = getIntExtra(KEY_TYPE, 0)
        }

       // Initial state before any detail arrives; loadDetail overwrites both visibilities after
       // every successful load.
       findViewById<TextView>(R.id.tv_cancle).visibility = View.GONE
       findViewById<RelativeLayout>(R.id.rl_receive_task).visibility = View.VISIBLE

        findViewById<TextView>(R.id.tv_cancle).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Skips the tap while the dialog is already open or before the first detail load
                // has filled data.
                if (!mCancelDialog.isShowing && data!=null){
                    // The penalty shown is deductionCicadas divided by 10; for example, a
                    // deduction of 200 is shown as 20 yuan, the same conversion cancelOrder uses
                    // in its success text.
                    var s = "学生还在等您讲课\n 如果取消将会扣除您"+data!!.deductionCicadas/10+"元补偿给学生"
                    mCancelDialog.setText(s)
                    mCancelDialog.show()
                }
            }

        })

        // Must run in setView because mCancelDialog and mCancelDialogSuccess are lateinit; using
        // either before this call would throw UninitializedPropertyAccessException.
        initDialog()

        findViewById<RelativeLayout>(R.id.rl_receive_task).setOnClickListener {
            data?.let { mStudent->
                if (mStudent.orderStatus == 1){
                  // Only reached for orderStatus 1. officeHours is parsed to a timestamp and
                  // reformatted as "yyyy-MM-dd HH:mm" for the confirmation dialog.
                  val start  = TimeHelper.longToString(TimeHelper.stringToTime(mStudent.officeHours), "yyyy-MM-dd HH:mm")
                    DialogOrderDayiReceive(
                        this@MyClassSpokenPractice,
                        object : DialogOrderDayiReceive.ClickListener {
                            override fun confirm() {
                                // Confirming sends the order's own id, not mId, and passes any
                                // non-null result to dealStatus.
                                ApiService.apiService(APP.getInstance())
                                    .takeOrderAppointment(mStudent.id,object :ApiListener<ReceiveOrderDto>{
                                        override fun onSuccess(t: ReceiveOrderDto?) {
                                            t?.data?.let { dealStatus(it) }
                                        }

                                        // A failed take request shows nothing and leaves the
                                        // screen as it was.
                                        override fun onFailure(t: ReceiveOrderDto?, errMsg: String?) {
                                        }

                                    })
                            }

                        },start.toString()
                    ).show()
                }

            }

        }

    }

    /**
     * loadDetail calls this after each load that returns orderStatus 18. setOnClickListener
     * replaces the earlier listener, so repeated calls never stack handlers. Both requests close
     * the screen on success and toast the server message on failure.
     */
    fun confirmCourse(){
        //确定接单
        findViewById<TextView>(R.id.tv_accept_appointment).setOnClickListener {
            data?.let {  mStudent->
                ApiService.apiService(APP.getInstance()).confirmAppoint(mStudent.id,
                    object :ApiListener<BaseResp>{
                        override fun onSuccess(walletBean: BaseResp?) {
                            finish()
                        }

                        override fun onFailure(t: BaseResp?, errMsg: String?) {
                            ToastUtils.show(errMsg)
                        }

                    })
            }
        }
        //拒绝接单
        findViewById<TextView>(R.id.tv_reject_appointment).setOnClickListener {
            data?.let { mStudent->
                ApiService.apiService(APP.getInstance()).rejectAppoint(mStudent.id,object : ApiListener<BaseResp> {
                    override fun onSuccess(walletBean: BaseResp?) {
                        finish()
                    }

                    override fun onFailure(t: BaseResp?, errMsg: String?) {
                        ToastUtils.show(errMsg)
                    }

                })
            }
        }

    }
    //接单结果 成功后刷新详情
    private fun dealStatus(studentConfirmOrderBean: ReceiveOrder) {
        // Status 1 means the order was taken; confirming the success dialog calls loadDetail, so
        // the screen shows the new status. Any other status shows the server's message in the
        // time-conflict dialog, whose confirm does nothing more.
        if (studentConfirmOrderBean.status == 1) {
            DialogReceiveSuccess(
                this,
                object : DialogReceiveSuccess.ClickListener {
                    override fun confirm() {
                        loadDetail()
                    }
                },

            ).show()
        } else {
            val dialog = DialogReceiveTimeConflict(
                this,
                object : DialogReceiveTimeConflict.ClickListener {
                    override fun confirm() {
                    }
                },

            )
            dialog.setText(studentConfirmOrderBean.message)
            dialog.show()
        }
    }

    /**
     * Created once in initDialog and reused; the tv_cancle handler checks isShowing before showing
     * it.
     */
    private lateinit var mCancelDialog: DialogCancelLesson

    /**
     * Builds both dialogs once. Confirming the cancel dialog starts cancelOrder, and confirming
     * the success dialog closes it and the activity, so a finished cancellation always leaves the
     * screen.
     */
    private fun initDialog(){
        mCancelDialog = DialogCancelLesson(
            this,
            object : DialogCancelLesson.ClickListener {
                override fun confirm() {
                    cancelOrder()
                }

            },

        )
        mCancelDialogSuccess = DialogCancelLessonSuccess(
            this,
            object : DialogCancelLessonSuccess.ClickListener {
                override fun confirm() {
                    mCancelDialogSuccess.dismiss()
                    finish()
                }

            },

        )
    }

    private lateinit var mCancelDialogSuccess: DialogCancelLessonSuccess

    /**
     * Reloads each time the screen returns to the foreground, so status changes made elsewhere
     * appear without a manual refresh.
     */
    override fun onResume() {
        super.onResume()
        loadDetail()

    }

    /**
     * Null until the first successful loadDetail; each later success replaces it, and every click
     * handler reads the latest value.
     */
    var data: OneToOneOrderBean?=null
    //加载详情
    private fun loadDetail(){
        ApiService.apiService(APP.getInstance())
            .getClassDeatil(mId,2,object : ApiListener<ClassDetailDto> {
                override fun onSuccess(t: ClassDetailDto?) {
                    t?.let { dto ->
                        dto.data?.let {mStudent->
                            data = mStudent

                            // teacherId is a string; toInt throws NumberFormatException if it is
                            // not a decimal integer.
                            if (!TextUtils.isEmpty(mStudent.teacherId)){
                                mTeacherId = mStudent.teacherId.toInt()
                            }

                            // Status 18 shows accept and reject and hides the take button and time
                            // line; other statuses do the reverse. tv_cancle's visibility set here
                            // is later overwritten by the orderStatus 7 check.
                            if (mStudent.orderStatus == 18) {
                                findViewById<TextView>(R.id.tv_receive_task).visibility =
                                    View.GONE
                                findViewById<TextView>(R.id.tv_time_open_class_2).visibility =
                                    View.GONE
                                findViewById<TextView>(R.id.tv_reject_appointment).visibility =
                                    View.VISIBLE
                                findViewById<TextView>(R.id.tv_accept_appointment).visibility =
                                    View.VISIBLE
                                findViewById<TextView>(R.id.tv_cancle).visibility =
                                    View.GONE

                                confirmCourse()

                            } else {
                                findViewById<TextView>(R.id.tv_receive_task).visibility =
                                    View.VISIBLE
                                findViewById<TextView>(R.id.tv_time_open_class_2).visibility =
                                    View.VISIBLE
                                findViewById<TextView>(R.id.tv_reject_appointment).visibility =
                                    View.GONE
                                findViewById<TextView>(R.id.tv_accept_appointment).visibility =
                                    View.GONE
                                findViewById<TextView>(R.id.tv_cancle).visibility =
                                    View.VISIBLE
                            }


                            // Maps orderStatus to the student-state label: 2, 5 and 11 get the red
                            // circle and text, 7 and 3 the blue ones, and any other value shows
                            // "-----" in blue.
                            if (data!!.orderStatus == 2) {
                                findViewById<TextView>(R.id.tv_student_status).text =
                                    "等待学生确认"
                                findViewById<ImageView>(R.id.iv_student_status).setBackgroundResource(R.drawable.shape_circle)
                                findViewById<TextView>(R.id.tv_student_status).setTextColor(
                                    resources.getColor(R.color.color_FF3B30)
                                )
                            } else if (data!!.orderStatus ==7) {
                                findViewById<TextView>(R.id.tv_student_status).text =
                                    "成功约课"
                                findViewById<ImageView>(R.id.iv_student_status).setBackgroundResource(R.drawable.shape_circle_3390ff)
                                findViewById<TextView>(R.id.tv_student_status).setTextColor(
                                    resources.getColor(R.color.color_3390FF)
                                )
                            }
                            else if (data!!.orderStatus == 3) {
                                findViewById<TextView>(R.id.tv_student_status).text =
                                    "已完成"
                                findViewById<ImageView>(R.id.iv_student_status).setBackgroundResource(R.drawable.shape_circle_3390ff)
                                findViewById<TextView>(R.id.tv_student_status).setTextColor(
                                    resources.getColor(R.color.color_3390FF)
                                )
                            } else if (data!!.orderStatus == 5) {
                                findViewById<TextView>(R.id.tv_student_status).text =
                                    "已被学生拒绝"
                                findViewById<ImageView>(R.id.iv_student_status).setBackgroundResource(R.drawable.shape_circle)
                                findViewById<TextView>(R.id.tv_student_status).setTextColor(
                                    resources.getColor(R.color.color_FF3B30))
                            } else if (data!!.orderStatus == 11) {
                                findViewById<TextView>(R.id.tv_student_status).text =
                                    "取消约课"
                                findViewById<ImageView>(R.id.iv_student_status).setBackgroundResource(R.drawable.shape_circle)
                                findViewById<TextView>(R.id.tv_student_status).setTextColor(
                                    resources.getColor(R.color.color_FF3B30)
                                )
                            } else {
                                findViewById<TextView>(R.id.tv_student_status).text =
                                    "-----"
                                findViewById<ImageView>(R.id.iv_student_status).setBackgroundResource(
                                    R.drawable.shape_circle_3390ff)
                                findViewById<TextView>(R.id.tv_student_status).setTextColor(
                                    resources.getColor(R.color.color_3390FF))
                            }

                            //上课时间

                            var timeStamps = TimeHelper.stringToTime(mStudent.officeHours)

                            // One formatted start time fills three views; for example, a start at
                            // 9:30 on 5 March 2024 reads "2024年03月05日 09:30上课".
                            val mTime =
                                TimeHelper.longToString(timeStamps, "yyyy年MM月dd日 HH:mm")
                            findViewById<TextView>(R.id.tv_practice_class_time_content).text = mTime + "上课"
                            findViewById<TextView>(R.id.tv_time_open_class_2).text = mTime + "上课"
                            findViewById<TextView>(R.id.tv_tip).text = mTime + "上课 请在开课前3分钟使用电脑登录教师后台进入课堂进行上课"

                            // With no userBean, the avatar, name, school and grade keep whatever
                            // the previous load or the layout set.
                            mStudent.userBean?.let{
                                GlideUtil.loadNetCircleCrop(
                                    this@MyClassSpokenPractice,
                                    it.pic,
                                    findViewById<ImageView>(R.id.iv_student_header)
                                )
                                findViewById<TextView>(R.id.tv_student_name).text = it.nickname
                                findViewById<TextView>(R.id.tv_student_school).text = it.schoolName
                                findViewById<TextView>(R.id.tv_student_grade).text = selectUtil.getLevelClass2(it.gradeId)
                            }

                            // Local value that hides the mOrderType field inside this callback.
                            var mOrderType = mStudent.orderStatus
                            //深度辅导
                            mStudent?.let { it ->
                                it.siteBean?.let {
                                    // A siteBean switches the title and theme row to deep tutoring
                                    // and shows the site name.
                                    textView.setText("深度辅导")
                                    findViewById<TextView>(R.id.tv_practice_theme).text = "【深度辅导】"
                                    findViewById<TextView>(R.id.tv_practice_theme_content).text =
                                        it.siteName
                                }
                            }
                            //口语老师
                            if ("1" == mStudent.teacherType) {
                                // Only the exact string "1" picks the native-speaker rate; any
                                // other teacherType, null included, shows the Chinese-teacher
                                // rate.
                                findViewById<TextView>(R.id.tv_practice_teacher_content).text =
                                    "母语外教40知了币/分钟"
                            } else {

                                findViewById<TextView>(R.id.tv_practice_teacher_content).text =
                                    "专业中教20知了币/分钟"
                            }
                            // Runs after the siteBean block, so when both siteBean and themeBean
                            // are present the title and theme row end up showing spoken practice
                            // and the theme name.
                            if (mStudent.themeBean != null) {
                                textView.setText("口语对练")
                                findViewById<TextView>(R.id.tv_practice_theme).text = "【对练主题】"
                                findViewById<TextView>(R.id.tv_practice_theme_content).text =mStudent.themeBean.themeName
                            }

                           // The blue background marks the take button as active only for status
                           // 1, the only status for which the take click does anything.
                           if (mStudent.orderStatus == 1) {
                               findViewById<RelativeLayout>(R.id.rl_receive_task).visibility = View.VISIBLE
                               findViewById<TextView>(R.id.tv_receive_task).setBackgroundResource(R.drawable.shape_r19_3390ff_1)
                           }else{
                               findViewById<TextView>(R.id.tv_receive_task).setBackgroundResource(R.drawable.shape_r19_cccccc_1)
                           }
                            // Last word on these two views. Only status 7 hides the take area and
                            // shows cancel; every other status, including 18, shows the take area
                            // and hides cancel.
                            if (mStudent.orderStatus == 7) {
                                findViewById<RelativeLayout>(R.id.rl_receive_task).visibility = View.GONE
                                findViewById<TextView>(R.id.tv_cancle).visibility = View.VISIBLE
                            }
                            else {
                                findViewById<RelativeLayout>(R.id.rl_receive_task).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_cancle).visibility = View.GONE
                            }

                            // Reset before the when, so a coursewareStatus outside 0 to 3 shows
                            // "not uploaded" instead of the previous load's label.
                            findViewById<TextView>(R.id.tv_class_zip_status).text =
                                "未上传课件"
                            findViewById<ImageView>(R.id.iv_class_zip_status).setBackgroundResource(
                                R.drawable.shape_circle_666666
                            )
                            //课件上传状态 0未上传课件 1待审核 2审核通过 3重新上传课件

                                when(mStudent.coursewareStatus){
                                    0->{
                                        findViewById<TextView>(R.id.tv_class_zip_status).text =
                                            "未上传课件"
                                        findViewById<ImageView>(R.id.iv_class_zip_status).setBackgroundResource(
                                            R.drawable.shape_circle_666666
                                        )
                                    }
                                    1->{
                                        findViewById<TextView>(R.id.tv_class_zip_status).text = "待审核课件"
                                        findViewById<ImageView>(R.id.iv_class_zip_status).setBackgroundResource(R.drawable.shape_circle_3390ff)
                                    }
                                    2->{
                                        findViewById<TextView>(R.id.tv_class_zip_status).text =
                                            "审核通过"
                                        findViewById<ImageView>(R.id.iv_class_zip_status).setBackgroundResource(R.drawable.shape_circle_3390ff)
                                    }
                                    3->{
                                        findViewById<TextView>(R.id.tv_class_zip_status).text = "重新上传课件"
                                        findViewById<ImageView>(R.id.iv_class_zip_status).setBackgroundResource(R.drawable.shape_circle)
                                    }

                                }



                            }
                        }
                    }
                    // A failed load leaves data and every view as they were, so the buttons keep
                    // acting on the previous detail.
                    override fun onFailure(t: ClassDetailDto?, errMsg: String?) {

                    }

                })

    }
    //取消订单
    private fun cancelOrder(){
        val all = TreeMap<String, Any>()
        all["teacherId"] = mTeacherId
        all["orderId"] = mId
        all["type"] = mOrderType
        // Sends the mTeacherId, mId and mOrderType fields as they stand when the cancel dialog is
        // confirmed.
        ApiService.apiService(APP.getInstance())
            .quitClassByTeacher(mTeacherId,mId,mOrderType,object : ApiListener<BaseResp> {
                override fun onSuccess(t: BaseResp) {
                    // Closes the confirmation before the result dialog appears, so the two never
                    // show at once.
                    mCancelDialog.dismiss()

                    // The penalty text is built only if data is non-null; without it the success
                    // dialog is not shown, and the screen stays open.
                    data?.let{
                        val money = """已扣除您${it.deductionCicadas/10}元违约金"""
                        mCancelDialogSuccess.setText(money)
                        // Prevents showing the success dialog a second time if it is already on
                        // screen.
                        if (!mCancelDialogSuccess.isShowing) {
                            mCancelDialogSuccess.show()
                        }
                    }
                }

                override fun onFailure(t: BaseResp?, errMsg: String?) {
                    ToastUtils.show(errMsg)
                }

            })
    }

    /**
     * Picks a label from two codes. orderType 1 gives reservation Q&A for classType 1 and instant
     * Q&A otherwise; any other orderType gives deep tutoring for classType 1 and spoken practice
     * otherwise. For example, getText(2, 3) returns "口语对练".
     */
    fun getText(orderType: Int, classType: Int): String {
        return when (orderType) {
            1 -> {
                when (classType) {
                   1->"预约答疑"
                    else->"即时答疑"
                }
            }
            else -> {
                when (classType) {
                    1->"深度辅导"
                    else->"口语对练"
                }

            }
        }
    }

    /**
     * Left empty because the detail request runs in onResume, which also covers the first display.
     */
    override fun loadData(savedInstanceState: Bundle?) {
    }
}
