/*
 * Drives a teacher's home tab. On setup it wires the click handlers, builds the duty confirmation
 * dialog and requests the teacher's lessons. Every resume refreshes the per-minute price, the
 * online student count and the lessons again. A lesson result is shown as a count plus its first
 * entry, which is kept in lessonBean so the order row's click can open the matching screen.
 * Turning the duty switch on goes through the dialog, while turning it off calls the offline
 * request directly; network callbacks return early once the view is gone.
 */
package com.zalvotra.edu.teacher.moudle.home.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zalvotra.edu.teacher.APP
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.api.ApiListener
import com.zalvotra.edu.teacher.api.ApiService
import com.zalvotra.edu.teacher.base.BaseFragment
import com.zalvotra.edu.teacher.base.BaseResp
import com.zalvotra.edu.teacher.dialog.DialogDayiDutyTip
import com.zalvotra.edu.teacher.moudle.Mine.bean.LessonBean
import com.zalvotra.edu.teacher.moudle.Mine.bean.LessonListDto
import com.zalvotra.edu.teacher.moudle.Mine.presenter.MyFragmentPresenter
import com.zalvotra.edu.teacher.moudle.Mine.presenter.myViewer
import com.zalvotra.edu.teacher.moudle.bean.OnlineBean
import com.zalvotra.edu.teacher.moudle.login.bean.InfoBean
import com.zalvotra.edu.teacher.moudle.myclass.ActivityOrderDayi
import com.zalvotra.edu.teacher.moudle.myclass.ActivityTaskHome
import com.zalvotra.edu.teacher.moudle.myclass.MyClassActivity
import com.zalvotra.edu.teacher.moudle.myclass.MyClassSpokenPractice
import com.zalvotra.edu.teacher.utils.LocalDataUtils
import com.zalvotra.edu.teacher.utils.TimeHelper
import com.yu.common.toast.ToastUtils

class TaskHomeFragment : BaseFragment(), myViewer {
    /**
     * Built in initDialog from setView, so it exists before any switch toggle can reach the
     * checked listener.
     */
    private lateinit var mDialogDayiDutyTip: DialogDayiDutyTip
    /**
     * The presenter takes this fragment as its viewer, but the viewer callbacks below are left
     * empty here.
     */
    private val mPresenter = MyFragmentPresenter(this)

    override fun getContentViewId() = R.layout.fragment_task_home


    /**
     * initClick uses requireView, so setView must run only once the view exists. The dialog it
     * builds is needed by the switch listener.
     */
    override fun setView(savedInstanceState: Bundle?) {
        initClick()
        initDialog()

        loadNetData()

    }

    private fun initDialog() {
        mDialogDayiDutyTip =
            DialogDayiDutyTip(
                requireContext(),
                object : DialogDayiDutyTip.ClickListener {
                    // Goes online without waiting for the response and closes the dialog right
                    // away, so the switch stays checked whatever the request returns.
                    override fun confirm() {
                        onLine()
                        mDialogDayiDutyTip.dismiss()
                    }
                },
            )
    }

    private fun onLine() {
        // Both callbacks are empty, so neither success nor failure of going online is reported to
        // the user.
        ApiService.apiService(APP.getInstance()).onlineTeacher(object : ApiListener<BaseResp> {
            override fun onSuccess(t: BaseResp?) {

            }

            override fun onFailure(t: BaseResp?, errMsg: String?) {

            }
        })
    }

    private fun offLine() {
        ApiService.apiService(APP.getInstance()).offLineTeacher(object : ApiListener<BaseResp> {
            override fun onSuccess(t: BaseResp?) {

            }

            // The teacher is still on duty: the message is shown and the switch goes back on.
            override fun onFailure(t: BaseResp?, errMsg: String?) {
                ToastUtils.show(errMsg)
                // Setting isChecked to true runs the switch listener again, which takes the
                // checked branch and shows the duty dialog.
                view?.findViewById<CheckBox>(R.id.switch_button)?.isChecked = true
            }
        })

    }


