/*
 * Binds a phone number to the account, either as a separate step or after another sign-in. A click
 * on tv_code validates the phone and asks BindPhonePresenter to send an SMS code. A click on
 * tv_apply validates the phone and code and asks the presenter to bind them. The presenter then
 * reports back through getCodeSucess, getBindSucess or getBindFail, and getInfoSucess. User info
 * is only requested after a bind succeeds, so getInfoSucess always runs last. It saves the profile
 * and opens either the set-password screen or the home screen.
 */
package com.zalvotra.edu.teacher.moudle.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.moudle.bean.BindPhoneBean;
import com.zalvotra.edu.teacher.moudle.home.HomePageActivity;
import com.zalvotra.edu.teacher.moudle.login.bean.InfoBean;
import com.zalvotra.edu.teacher.moudle.login.presenter.BindPhonePresenter;
import com.zalvotra.edu.teacher.moudle.login.presenter.BindPhoneViewer;
import com.zalvotra.edu.teacher.utils.LocalDataUtils;
import com.zalvotra.edu.teacher.utils.SendCode;
import com.zalvotra.edu.teacher.view.ClearEditText;
import com.yu.common.countdown.RxCountDown;
import com.yu.common.mvp.PresenterLifeCycle;
import com.yu.common.toast.ToastUtils;
import com.yu.common.ui.DelayClickTextView;

/**
 * <p>绑定手机号页面</p>
 */
public class BindPhoneActivity extends BaseBarActivity implements BindPhoneViewer, View.OnClickListener {

    /**
     * Built with this activity as its viewer, so every result from the presenter comes back
     * through the BindPhoneViewer callbacks below.
     */
    @PresenterLifeCycle
    BindPhonePresenter presenter = new BindPhonePresenter(this);
    private ClearEditText etPhone;
    private ClearEditText etCode;
    private DelayClickTextView mTvCode;

    private String mPhone;
    /**
     * Shared with SendCode.SendCodes, which runs the resend timer on mTvCode; it is stopped in
     * onDestroy.
     */
    private RxCountDown countDown = new RxCountDown();

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_phone_view);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        bindText(com.yu.common.R.id.action_title, "绑定手机号");
        bindView(R.id.tv_apply, this);

        etPhone = bindView(R.id.etPhone);
        etCode = bindView(R.id.etCode);
        mTvCode = bindView(R.id.tv_code, this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_apply:
                // The phone must be non-empty, start with "1" and have exactly 11 characters after
                // trimming; for example "1234567890" (10 characters) gets the format toast. The
                // code is checked only after the phone passes.
                mPhone = etPhone.getText().toString().trim();
                String mEdCode = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(mPhone)) {
                    ToastUtils.show(this, "手机号输入不能为空");
                } else if (!mPhone.startsWith("1") || mPhone.length() != 11) {
                    ToastUtils.show(this, "检查手机号输入是否正确");
                } else if (TextUtils.isEmpty(mEdCode)) {
                    ToastUtils.show(this, "验证码不能为空");
                } else {
                    // Shown before the request; getBindFail dismisses it when it is still showing.
                    loadDialog.show();
                    presenter.BindPhone(mPhone, mEdCode);
                }
                break;
            case R.id.tv_code:
                mPhone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(mPhone)) {
                    ToastUtils.show(this, "手机号输入不能为空");
                } else if (!mPhone.startsWith("1") || mPhone.length() != 11) {
                    ToastUtils.show(this, "检查手机号输入是否正确");
                } else {
                    // Uses the same phone rules as binding, but no code is needed. The countdown
                    // starts only in getCodeSucess, so a failed send leaves the button usable.
                    presenter.getCode(APP.getInstance(), mPhone);
                }
                break;
        }
    }

    //手机登陆－获取验证码成功
    @Override
    public void getCodeSucess() {
        ToastUtils.show(this, "验证码发送成功");
        SendCode.SendCodes(mTvCode, countDown);
    }

    //绑定手机号成功
    @Override
    public void getBindSucess(BindPhoneBean bean) {
        // If the bean or its data is null, nothing more happens and no user info is requested.
        if (bean != null && bean.data != null) {
            LocalDataUtils.saveToken(bean.data.token);
            // The server's passwordIsNull value is stored as the has-password flag, and
            // getInfoSucess reads it back to pick the next screen.
            LocalDataUtils.saveHasPwd(bean.data.passwordIsNull);
            //获取用户信息
            presenter.getInfo(APP.getInstance());
        }
    }

    @Override
    public void getBindFail(String info) {
        // The error text is toasted only while the loading dialog is still showing; otherwise the
        // failure is silent.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
            ToastUtils.show(this, info);
        }
    }

    //获取用户信息成功
    @Override
    public void getInfoSucess(InfoBean.DataBean dataBean) {
        LocalDataUtils.savePhone(dataBean.phone);
        LocalDataUtils.saveSchoolName(dataBean.schoolName);
        LocalDataUtils.saveLevelName(dataBean.levelName);
        LocalDataUtils.saveTypeName(dataBean.typeName);
        LocalDataUtils.saveSchoolLevelName(dataBean.schoolLevelName);
        LocalDataUtils.saveImId(dataBean.imId);
        LocalDataUtils.saveUserSig(dataBean.userSig);
        LocalDataUtils.saveTeacherInfo(dataBean.id);
        LocalDataUtils.saveShare(dataBean.qrCodeUrl);
        LocalDataUtils.saveID(dataBean.id + "");
        // When the stored flag is true, the user goes to SetPwdActivity, otherwise to home.
        // finish() drops this screen either way.
        if (LocalDataUtils.getHasPwd()) {
            getLaunchHelper().startActivity(SetPwdActivity.class);
        } else {
            getLaunchHelper().startActivity(HomePageActivity.class);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer and puts the code button back to its enabled starting state and text.
        if (countDown != null) {
            countDown.stop();
            mTvCode.setEnabled(true);
            mTvCode.setClickable(true);
            mTvCode.setText("获取验证码");
        }
    }
}
