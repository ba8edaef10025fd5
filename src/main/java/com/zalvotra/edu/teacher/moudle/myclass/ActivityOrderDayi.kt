/*
 * Shows one question-answering order to the teacher and lets them act on it: take it, accept or
 * reject it, cancel it, or enter the live room. The order id, teacher id and type come from the
 * extras set by jump. Every onResume calls loadDetail, which stores the server detail in data and
 * sets up the views and click actions from orderStatus. Status 1 offers taking the order through
 * dealStatus. Status 18 shows accept and reject through confirmCourse. Some statuses enable
 * enterRoom, which logs in, creates a classroom, checks camera and microphone permission, then
 * opens the whiteboard screen.
 */
package com.zalvotra.edu.teacher.moudle.myclass

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONArray
import com.tbruyelle.rxpermissions2.Permission
import com.zalvotra.edu.teacher.APP
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.api.ApiListener
import com.zalvotra.edu.teacher.api.ApiService
import com.zalvotra.edu.teacher.base.BaseBarActivity
import com.zalvotra.edu.teacher.base.BaseFragment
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
import com.zalvotra.edu.teacher.moudle.adapter.PageAdapter
import com.zalvotra.edu.teacher.moudle.im.WhiteBoardActivity2
import com.zalvotra.edu.teacher.moudle.im.core.TICManager
import com.zalvotra.edu.teacher.utils.LocalDataUtils
import com.zalvotra.edu.teacher.utils.StringUtils
import com.zalvotra.edu.teacher.utils.TimeHelper
import com.zalvotra.edu.teacher.utils.permissions.MorePermissionsCallBack
import com.zalvotra.edu.teacher.utils.permissions.PermissionManager
import com.zalvotra.edu.teacher.utils.selectUtil
import com.yu.common.toast.ToastUtils
import kotlinx.android.synthetic.main.activity_order_dayi.*
import java.util.TreeMap

class ActivityOrderDayi : BaseBarActivity() {
    /**
     * Adapter for the image pager; it is replaced with a new PageAdapter each time loadDetail
     * finds question images.
     */
    lateinit var mAdapter: PageAdapter
    /**
     * One ImageFragment per question image URL; loadDetail clears and refills it on every
     * successful load.
     */
    lateinit var mFragment: MutableList<BaseFragment>
    /**
     * Order id from the KEY_ID extra, or 0 if missing; used both to fetch the detail and to cancel
     * the order.
     */
    private var mId = 0
    private var mOrderType = 0
    private lateinit var mCancelDialog: DialogCancelLesson
    private lateinit var mCancelDialogSuccess: DialogCancelLessonSuccess
    /**
     * Starts from the KEY_TEACHER_ID extra and is overwritten by the loaded order's teacherId when
     * that is non-null, so cancelOrder uses the server value once a load has succeeded.
     */
    var mTeacherId = 0

