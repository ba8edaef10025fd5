/*
 * Collects the two assessment videos, one for the main subject and one for the secondary subject,
 * and submits them. loadData turns the bean's subject ids "1" to "6" into subject labels. The two
 * rows open ApplyTestVideoActivity for a result, and onActivityResult writes the returned url into
 * the bean and the image into mImg1 or mImg2. Next checks that both urls exist and calls
 * presenter.applyIdent. getIdentSucess shows a dialog whose button posts a HomeEvent and returns
 * to the home page.
 */
package com.zalvotra.edu.teacher.moudle.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import cn.jzvd.JzvdStd;

import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.event.HomeEvent;
import com.zalvotra.edu.teacher.moudle.bean.InformaticaBean;
import com.zalvotra.edu.teacher.moudle.home.HomePageActivity;
import com.zalvotra.edu.teacher.moudle.home.activity.presenter.TestVideoPresenter;
import com.zalvotra.edu.teacher.moudle.home.activity.presenter.TestVideoViewer;
import com.zalvotra.edu.teacher.utils.DialogUtils;
import com.yu.common.mvp.PresenterLifeCycle;
import com.yu.common.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class TestVideoActivity extends BaseBarActivity implements TestVideoViewer, View.OnClickListener {
    private InformaticaBean mInformaticaBean;
    private DialogUtils mHomeDialog;
    /**
     * Display names for the main and secondary subjects; either stays null when its id matches no
     * case.
     */
    private String mMian;
    private String mSub;
    /**
     * Reused for both upload launches; mUrl is only a scratch holder, since the url also goes into
     * the bean.
     */
    private Intent mIntent;
    private String mUrl;
    /**
     * Image strings from the upload results, main and secondary respectively, sent with the urls
     * on submit; each stays null until its upload returns.
     */
    private String mImg1;
    private String mImg2;

    @PresenterLifeCycle
    TestVideoPresenter presenter = new TestVideoPresenter(this);

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_test_video_view);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        bindText(R.id.action_title, "考试视频");
        mInformaticaBean = (InformaticaBean) getIntent().getSerializableExtra("information");
        bindView(R.id.tv_next, this);
        bindView(R.id.rl_main, this);
        bindView(R.id.rl_sub, this);
        // Maps "1" to "6" to fixed labels; any other value leaves mMian null, and the
        // concatenation below then prints "null" before the suffix.
        switch (mInformaticaBean.getSolveSubject01Id()) {
            case "1":
                mMian = "语文";
                break;
            case "2":
                mMian = "数学";
                break;
            case "3":
                mMian = "英语";
                break;
            case "4":
                mMian = "物理";
                break;
            case "5":
                mMian = "化学";
                break;
            case "6":
                mMian = "生物";
                break;
        }
        // The secondary id is checked for null first; when it is null or unmatched, mSub stays
        // null and its label shows "null".
        if (mInformaticaBean.getSolveSubject02Id() != null) {
            switch (mInformaticaBean.getSolveSubject02Id()) {
                case "1":
                    mSub = "语文";
                    break;
                case "2":
                    mSub = "数学";
                    break;
                case "3":
                    mSub = "英语";
                    break;
                case "4":
                    mSub = "物理";
                    break;
                case "5":
                    mSub = "化学";
                    break;
                case "6":
                    mSub = "生物";
                    break;
            }
        }
        bindText(R.id.tv_subject, mMian + "(主科目)");
        bindText(R.id.tv_subject_sub, mSub + "(副科目)");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // Only null counts as missing, so an empty url passes. The urls can come from the
                // incoming bean, which leaves mImg1 or mImg2 null at submit.
                if (mInformaticaBean.getAssessVideo01Url() == null) {
                    ToastUtils.show(this, "主科目视频不能为空");
                } else if (mInformaticaBean.getAssessVideo02Url() == null) {
                    ToastUtils.show(this, "副科目视频不能为空");
                } else {
                    presenter.applyIdent(mInformaticaBean.getAssessVideo01Url(), mInformaticaBean.getAssessVideo02Url(), mImg1, mImg2);
                }
                break;
            case R.id.rl_main:
                // Type 1 asks the upload screen for the main video and type 2 for the secondary
                // one; both use request code 1.
                mIntent = new Intent(TestVideoActivity.this, ApplyTestVideoActivity.class);
                mIntent.putExtra("type", 1);
                mIntent.putExtra("information", mInformaticaBean);
                // Because both rows share request code 1, onActivityResult tells the two uploads
                // apart by result code instead.
                startActivityForResult(mIntent, 1);
                break;
            case R.id.rl_sub:
                mIntent = new Intent(TestVideoActivity.this, ApplyTestVideoActivity.class);
                mIntent.putExtra("type", 2);
                mIntent.putExtra("information", mInformaticaBean);
                startActivityForResult(mIntent, 1);
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        JzvdStd.releaseAllVideos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Result code 1 fills the secondary slot (second url, mImg2, tv_sub) and 0 fills the
            // main slot (first url, mImg1, tv_mian). Any other code with data is ignored.
            switch (resultCode) {
                case 1:
                    mUrl = data.getStringExtra("url");
                    mImg2 = data.getStringExtra("img");
                    mInformaticaBean.setAssessVideo02Url(mUrl);
                    bindText(R.id.tv_sub, "已上传");
                    break;
                case 0:
                    mUrl = data.getStringExtra("url");
                    mImg1 = data.getStringExtra("img");
                    mInformaticaBean.setAssessVideo01Url(mUrl);
                    bindText(R.id.tv_mian, "已上传");
                    break;
            }
        } else {
            // A return without data resets both labels to the upload prompt, while urls already
            // stored in the bean are kept.
            bindText(R.id.tv_mian, "去上传");
            bindText(R.id.tv_sub, "去上传");
        }
    }

    @Override
    public void getIdentSucess() {
        // Built as non-cancelable, so the tv_home button is the only way to close it.
        mHomeDialog = new DialogUtils.Builder(TestVideoActivity.this)
                .view(R.layout.dialog_ident_apply)
                .cancelable(false)
                .addViewOnclick(R.id.tv_home, v -> {
                    if (mHomeDialog.isShowing()) {
                        mHomeDialog.dismiss();
                    }
                    // Posts HomeEvent(1) before opening the home page, then finishes so this
                    // screen is not left on the back stack.
                    EventBus.getDefault().post(new HomeEvent(1));
                    getLaunchHelper().startActivity(HomePageActivity.class);
                    finish();
                })
                .style(R.style.Dialog_NoAnimation)
                .gravity(Gravity.CENTER)
                .build();
        mHomeDialog.show();
    }
}
