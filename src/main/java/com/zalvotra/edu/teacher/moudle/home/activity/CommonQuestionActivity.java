/*
 * Shows a fixed list of help topics as tappable one-line rows and opens the tapped topic as a web
 * page. loadData binds each row with the activity as its click listener, gives it a label and
 * hides several rows. onClick maps the tapped row's id to a page path under Constant.webUrl and
 * starts WebViewActivity with that address in the "webUrl" extra and the row's label in
 * "webTitle". The presenter is only created and annotated here; no method of it is called in this
 * class.
 */
package com.zalvotra.edu.teacher.moudle.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.base.Constant;
import com.zalvotra.edu.teacher.moudle.home.activity.presenter.CommonQuestionPresenter;
import com.zalvotra.edu.teacher.moudle.home.activity.presenter.CommonQuestionViewer;
import com.zalvotra.edu.teacher.view.MyOneLineView;
import com.zalvotra.edu.teacher.web.WebViewActivity;
import com.yu.common.mvp.PresenterLifeCycle;

public class CommonQuestionActivity extends BaseBarActivity implements CommonQuestionViewer, View.OnClickListener {
    /**
     * Reused by every click: each case overwrites it with a fresh Intent before launching, so no
     * extras carry over from an earlier tap.
     */
    private Intent mIntent;
    private MyOneLineView mMsgPlatForm;
    private MyOneLineView msg_platform_rule;
    private MyOneLineView mMsg_teacher;
    private MyOneLineView mMsg_withdraw;
    private MyOneLineView mMsg_promotion;
    private MyOneLineView msg_rule;
    private MyOneLineView mMsg_commission;
    private MyOneLineView mMsg_punishments;
    private MyOneLineView mMsg_how_to_big;
    private MyOneLineView mMsg_how_to_join;
    /**
     * Built at field initialisation with this activity as its viewer, before setView or loadData
     * run.
     */
    @PresenterLifeCycle
    CommonQuestionPresenter presenter = new CommonQuestionPresenter(this);

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_common_question_view);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Sets the bar title, then binds the rows; every row field stays null until its bindView
        // call, so the init calls below must come after the binding.
        bindText(R.id.action_title, "常见问题");
        // Passing this as the second argument makes each bound row report taps to onClick, which
        // tells the rows apart only by view id.
        mMsgPlatForm = bindView(R.id.msg_platform_introduce, this);
        msg_platform_rule = bindView(R.id.msg_platform_rule, this);
        mMsg_teacher = bindView(R.id.msg_teacher, this);
        mMsg_withdraw = bindView(R.id.msg_withdraw, this);
        mMsg_promotion = bindView(R.id.msg_promotion, this);
        mMsg_commission = bindView(R.id.msg_commission, this);
        mMsg_punishments = bindView(R.id.msg_punishments, this);
        mMsg_how_to_big = bindView(R.id.msg_how_to_big, this);
        mMsg_how_to_join = bindView(R.id.msg_how_to_join, this);
        msg_rule = bindView(R.id.msg_rule, this);
        // The visible label set here matches the "webTitle" extra sent for the same row in
        // onClick, so a label change should be made in both places.
        mMsgPlatForm.init("平台介绍", true);
        msg_platform_rule.init("平台规则", true);
        mMsg_teacher.init("教师考试流程", true);
        // A row set to GONE keeps its binding and listener but cannot be tapped, so its onClick
        // case is reached only if this line is removed.
        mMsg_teacher.setVisibility(View.GONE);
        mMsg_withdraw.init("提现规则", true);
        mMsg_promotion.init("晋级规则", true);
        msg_rule.init("晋级机制", true);
        // The rows for msg_rule, msg_commission and msg_how_to_big are hidden the same way, right
        // after their init.
        msg_rule.setVisibility(View.GONE);
        mMsg_commission.init("奖励机制", true);
        mMsg_commission.setVisibility(View.GONE);
        mMsg_punishments.init("惩罚机制", true);
        mMsg_how_to_big.init("如何成为高佣大学师", true);
        mMsg_how_to_big.setVisibility(View.GONE);
        mMsg_how_to_join.init("官方客服", true);

    }

    @Override
    public void onClick(View v) {


        // Dispatches on the id of the tapped view; an id with no case falls through without
        // launching anything. Example: tapping msg_withdraw builds Constant.webUrl +
        // "protocol/teacher/withdraw.html" and opens it with the withdraw label as title.
        switch (v.getId()) {
            case R.id.msg_platform_introduce:
                mIntent = new Intent(CommonQuestionActivity.this, WebViewActivity.class);
                // The path has no leading slash, so Constant.webUrl must end with one for the
                // joined address to be well formed.
                mIntent.putExtra("webUrl", Constant.webUrl + "protocol/teacher/platform_introduction.html");
                mIntent.putExtra("webTitle", "平台介绍");
                // Launches through the base class's launch helper rather than calling
                // startActivity directly; every case ends this way and then breaks.
                getLaunchHelper().startActivity(mIntent);
                break;
            case R.id.msg_platform_rule:
                mIntent = new Intent(CommonQuestionActivity.this, WebViewActivity.class);
                mIntent.putExtra("webUrl", Constant.webUrl + "protocol/teacher/platform_rule.html");
                mIntent.putExtra("webTitle", "平台规则");
                getLaunchHelper().startActivity(mIntent);
                break;
            case R.id.msg_teacher:
                mIntent = new Intent(CommonQuestionActivity.this, WebViewActivity.class);
                mIntent.putExtra("webUrl", Constant.webUrl + "protocol/teacher/student_assess_flow.html");
                mIntent.putExtra("webTitle", "教师考试流程");
                getLaunchHelper().startActivity(mIntent);
                break;
            case R.id.msg_withdraw:
                mIntent = new Intent(CommonQuestionActivity.this, WebViewActivity.class);
                mIntent.putExtra("webUrl", Constant.webUrl + "protocol/teacher/withdraw.html");
                mIntent.putExtra("webTitle", "提现规则");
                getLaunchHelper().startActivity(mIntent);
                break;
            case R.id.msg_promotion:
                mIntent = new Intent(CommonQuestionActivity.this, WebViewActivity.class);
                mIntent.putExtra("webUrl", Constant.webUrl + "protocol/teacher/upgrade_rule.html");
                mIntent.putExtra("webTitle", "晋级规则");
                getLaunchHelper().startActivity(mIntent);
                break;
            case R.id.msg_rule:
                mIntent = new Intent(CommonQuestionActivity.this, WebViewActivity.class);
                mIntent.putExtra("webUrl", Constant.webUrl + "protocol/teacher/upgrade_mechanism.html");
                mIntent.putExtra("webTitle", "晋级机制");
                getLaunchHelper().startActivity(mIntent);
                break;
            case R.id.msg_commission:
                mIntent = new Intent(CommonQuestionActivity.this, WebViewActivity.class);
                mIntent.putExtra("webUrl", Constant.webUrl + "protocol/teacher/award.html");
                mIntent.putExtra("webTitle", "奖励机制");
                getLaunchHelper().startActivity(mIntent);
                break;
            case R.id.msg_punishments:
                mIntent = new Intent(CommonQuestionActivity.this, WebViewActivity.class);
                mIntent.putExtra("webUrl", Constant.webUrl + "protocol/teacher/punishment.html");
                mIntent.putExtra("webTitle", "惩罚机制");
                getLaunchHelper().startActivity(mIntent);
                break;
            // This row's page path differs in wording from its label, so the mapping must be kept
            // by id, not inferred from the text.
            case R.id.msg_how_to_join:
                mIntent = new Intent(CommonQuestionActivity.this, WebViewActivity.class);
                mIntent.putExtra("webUrl", Constant.webUrl + "protocol/teacher/training_group.html");
                mIntent.putExtra("webTitle", "官方客服");
                getLaunchHelper().startActivity(mIntent);
                break;
        }


    }
}
