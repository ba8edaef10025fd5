/*
 * Collects phone, password, confirmation and SMS code for either account registration or password
 * reset, chosen by the "type" intent extra, and passes them to RegisterPresenter. loadData binds
 * the views and click handlers, and onClick validates the input before calling sendCode, register
 * or updatePassword on the presenter. The presenter reports back through getCodeSucess, which
 * starts a 60-step countdown that locks the code button, and through getRegisterSucess, which
 * closes the screen. mType is read once in loadData and later decides both the request sent and
 * the success message.
 */
package com.zalvotra.edu.teacher.moudle.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.moudle.login.presenter.RegisterPresenter;
import com.zalvotra.edu.teacher.moudle.login.presenter.RegisterViewer;
import com.yu.common.countdown.RxCountDown;
import com.yu.common.countdown.RxCountDownAdapter;
import com.yu.common.mvp.PresenterLifeCycle;
import com.yu.common.toast.ToastUtils;
import com.yu.common.ui.DelayClickTextView;
import com.yu.common.utils.MD5Utils;

public class RegisterActivity extends BaseBarActivity implements RegisterViewer, View.OnClickListener {

    /**
     * 1 selects registration; any other value, including the default 0 when the extra is missing,
     * selects the password-reset flow.
     */
    private int mType;
    private String mPhone;
    private String mPwd;
    private String mCheckPwd;
    private String mCode;

    private RxCountDown mCountDown;
    private EditText mEtPhone;
    private EditText mEtPwd;
    private EditText mEtCheckPwd;
    private EditText mEtCode;
    private DelayClickTextView mTvCode;