    private fun initClick() {

        requireView().findViewById<TextView>(R.id.tv_my_class_more).setOnClickListener {
            // The activity?.let guard skips navigation when the fragment is not attached to an
            // activity.
            activity?.let {
                it.startActivity(Intent(it, MyClassActivity::class.java))
            }
        }
        requireView().findViewById<ImageView>(R.id.iv_task_home).setOnClickListener {
            activity?.let {
                it.startActivity(Intent(it, ActivityTaskHome::class.java))
            }
        }
        requireView().findViewById<LinearLayout>(R.id.ll_order_lesson)
            .setOnClickListener {
                // lessonBean is null until loadNetData returns a non-empty list, and a click does
                // nothing until then. An orderType of 1 opens ActivityOrderDayi, and any other
                // value opens MyClassSpokenPractice.
                val bean = this.lessonBean
                bean?.let {
                    if (it.orderType == 1) {
                        ActivityOrderDayi.jump(requireContext(), it.teacherId, it.id, it.orderType)
                    } else {
                        MyClassSpokenPractice.jump(
                            requireContext(),
                            it.teacherId,
                            it.id,
                            it.orderType,
                        )
                    }
                }
            }

        // The dialog text is rebuilt on each toggle, so it always uses the teacher name stored at
        // that moment.
        requireView().findViewById<CheckBox>(R.id.switch_button)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                mDialogDayiDutyTip.setText(
                    "  尊敬的${LocalDataUtils.getTeacherName()}老师，" +
                        "开启值班学生将看到您的值班信息，如果您不能即时接单请关闭值班，否则将会扣您5元押金！",
                )
                if (isChecked) {
                    mDialogDayiDutyTip.show()
                } else {
                    offLine()
                }
            }

    }

    /**
     * loadNetData also runs from setView, so lessons are requested again every time the fragment
     * resumes.
     */
    override fun onResume() {
        super.onResume()
        showInfo()
        loadOnLine()
        loadNetData()
    }

    fun showInfo() {
        var int = LocalDataUtils.getTeacherLevel()


        // Price per minute by teacher level; unknown levels fall back to the lowest rate
        var price = "1.6"

        when (int) {
            0 -> price = "1.6"
            1 -> price = "2"
            2 -> price = "2.4"
            3 -> price = "2.6"
            4 -> price = "3"
        }

        // For example, level 2 shows "2.4元/分", and a level of 7 keeps the default "1.6元/分".
        requireView().findViewById<TextView>(R.id.tv_dayi_price_minute).text = price + "元/分"


    }


    private fun loadOnLine() {
        ApiService.apiService(APP.getInstance()).online(object : ApiListener<OnlineBean> {
            override fun onSuccess(t: OnlineBean) {
                // The response can arrive after the view is destroyed, and requireView would throw
                // at that point.
                if (view == null) return
                // A data value of 12 is shown as "12人".
                requireView().findViewById<TextView>(R.id.tv_student_online_num).text =
                    t.data.toString() + "人"
            }

            override fun onFailure(t: OnlineBean?, errMsg: String?) {

            }
        })
    }

    override fun getTokenSucess() {
    }

    override fun loadData() {
    }

    override fun getApplyInfoSucess(infoBean: InfoBean.DataBean) {
    }

    /**
     * Holds the first lesson of the latest non-empty result. An empty list or a failed request
     * only hides the row and leaves this value unchanged.
     */
    private var lessonBean: LessonBean? = null
    private fun loadNetData() {
        ApiService.apiService(APP.instance)
            .selectAllClassByTeacherId(7, object : ApiListener<LessonListDto> {
                override fun onSuccess(t: LessonListDto?) {
                    if (view == null) return
                    // A null list leaves the count and the row as they were.
                    t?.data?.let {
                        if (it.size > 0) {
                            requireView().findViewById<TextView>(R.id.tv_order_class_num).text =
                                "(${it.size})"

                            requireView().findViewById<LinearLayout>(R.id.ll_order_lesson).visibility =
                                View.VISIBLE

                            // The count shows the whole list, for example "(3)" for three lessons,
                            // but only the first element is shown in detail.
                            showFirstOrder(it[0])

                        } else {
                            requireView().findViewById<LinearLayout>(R.id.ll_order_lesson).visibility =
                                View.GONE
                        }
                    }
                }

                override fun onFailure(t: LessonListDto?, errMsg: String?) {
                    if (view == null) return
                    requireView().findViewById<LinearLayout>(R.id.ll_order_lesson).visibility =
                        View.GONE
                }

            })
    }


    /**
     * Uses requireView, so callers must have a live view. Here that is ensured by the view check
     * in loadNetData.
     */
    fun showFirstOrder(item: LessonBean) {
        lessonBean = item
        var text = getText(item)
        requireView().findViewById<TextView>(R.id.tv_type).text = text
        requireView().findViewById<TextView>(R.id.tv_task_content).text = item.className
        // The date string is parsed to a time and then reformatted as month, day and hour:minute,
        // followed by the opening suffix.
        var time =
            TimeHelper.longToString(
                TimeHelper.stringToTime(item.date),
                "MM月dd日 HH:mm",
            )
        requireView().findViewById<TextView>(R.id.tv_open_lesson_time).text = time + "开课"

    }

    /**
     * orderType 1 maps classType 1 to "预约答疑" and any other classType to "即时答疑". orderType 2 maps
     * classType 1 to "深度辅导" and any other classType to "口语对练", so orderType 2 with classType 0
     * gives "口语对练". Any other orderType returns the empty string.
     */
    fun getText(item: LessonBean): String {
        var text = ""
        when (item.orderType) {
            1 -> {
                text = when (item.classType) {
                    1 -> {
                        "预约答疑"
                    }

                    else -> {
                        "即时答疑"
                    }
                }
            }

            2 -> {
                text = when (item.classType) {
                    1 -> {
                        "深度辅导"
                    }

                    else -> {
                        "口语对练"
                    }
                }
            }
        }

        return text
    }

}
