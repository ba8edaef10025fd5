/*
 * Shows one to-do item received through the intent and, for items with dealtType 1, links on to
 * the matching class screen. jump puts the item in the extra "KEY" and starts this activity.
 * setView reads the item back, fills in the date, message, type label and the "more" link, and
 * registers the click handler on toCourse. All of this work happens in setView, so the extra must
 * be set before the activity is created.
 */
package com.zalvotra.edu.teacher.moudle.mytodo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.base.BaseBarActivity
import com.zalvotra.edu.teacher.moudle.Mine.bean.TodoBean
import com.zalvotra.edu.teacher.moudle.myclass.ActivityOrderDayi
import com.zalvotra.edu.teacher.moudle.myclass.MyClassSpokenPractice
import com.zalvotra.edu.teacher.utils.TimeHelper
import com.yu.common.ui.BarIconContainer
import kotlinx.android.synthetic.main.activity_my_todo_detail.*

class MyToDoDetailActivity : BaseBarActivity() {

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_my_todo_detail)

        findViewById<BarIconContainer>(R.id.action_back).setOnClickListener { this.finish() }

        val todoBean: TodoBean = intent.getSerializableExtra("KEY") as TodoBean

        todoBean?.apply {

            // createTime is turned into a long and then formatted with the pattern MM月dd日, so only
            // the month and day are shown.
            var msgEnd = TimeHelper.stringToTime(createTime)

            var dateMoth = TimeHelper.longToString(msgEnd, "MM月dd日")

            tv_time.text = dateMoth

            tv_text.text = message

            // The three dealtType checks are separate ifs. A value other than 1, 2 or 3 leaves the
            // label and the link as the layout defines them.
            if (dealtType == 1) {
                tv_text1.text = "课程消息"

                tv_daiban_msg_more.text = "　查看课程详情"

                tv_daiban_msg_more.visibility = View.VISIBLE


            }

            if (dealtType == 3) {
                tv_text1.text = "收益消息"

                tv_daiban_msg_more.text = "　查看收益明细"

                tv_daiban_msg_more.visibility = View.VISIBLE

            }

            if (dealtType == 2) {
                tv_text1.text = "系统通知"

                tv_daiban_msg_more.visibility = View.GONE
            }


        }

        // The listener is always set, but only dealtType 1 navigates. classType 1 opens
        // ActivityOrderDayi, classType 2 or 3 opens MyClassSpokenPractice, each with the item's
        // teacherId, orderId and orderType. Any other classType does nothing.
        findViewById<LinearLayout>(R.id.toCourse).setOnClickListener {

            todoBean.run {
                if (this.dealtType == 1) {
                    if (this.classType == 1) {
                        ActivityOrderDayi.jump(
                            this@MyToDoDetailActivity,
                            this.teacherId,
                            this.orderId,
                            this.orderType
                        )
                    }

                    if (this.classType == 2) {
                        MyClassSpokenPractice.jump(
                            this@MyToDoDetailActivity, this.teacherId, this.orderId, this.orderType
                        )
                    }

                    if (this.classType == 3) {
                        MyClassSpokenPractice.jump(
                            this@MyToDoDetailActivity, this.teacherId, this.orderId, this.orderType
                        )
                    }
                }
            }

        }
    }

    override fun getActionBarLayoutId(): Int {

        return R.layout.activity_login_title

    }

    override fun isImmersionBar(): Boolean {
        return true
    }

    override fun loadData(savedInstanceState: Bundle?) {
    }

    companion object {
        /**
         * The detail screen reads the item back with getSerializableExtra under this same "KEY"
         * string, so both sides must keep the key identical.
         */
        fun jump(bean: TodoBean, context: Context) {

            if (bean.dealtType == 1) {

            }

            val intent = Intent(
                context, MyToDoDetailActivity::class.java
            ).apply {
                putExtra("KEY", bean)
            }
            context.startActivity(intent)
        }
    }
}