    /**
     * Created at field initialisation with this activity as its viewer, so the presenter can call
     * getCodeSucess and getRegisterSucess back.
     */
    @PresenterLifeCycle
    RegisterPresenter presenter = new RegisterPresenter(this);

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_view);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        mType = getIntent().getIntExtra("type", 0);
        // The title shows the registration text when mType is 1, otherwise the forgot-password
        // text.
        bindText(com.yu.common.R.id.action_title, mType == 1 ? "注册" : "忘记密码");
        bindView(R.id.iv_phone_delete, this);
        bindView(R.id.iv_pwd_delete, this);
        bindView(R.id.iv_check_pwd_delete, this);
        bindView(R.id.iv_code_delete, this);
        bindView(R.id.tv_code, this);
        bindView(R.id.tv_apply, this);
        mEtPhone = bindView(R.id.et_phone);
        mEtPwd = bindView(R.id.et_pwd);
        mEtCheckPwd = bindView(R.id.et_check_pwd);
        mEtCode = bindView(R.id.et_code);
        mTvCode = bindView(R.id.tv_code);
        // Keeps the get-code button disabled while the trimmed phone field is empty, so a field
        // holding only spaces still leaves it disabled.
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
                    mTvCode.setEnabled(false);
                } else {
                    mTvCode.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_phone_delete:
                mEtPhone.setText("");
                break;
            case R.id.iv_pwd_delete:
                mEtPwd.setText("");
                break;
            case R.id.iv_check_pwd_delete:
                mEtCheckPwd.setText("");
                break;
            case R.id.iv_code_delete:
                mEtCode.setText("");
                break;
            case R.id.tv_code:
                mPhone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(mPhone)) {
                    ToastUtils.show(this, "手机号码不能为空");
                    return;
                }
                // Only an 11-character number beginning with 1 is sent. For example, "13812345678"
                // passes, while "2381234567" (10 characters) gets the format toast.
                if (mPhone.length() == 11 && mPhone.startsWith("1")) {
                    presenter.sendCode(APP.getInstance(), mPhone);
                } else {
                    ToastUtils.show(this, "检查手机号输入是否正确");
                }
                break;
            // Checks run in a fixed order and stop at the first failure: phone present, phone
            // format, password present, password length 6 to 18, confirmation present,
            // confirmation equal, and code present.
            case R.id.tv_apply:
                mPhone = mEtPhone.getText().toString().trim();
                mPwd = mEtPwd.getText().toString().trim();
                mCheckPwd = mEtCheckPwd.getText().toString().trim();
                mCode = mEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(mPhone)) {
                    ToastUtils.show(this, "手机号码不能为空");
                    return;
                }
                if (mPhone.length() == 11 && mPhone.startsWith("1")) {
                    if (TextUtils.isEmpty(mPwd)) {
                        ToastUtils.show(this, "密码不能为空");
                        return;
                    }
                    if (mPwd.length() >= 6 && mPwd.length() <= 18) {
                        if (TextUtils.isEmpty(mCheckPwd)) {
                            ToastUtils.show(this, "确认密码不能为空");
                            return;
                        }
                        if (!mCheckPwd.equals(mPwd)) {
                            ToastUtils.show(this, "两次密码不一致,请重新输入");
                            return;
                        }
                        if (TextUtils.isEmpty(mCode)) {
                            ToastUtils.show(this, "验证码不能为空");
                            return;
                        }
                        // The password is MD5-hashed with MD5Utils before either request, so the
                        // presenter receives the hash rather than the typed text.
                        if (mType == 1) {
                            presenter.register(APP.getInstance(), mPhone, MD5Utils.encoderByMd5(mPwd), mCode);
                        } else {
                            presenter.updatePassword(APP.getInstance(), mPhone, MD5Utils.encoderByMd5(mPwd), mCode);
                        }
                    } else {
                        // Reached for lengths under 6 or over 18, such as a 5- or 19-character
                        // password.
                        ToastUtils.show(this, "密码最少为6位");
                    }
                } else {
                    ToastUtils.show(this, "检查手机号输入是否正确");
                }
                break;
        }
    }

    /**
     * 获取注册验证码成功
     */
    @Override
    public void getCodeSucess() {
        // The presenter calls this after a code request succeeds, and it then starts the resend
        // countdown.
        ToastUtils.show(this, "发送成功");
        SendCode();
    }

    /**
     * 用户注册成功
     */
    @Override
    public void getRegisterSucess() {
        // One callback serves both flows, so mType picks the message, and the activity then
        // closes.
        if (mType == 1) {
            ToastUtils.show(this, "注册成功");
        } else {
            ToastUtils.show(this, "重置密码成功");
        }
        finish();
    }

    //验证码
    private void SendCode() {
        // A new RxCountDown is built on every successful send and started with 60. The listener
        // below sets the button's text, enabled state and clickability on each tick.
        mCountDown = new RxCountDown();
        mCountDown.start(60);
        mCountDown.setCountDownTimeListener(new RxCountDownAdapter() {
            @Override
            public void onStart() {
                super.onStart();
                mTvCode.setClickable(false);
                mTvCode.setEnabled(false);
            }

            @Override
            public void onNext(Integer integer) {
                super.onNext(integer);
                // A value of 0 restores the original label and re-enables the button. Any other
                // value shows the number, for example 45 gives "(45S)重新获取", and keeps the button
                // disabled.
                if (integer == 0) {
                    mTvCode.setEnabled(true);
                    mTvCode.setText("获取验证码");
                    mTvCode.setClickable(true);
                } else {
                    mTvCode.setClickable(false);
                    mTvCode.setEnabled(false);
                    mTvCode.setText("(" + integer + "S)重新获取");
                }
            }

            @Override
            public void onError(Throwable e) {
                // On error the button gets its original label back and becomes usable again, so
                // another code can be requested.
                super.onError(e);
                mTvCode.setText("获取验证码");
                mTvCode.setEnabled(true);
                mTvCode.setClickable(true);
            }

            @Override
            public void onComplete() {
                // On completion the button is re-enabled with the resend label.
                super.onComplete();
                mTvCode.setText("重新获取");
                mTvCode.setEnabled(true);
                mTvCode.setClickable(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mCountDown is only created after a successful code send, so this block is skipped when
        // no code was requested.
        if (mCountDown != null) {
            mCountDown.stop();
            mTvCode.setEnabled(true);
            mTvCode.setText("获取验证码");
            mTvCode.setClickable(true);
        }
    }
}