    /**
     * Stays null until the first successful loadDetail; every click handler checks it first, so
     * taps before then do nothing.
     */
    var data: OneToOneOrderBean? = null
    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_order_dayi)
        mFragment = ArrayList()
        bindText(com.yu.common.R.id.action_title, "预约答疑")
        // The cancel button opens the confirm dialog only when it is not already showing and the
        // order has loaded, because the penalty text needs data.
        tv_opera.setOnClickListener {
            if (mCancelDialog != null && !mCancelDialog!!.isShowing) {
                if (data != null) {
                    // The penalty shown is deductionCicadas divided by 10; for example 50 shows 5,
                    // and if the field is an integer, 55 also shows 5.
                    mCancelDialog!!.setText("学生还在等您讲课\n如果取消将会扣除您${data!!.deductionCicadas / 10}元补偿给学生")
                    mCancelDialog!!.show()
                }
            }
        }

        // Missing extras leave each value at 0.
        intent?.let {
            mTeacherId = it.getIntExtra(KEY_TEACHER_ID, 0)
            mId = it.getIntExtra(KEY_ID, 0)
            mOrderType = it.getIntExtra(KEY_TYPE, 0)
        }


        // The lateinit dialogs must be built here before any click can reach them, or accessing
        // them would throw.
        initDialog()

        //进入直播间
        tv_enter_live_room.setOnClickListener {
            // This first handler only acts for orderStatus 1 (not yet taken); enterRoom later
            // replaces it with the live-room handler, since a view keeps only one click listener.
            data?.let {
                if (data!!.orderStatus == 1) {
                    //未领取
                    val message =
                        TimeHelper.longToString(TimeHelper.stringToTime(it.officeHours), "yyyy-MM-dd HH:mm")
                    DialogOrderDayiReceive(this, object : DialogOrderDayiReceive.ClickListener {
                        override fun confirm() {
                            ApiService.apiService(APP.getInstance())
                                .takeOrderAnswer(it.id, object : ApiListener<ReceiveOrderDto> {
                                    override fun onSuccess(t: ReceiveOrderDto?) {
                                        t?.data?.let {
                                            dealStatus(it)
                                        }
                                    }

                                    // A failed take request shows nothing to the user.
                                    override fun onFailure(t: ReceiveOrderDto?, errMsg: String?) {
                                    }

                                })
                        }

                    }, "$message").show()
                }
            }
        }
    }

    /**
     * A result status of 1 means the order was taken; confirming the success dialog reloads the
     * detail so the screen moves to the new status. Any other status shows the server's message in
     * the time-conflict dialog, whose confirm does nothing more.
     */
    fun dealStatus(it: ReceiveOrder) {
        if (it.status == 1) {
            DialogReceiveSuccess(this, object : DialogReceiveSuccess.ClickListener {
                override fun confirm() {
                    loadDetail()
                }

            }).show()
        } else {
            DialogReceiveTimeConflict(this, object : DialogReceiveTimeConflict.ClickListener {
                override fun confirm() {
                }

            }).apply {
                setText(it.message)
                show()
            }
        }
    }

    /**
     * Called from loadDetail only when orderStatus is 18. Each call replaces the accept and reject
     * listeners, so calling it again on a later load adds no extra calls.
     */
    fun confirmCourse() {
        tv_accept.setOnClickListener {
            data?.let {
                ApiService.apiService(APP.getInstance())
                    .confirmDayi(data!!.id, object : ApiListener<BaseResp> {
                        override fun onSuccess(walletBean: BaseResp?) {
                            // On success the screen closes; the previous screen shows the new
                            // state.
                            finish()
                        }

                        override fun onFailure(t: BaseResp?, errMsg: String?) {
                            // On failure the server's error message is shown and the screen stays
                            // open.
                            ToastUtils.show(errMsg)
                        }
                    })
            }
        }
        tv_reject.setOnClickListener {
            data?.let {
                ApiService.apiService(APP.getInstance())
                    .rejectDayi(data!!.id, object : ApiListener<BaseResp> {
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

    /**
     * Replaces the live-room click handler. A tap logs in to TICManager, then creates a classroom,
     * then checks permissions; each step starts only from the previous step's success callback.
     */
    fun enterRoom() {
        //进入直播间
        tv_enter_live_room.setOnClickListener {
            data?.let {
                val ticManager = TICManager.getInstance()
                // Logs in with the IM id and user signature held by LocalDataUtils.
                ticManager.login(LocalDataUtils.getImid(),
                    LocalDataUtils.getUserSig(), object : TICManager.TICCallback<Any> {
                        override fun onSuccess(data: Any?) {
                            ticManager.createClassroom(LocalDataUtils.getTeacherId(),
                                0, object : TICManager.TICCallback<Any> {
                                    override fun onSuccess(data: Any?) {
                                        // `it` is the order data captured when the button was
                                        // tapped, so the id and teacherId passed on match the
                                        // order shown at that moment.
                                        checkPermission(it.id, it.teacherId.toInt())
                                    }

                                    override fun onError(module: String?, errCode: Int, errMsg: String?) {
                                        ToastUtils.show(errMsg)
                                    }
                                })
                        }

                        override fun onError(module: String?, errCode: Int, errMsg: String?) {
                            // A login failure is only logged, so the tap seems to do nothing.
                            Log.d("OrderDayi", "errMsg1 $errMsg")
                        }
                    })
            }

        }
    }

    /**
     * Builds both cancel dialogs once per activity. Confirming the first one sends the cancel
     * request; confirming the success dialog closes it and leaves the screen.
     */
    private fun initDialog() {
        mCancelDialog = DialogCancelLesson(this, object : DialogCancelLesson.ClickListener {
            override fun confirm() {
                cancelOrder()
            }
        })
        mCancelDialogSuccess =
            DialogCancelLessonSuccess(this, object : DialogCancelLessonSuccess.ClickListener {
                override fun confirm() {
                    mCancelDialogSuccess.dismiss()
                    finish()
                }
            })
    }

    /**
     * Cancels the order using the id and type from the intent and the current mTeacherId.
     */
    private fun cancelOrder() {
        val param = TreeMap<String, Int>().apply {
            put("teacherId", mTeacherId)
            put("orderId", mId)
            put("type", mOrderType)
        }

        ApiService.apiService(APP.getInstance()).quitClassByTeacher(
            mTeacherId,
            mId,
            mOrderType,
            object : ApiListener<BaseResp> {
                override fun onSuccess(t: BaseResp) {
                    mCancelDialog!!.dismiss()
                    //这里应该只是不可点击
                    tv_opera.setBackgroundResource(R.drawable.shape_r4_cccccc)
                    tv_opera.isEnabled = false
                    // Reads data without a null check; this is reached only from the cancel
                    // dialog, which opens only after data has loaded.
                    mCancelDialogSuccess!!.setText("已扣除您${data!!.deductionCicadas / 10}元违约金")

                    mCancelDialogSuccess?.let {
                        if (!mCancelDialogSuccess!!.isShowing) {
                            mCancelDialogSuccess!!.show()
                        }
                    }
                }

                override fun onFailure(t: BaseResp?, errMsg: String?) {
                    ToastUtils.show(errMsg)
                }
            })
    }

    /**
     * Left empty because loading happens in onResume.
     */
    override fun loadData(savedInstanceState: Bundle?) {

    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen returns to the foreground, for example after the whiteboard
        // screen or a dialog-driven status change.
        loadDetail()
    }

    /**
     * Fetches the order detail with the order id and a second argument of 1, then rebuilds the
     * whole screen from it.
     */
    private fun loadDetail() {
        ApiService.apiService(APP.getInstance()).getClassDeatil(
            mId,
            1,
            object : ApiListener<ClassDetailDto> {
                override fun onSuccess(t: ClassDetailDto?) {
                    t?.data?.let {
                        data = it

                        if (data!!.teacherId != null) {
                            mTeacherId = data!!.teacherId.toInt()
                        }

                        data?.let {
                            // teacherType "1" selects the first rate label; any other value,
                            // including null, selects the second.
                            if ("1" == data!!.teacherType) {
                                tv_teacher_type.setText("母语外教40知了币/分钟")
                            } else {
                                tv_teacher_type.setText("专业中教20知了币/分钟")
                            }

                            val enterLiveRoom: TextView = findViewById(R.id.tv_enter_live_room)
                            val timeOpenClass: TextView = findViewById(R.id.tv_time_open_class)
                            val accept: TextView = findViewById(R.id.tv_accept)
                            val reject: TextView = findViewById(R.id.tv_reject)
                            // Status 18 swaps the live-room button and start-time label for accept
                            // and reject buttons.
                            if (data!!.orderStatus == 18) {
                                enterLiveRoom.visibility = View.GONE
                                timeOpenClass.visibility = View.GONE
                                accept.visibility = View.VISIBLE
                                reject.visibility = View.VISIBLE
                                confirmCourse()
                            } else {
                                enterLiveRoom.visibility = View.VISIBLE
                                timeOpenClass.visibility = View.VISIBLE
                                accept.visibility = View.GONE
                                reject.visibility = View.GONE
                            }
                            // An empty officeHours falls back to a fixed string so that parsing
                            // and formatting below still get a value.
                            val start: Long = if (StringUtils.isEmpty(data!!.officeHours)) {
                                TimeHelper.stringToTime("2021-01-01:01:01")
                            } else {
                                TimeHelper.stringToTime(data!!.officeHours)
                            }
                            val startTime = TimeHelper.longToString(start, "yyyy年MM月dd日 HH:mm")
                            //开课前3分钟内或课程状态允许时可进入直播
                            val cha = start - System.currentTimeMillis()
                            // && binds tighter than ||, so status 12 or 13 enables entry at any
                            // time. Status 7 needs the start to be 1 to 180000 ms away: 120000 ms
                            // ahead enables the button, while 300000 ms ahead or any time after
                            // the start leaves it grey.
                            if (cha > 0 && cha <= 3 * 60 * 1000 && data?.orderStatus == 7 || data!!.orderStatus == 12 || data!!.orderStatus == 13) {
                                enterRoom()
                                tv_enter_live_room.setText("进入直播")
                                tv_enter_live_room.setBackgroundResource(R.drawable.shape_r19_3390ff_1)
                            } else {
                                tv_enter_live_room.setBackgroundResource(R.drawable.shape_r19_cccccc_1)
                            }
                            tv_class_time.setText("${startTime}上课")
                            tv_time_open_class.setText("${startTime}上课")

                            GlideUtil.loadNetCircleCrop(
                                this@ActivityOrderDayi,
                                data!!.userBean.pic,
                                iv_student_header
                            )
                            tv_student_name.setText(data!!.userBean.nickname)
                            tv_student_school.setText(data!!.userBean.schoolName)
                            tv_student_grade.setText(
                                selectUtil.getLevelClass2(
                                    data!!.userBean.gradeId
                                )
                            )

                            tv_content.setText(data!!.description)

                            // Parses the question image field as a JSON array of strings; the
                            // check below covers both a null and an empty result.
                            val images =
                                JSONArray.parseArray(data!!.questionImageUrl, String::class.java)

                            if (images != null && images.size > 0) {

                                // Clears first so that reloading does not duplicate pages.
                                mFragment.clear()

                                for (url in images) {
                                    mFragment.add(ImageFragment().apply { this.url = url })
                                }

                                mAdapter = PageAdapter(supportFragmentManager, mFragment)

                                vp.setAdapter(mAdapter)

                                vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                                    override fun onPageScrollStateChanged(p0: Int) {

                                    }

                                    override fun onPageScrolled(
                                        p0: Int,
                                        p1: Float,
                                        p2: Int
                                    ) {

                                    }

                                    // Pages are zero-based, so page 0 shows as 1; for example 3
                                    // images on the second page show 2 and /3.
                                    override fun onPageSelected(p0: Int) {
                                        tv_total.setText("/${images.size}")
                                        tv_current.setText((p0 + 1).toString())
                                    }

                                })

                                // Sets the counter for the first page because selecting a page
                                // does not fire on the initial display.
                                tv_total.setText("/${images.size}")
                                tv_current.setText(1.toString())
                                vp.visibility = View.VISIBLE
                                tv_current.visibility = View.VISIBLE
                                tv_total.visibility = View.VISIBLE
                            } else {
                                // With no images, the pager and its counter are hidden.
                                vp.visibility = View.GONE
                                tv_current.visibility = View.GONE
                                tv_total.visibility = View.GONE
                            }

                            // Runs after the time check, so a status 1 order always shows the blue
                            // take-task button, whatever the branch above chose.
                            if (data!!.orderStatus == 1) {
                                tv_enter_live_room.setText("领取任务")
                                tv_enter_live_room.setBackgroundResource(R.drawable.shape_r19_3390ff_1)
                            }

                            // The cancel button is shown only for status 7, and the button label
                            // is reset to the enter-live text.
                            if (data!!.orderStatus == 7) {
                                tv_enter_live_room.setText("进入直播")
                                tv_opera.visibility = View.VISIBLE
                            } else {
                                tv_opera.visibility = View.GONE
                            }

                        }
                    }
                }

                // A failed load changes nothing, so the screen keeps its previous state.
                override fun onFailure(t: ClassDetailDto?, errMsg: String?) {
                }

            })
    }

    companion object {
        const val KEY_ID = "id"
        const val KEY_TEACHER_ID = "teacher_id"
        const val KEY_TYPE = "type"

        /**
         * The only entry point shown here; it packs the three values that setView reads back under
         * the same keys.
         */
        fun jump(context: Context, teacherId: Int, id: Int, type: Int) {
            val intent = Intent(context, ActivityOrderDayi::class.java)
            intent.putExtra(KEY_TEACHER_ID, teacherId)
            intent.putExtra(KEY_ID, id)
            intent.putExtra(KEY_TYPE, type)
            context.startActivity(intent)
        }
    }

    /**
     * Passes the student id, teacher id, order id, image JSON, office hours and description to the
     * whiteboard screen. It reads data without a null check, which holds because enterRoom acts
     * only when data is present.
     */
    private fun launchClassManagerActivity(id: Int, teacherId: Int) {
        val intent = Intent(activity, WhiteBoardActivity2::class.java)
        intent.putExtra("USERID", data!!.userId)
        intent.putExtra("teacherId", teacherId) //这个是老师id
        intent.putExtra("id", id) // 这个id是订单orderId
        intent.putExtra("from", 0)
        intent.putExtra("img", data!!.questionImageUrl)
        intent.putExtra("incomeRoom", 0)
        intent.putExtra("officeHour", data!!.officeHours)
        intent.putExtra("text", data!!.description)
        launchHelper.startActivity(intent)
    }


    /**
     * The whiteboard opens only when both camera and microphone permissions are granted; a refusal
     * or a rationale request does nothing.
     */
    @SuppressLint("CheckResult")
    fun checkPermission(id: Int, teacherId: Int) {
        PermissionManager.getInstance(this)
            .checkMorePermission(object : MorePermissionsCallBack() {
                override fun permissionGranted(vararg permission: String) {
                    launchClassManagerActivity(id, teacherId)
                }

                override fun permissionShouldShowRequestPermissionRationale(permission: Permission) {

                }

                override fun permissionRejected(permission: Permission) {

                }
            }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }
}
