/*
 * Shows a student's complaint about a finished answering order and lets the teacher accept or
 * dispute it. loadData reads the record id from the intent and asks the presenter for the record,
 * and the presenter passes the result to getCommentList, which fills in the text, tags and outcome
 * panels. Each of the two buttons opens a confirmation dialog, and confirming it sends either the
 * accept request or the dispute request for the same id. When either request succeeds, the
 * presenter calls back and the screen closes. The id field is the shared state: it is set in
 * loadData before any button can use it.
 */
package com.zalvotra.edu.teacher.moudle.comment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSONArray
import com.zalvotra.edu.teacher.R
import com.zalvotra.edu.teacher.api.resp.CommonResp
import com.zalvotra.edu.teacher.base.BaseBarActivity
import com.zalvotra.edu.teacher.moudle.Mine.bean.SolveQuestionBean
import com.zalvotra.edu.teacher.utils.DialogUtils
import com.zalvotra.edu.teacher.utils.selectUtil
import com.yu.common.mvp.PresenterLifeCycle
import com.yu.common.ui.DelayClickTextView

import java.text.ParseException
import java.text.SimpleDateFormat

/**
 * 学生评价
 */
class CommentActivity : BaseBarActivity(), CommentViewer {
    /**
     * Replaced each time showAgreeDialog runs, and read by that dialog's own click listeners to
     * dismiss it.
     */
    private var mDialogs: DialogUtils? = null

    /**
     * Built with this activity as its viewer, so the presenter's results come back to
     * getAssessSucess, getCommentList and getAssessDisAgree.
     */
    @PresenterLifeCycle
    var presenter = CommentPresenter(this)
    /**
     * Record id taken from the intent and reused by all three presenter requests; it is 0 when the
     * extra is missing.
     */
    private var id= 0

    override fun loadData(savedInstanceState: Bundle?) {
        findViewById<DelayClickTextView>(R.id.action_title)?.text = "答疑订单反馈"
        id = intent.getIntExtra("id",0)
        presenter.getCommentList(id)

        // The dispute button passes type 1 and the accept button passes type 2, and
        // showAgreeDialog branches on that value.
        findViewById<DelayClickTextView>(R.id.tvDisAgree).setOnClickListener {
            showAgreeDialog(1)
        }
        findViewById<DelayClickTextView>(R.id.tvAgree).setOnClickListener {
            showAgreeDialog(2)
        }
    }

    /**
     * Type 2 asks the teacher to confirm the complaint is true, which means no earnings for this
     * order. Any other type asks them to confirm it is untrue, after which platform staff decide.
     */
    private fun showAgreeDialog(type : Int) {
        mDialogs = DialogUtils.Builder(this)
                .view(R.layout.dialog_message)
                .settext(if (type==2)"请您再次确认学生投诉符实\n确认后您的本次答疑将不会产生收益" else "请再次确认学生投诉不符实\n确认后平台人员将介入判定是否符实", R.id.tvContent)
                .gravity(Gravity.CENTER)
                .style(R.style.Dialog_NoAnimation)
                .build()

        mDialogs?.show()
        // The dialog's views are looked up after show(), once its layout is in place.
        val tv_01 = mDialogs?.findViewById<DelayClickTextView>(R.id.tv_ident)
        val tv_99 = mDialogs?.findViewById<DelayClickTextView>(R.id.tv_sure)
        // tv_ident confirms: it dismisses the dialog and then sends the request chosen by type.
        // tv_sure only dismisses.
        tv_01?.setOnClickListener {
            mDialogs?.dismiss()
            // Type 2 goes to getFeedBcak, which posts orderAgreeArbitrate, and every other type
            // goes to the dispute request.
            if(type==2){
                presenter.getFeedBcak(id)
            }else{
                presenter.orderDisagreeArbitrate(id)
            }

        }
        tv_99?.setOnClickListener {
            mDialogs?.dismiss()
        }
    }

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_comment)
    }

    /**
     * The accept request succeeded, so the screen closes.
     */
    override fun getAssessSucess(data: CommonResp) {
        finish()
    }

    @SuppressLint("SetTextI18n")
    @Throws(ParseException::class)
    override fun getCommentList(commonResp: SolveQuestionBean?) {
        // If the response or its data is null, the layout keeps whatever it already shows.
        if (commonResp?.data != null) {
            commonResp.data?.apply {
                val ql = findViewById<TextView>(R.id.tvComment)
                ql.text = comment

                // Converts the server time pattern into a month-and-day form without the year, for
                // the complaint heading.
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
                val date = format.parse(commentTime!!)
                val sdf = SimpleDateFormat("MM月dd日HH:mm")
                val v_01 = sdf.format(date)
                val tvTime = findViewById<TextView>(R.id.tvTime)
                tvTime.text = "尊敬的老师您好，您在" + v_01 + "完成的答疑订单，被学生投诉。投诉原因具体如下："
                //学生评价标签
                if (label != null) {
                    // label is a JSON array of strings. Each entry is parsed as an Int and turned
                    // into tag text by selectUtil.getComment.
                    val list = JSONArray.parseArray(label, String::class.java)
                    // Clears old tags first so that a repeated load doesn't add them twice.
                    findViewById<LinearLayout>(R.id.llType).removeAllViews()
                    list.forEach {
                        // Inflated without a parent, then added to llType one row per tag.
                        val view = activity.layoutInflater.inflate(R.layout.item_comment_order, null)
                        val tv01 = view.findViewById<TextView>(R.id.tv_01)
                        tv01.text = selectUtil.getComment(it.toInt())
                        findViewById<LinearLayout>(R.id.llType).addView(view)
                    }
                }


                // Status 3 shows the single result panel with the text saying the complaint was
                // not upheld. Status 9 hides that panel and shows ll02 and ll03 instead. Status 10
                // shows the result panel with the upheld text. Any other status leaves the
                // visibility set in the layout.
                when(orderStatus){
                    3->{
                        findViewById<LinearLayout>(R.id.ll01).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll02).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll03).visibility = View.GONE

                        val tvState = findViewById<TextView>(R.id.tvState)
                        tvState.text = "经平台审核实情不符合学生所述，您这次答疑收益稍后将会进入您的钱包，请您注意查收。学生本次投诉不会对您造成任何影响。如有问题，请联系客服。"
                    }
                    9->{
                        findViewById<LinearLayout>(R.id.ll01).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll02).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll03).visibility = View.VISIBLE
                    }
                    10->{
                        findViewById<LinearLayout>(R.id.ll01).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll02).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll03).visibility = View.GONE

                        val tvState = findViewById<TextView>(R.id.tvState)
                        // Renders HTML font tags so the two named videos show in red, within grey
                        // text.
                        tvState.text = Html.fromHtml("<font color='#333333'>经平台审核实情符合学生所述，您这次答疑将不会产生收益，请您再次查看</font><font color='#E71C1C'>平台规范视频</font><font color='#333333'>和</font><font color='#E71C1C'>答疑规范视频</font><font color='#333333'>，并熟记平台规范要求。如有问题，请联系客服。</font>")

                    }
                }
            }
        }
    }

    /**
     * The dispute request succeeded, so the screen closes.
     */
    override fun getAssessDisAgree() {
        finish()
    }
}
