/*
 * Runs the teacher check-in screen. Each onResume fetches the sign record, which repaints the sign
 * button, the streak count, the reward count and a seven-day strip. Tapping the sign button sends
 * a sign request unless the last fetched record said today is already signed. A successful request
 * shows the success dialog and fetches again. mTodayIsSign and mSignDay are written only by
 * loadSignRecord, and the click handler reads the flag; mSignSuccess must be assigned in setView
 * before any sign callback reaches it.
 */
package com.zalvotra.edu.teacher.moudle.home.activity

import android.os.Bundle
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
import com.zalvotra.edu.teacher.dialog.DialogSignSuccess
import com.zalvotra.edu.teacher.moudle.SignRecord
import com.zalvotra.edu.teacher.moudle.bean.DayBean
import com.zalvotra.edu.teacher.moudle.bean.SignDto
import com.zalvotra.edu.teacher.utils.DateUtils
import com.zalvotra.edu.teacher.utils.LocalDataUtils
import com.yu.common.toast.ToastUtils

//老师签到
class NewSignActivity : BaseBarActivity() {

    /**
     * Overwritten on each successful fetch and used only for the tv_sign_day label; a signDay of 5
     * shows "5天".
     */
    private var mSignDay: Int = 0//签到天数
    /**
     * Starts false, so a tap before the first fetch returns still sends a request, and the
     * server's reply decides the outcome.
     */
    private var mTodayIsSign: Boolean = false //今日是否签到
    /**
     * Assigned in setView; the teacherSign success callback and the dialog's confirm button both
     * read it.
     */
    private lateinit var mSignSuccess: DialogSignSuccess
    /**
     * Left empty; the record is fetched in onResume instead, so it refreshes every time the screen
     * comes back.
     */
    override fun loadData(savedInstanceState: Bundle?) {

    }

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(com.zalvotra.edu.teacher.R.layout.activity_new_sign_in)
        // The greeting is built once here, so a later change to the stored teacher name appears
        // only after the activity is recreated.
        val name = LocalDataUtils.getTeacherName() + "老师，很高兴再次遇见您 ~"
        mSignSuccess = DialogSignSuccess(
            this,
            object : DialogSignSuccess.ClickListener {
                override fun confirm() {
                    mSignSuccess.dismiss()
                }
            },
            name
        )

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_sign).setOnClickListener {
            // Tests the cached flag from the last loadSignRecord rather than asking the server
            // again.
            if (mTodayIsSign) {
                ToastUtils.show(this, "今日已签到")
            } else {
                ApiService.apiService(APP.getInstance()).teacherSign(object :
                    ApiListener<BaseResp> {
                    override fun onSuccess(commonResp: BaseResp) {
                        // The isShowing check stops a second success callback from showing a
                        // dialog that is already visible.
                        if (!mSignSuccess.isShowing) {
                            mSignSuccess.show()
                        }
                        // Fetches again so the flag turns true and the button turns grey with
                        // "已签到", which blocks further requests.
                        loadSignRecord()
                    }

                    // A failure only shows a toast and leaves the flag unchanged, so the user can
                    // tap again.
                    override fun onFailure(commonResp: BaseResp, errMsg: String) {
                        ToastUtils.show(errMsg)
                    }
                })
            }
        }

        // The base bar is hidden; the layout's own iv_back closes the screen.
        findViewById<RelativeLayout>(R.id.action_bar).visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Runs after the views exist, so every redraw in loadSignRecord finds its targets.
        loadSignRecord()
    }

    /**
     * Asks for the sign record, caches signDay and todayIsSign, then repaints the button, the
     * counters and the week strip from that single response.
     */
    fun loadSignRecord() {
        ApiService.apiService(APP.getInstance())
            .getSignRecordTeacher(object : ApiListener<SignDto> {
                override fun onSuccess(signRecordResp: SignDto) {
                    val date = signRecordResp.data
                    mSignDay = date.signDay

                    mTodayIsSign = date.todayIsSign


                    // The button's text and background both follow todayIsSign: grey "已签到" when
                    // signed, orange "签到" when not.
                    if (mTodayIsSign) {
                        findViewById<TextView>(R.id.tv_sign).text = "已签到"
                        findViewById<TextView>(R.id.tv_sign).setBackgroundResource(R.drawable.shape_r15_d1d1d1)
                    } else {
                        findViewById<TextView>(R.id.tv_sign).text = "签到"
                        findViewById<TextView>(R.id.tv_sign).setBackgroundResource(R.drawable.shape_r15_ff9a2b_ffb15b)
                    }

                    findViewById<TextView>(R.id.tv_sign_day).text = "$mSignDay" + "天"
                    showSign(date.signRecordList as List<SignRecord>)

                    // cicadaCount is shown as a bare number with no unit.
                    findViewById<TextView>(R.id.tv_get_zlb).text = "${date.cicadaCount}"
                }

                // Failures are ignored, so the views and cached fields keep the values from the
                // previous fetch.
                override fun onFailure(signRecordResp: SignDto, errMsg: String) {
                }
            })

    }

    // 展示签到记录
    fun showSign(list: List<SignRecord>) {
        // Entry i of the week goes to tv_i and tv_i_fudou; indices past 6 fall through both when
        // blocks. Each day is first reset by the two-argument setBg. Then every record whose
        // signTime contains that day's time string is restyled by the four-argument setBg.
        val week = DateUtils.getWeekData()
        for (i in week.indices) {
            var date = week[i]
            when (i) {
                0 -> {
                    findViewById<TextView>(R.id.tv_0).text = date.time
                    setBg(findViewById<TextView>(R.id.tv_0), date)
                }
                1 -> {
                    findViewById<TextView>(R.id.tv_1).text = date.time
                    setBg(findViewById<TextView>(R.id.tv_1), date)
                }
                2 -> {
                    findViewById<TextView>(R.id.tv_2).text = date.time
                    setBg(findViewById<TextView>(R.id.tv_2), date)
                }
                3 -> {
                    findViewById<TextView>(R.id.tv_3).text = date.time
                    setBg(findViewById<TextView>(R.id.tv_3), date)
                }
                4 -> {
                    findViewById<TextView>(R.id.tv_4).text = date.time
                    setBg(findViewById<TextView>(R.id.tv_4), date)
                }
                5 -> {
                    findViewById<TextView>(R.id.tv_5).text = date.time
                    setBg(findViewById<TextView>(R.id.tv_5), date)
                }
                6 -> {
                    findViewById<TextView>(R.id.tv_6).text = date.time
                    setBg(findViewById<TextView>(R.id.tv_6), date)
                }

            }
            // The match is a substring test. A signTime holding the day string plus a clock part
            // matches, and several records for one day just repeat the same styling.
            for (j in list.indices) {
                var record = list[j]; //签到记录
                if (record.signTime.contains(date.time)) {
                    when (i) {
                        0 -> {
                            setBg(
                                findViewById<TextView>(R.id.tv_0),
                                record,
                                date,
                                findViewById<TextView>(R.id.tv_0_fudou)
                            )
                        }
                        1 -> {
                            setBg(
                                findViewById<TextView>(R.id.tv_1),
                                record,
                                date,
                                findViewById<TextView>(R.id.tv_1_fudou)
                            )
                        }
                        2 -> {
                            setBg(
                                findViewById<TextView>(R.id.tv_2),
                                record,
                                date,
                                findViewById<TextView>(R.id.tv_2_fudou)
                            )
                        }
                        3 -> {
                            setBg(
                                findViewById<TextView>(R.id.tv_3),
                                record,
                                date,
                                findViewById<TextView>(R.id.tv_3_fudou)
                            )
                        }
                        4 -> {
                            setBg(
                                findViewById<TextView>(R.id.tv_4),
                                record,
                                date,
                                findViewById<TextView>(R.id.tv_4_fudou)
                            )
                        }
                        5 -> {
                            setBg(
                                findViewById<TextView>(R.id.tv_5),
                                record,
                                date,
                                findViewById<TextView>(R.id.tv_5_fudou)
                            )
                        }
                        6 -> {
                            setBg(
                                findViewById<TextView>(R.id.tv_6),
                                record,
                                date,
                                findViewById<TextView>(R.id.tv_6_fudou)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Restyles a day that has a sign record. Today gets text333 on an orange circle, and any other
     * signed day gets white text on a white ring.
     */
    fun setBg(
        textView: TextView,
        record: SignRecord,
        bean: DayBean,
        textView2: TextView
    ) {
        if (bean.isToday) {//今天
            textView.setTextColor(resources.getColor(R.color.text333))
            textView.setBackgroundResource(R.drawable.shape_circle_ff9a2b)
        } else {
            textView.setTextColor(resources.getColor(R.color.white))
            textView.setBackgroundResource(R.drawable.shape_circle_ring_white)
        }
    }

    fun setBg(
        textView: TextView,
        bean: DayBean
    ) {
        // Replaces the text set in showSign with everything from index 8 on. A time shaped like
        // yyyy-MM-dd shows only its two day digits, and a string shorter than 8 characters throws.
        textView.text = bean.time.subSequence(8,bean.time.length)
        // Unsigned days get a white circle for today and shape_circle_white_no otherwise; signed
        // days are then recoloured by the other setBg.
        if (bean.isToday) {//今天
            textView.setBackgroundResource(R.drawable.shape_circle_white)
        } else {
            textView.setBackgroundResource(R.drawable.shape_circle_white_no)
        }
    }

}
