/*
 * Lets the user set or change the login password. The locally stored phone number is read once and
 * used to request a verification code and, in one branch, to submit the change. Input is checked
 * in a fixed order, then MD5-hashed and sent through SetLoginPwdPresenter, whose success callbacks
 * either start the code button countdown or close the screen. onDestroy stops the countdown.
 */
package com.zalvotra.edu.teacher.moudle.Mine.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.moudle.Mine.setting.presenter.SetLoginPwdPresenter;
import com.zalvotra.edu.teacher.moudle.Mine.setting.presenter.SetLoginPwdViewer;
import com.zalvotra.edu.teacher.utils.LocalDataUtils;
import com.zalvotra.edu.teacher.utils.SendCode;
import com.zalvotra.edu.teacher.view.ClearEditText;
import com.yu.common.countdown.RxCountDown;
import com.yu.common.mvp.PresenterLifeCycle;
import com.yu.common.toast.ToastUtils;
import com.yu.common.ui.DelayClickTextView;
import com.yu.common.utils.MD5Utils;

public class SetLoginPwdActivity extends BaseBarActivity implements SetLoginPwdViewer, View.OnClickListener {

    @PresenterLifeCycle
    SetLoginPwdPresenter presenter = new SetLoginPwdPresenter(this);
    /**
     * Bound to R.id.et_code. On submit its text is read as the verification code.
     */
    private ClearEditText mEtPhone;
    private EditText mEtpwd;
    private EditText mEtcheckpwd;
    private DelayClickTextView mTvCode;
    private RxCountDown mRxCountDown = new RxCountDown();

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_login_pwd_view);
    }

    @Override
    protected void loadData(Bundle recreateState) {
        // Read here only to choose the title. The submit handler reads getHasPwd again at click
        // time.
        boolean hasPwd = LocalDataUtils.getHasPwd();
        bindText(R.id.action_title, hasPwd ? "设置登录密码" : "修改登录密码");
        mEtPhone = bindView(R.id.et_code);
        mEtpwd = bindView(R.id.et_pwd);
        mTvCode = bindView(R.id.tv_code);
        mEtcheckpwd = bindView(R.id.et_check_pwd);
        bindView(R.id.iv_phone_delete,this);
        bindView(R.id.iv_pwd_delete,this);
        // Captured once, so both the code request and the submit use the number stored when the
        // screen loaded.
        String phone = LocalDataUtils.getPhone();
        bindView(R.id.tv_apply).setOnClickListener(v -> {
            String pwd = mEtpwd.getText().toString().trim();
            String checkPwd = mEtcheckpwd.getText().toString().trim();
            String code = mEtPhone.getText().toString().trim();
            // Checks run in this order and stop at the first failure with a toast: empty password,
            // empty confirmation, mismatch, length outside 6 to 18 inclusive, empty code. A 5- or
            // 19-character password is rejected, while 6 and 18 pass.
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.show(this, "密码不能为空");
            }else if (TextUtils.isEmpty(checkPwd)) {
                ToastUtils.show(this, "确认密码不能为空");
            }else if (!pwd.equals(checkPwd)){
                ToastUtils.show(this, "两次输入密码不一致");
            }else if (pwd.length()<6 || pwd.length()>18){
                ToastUtils.show(this, "密码最低限制为6位");
            } else if (TextUtils.isEmpty(code)) {
                ToastUtils.show(this, "验证码不能为空");
            } else {
                // When getHasPwd is true, only the hash goes to setPWD. Otherwise setPWd sends the
                // phone, the hash and the code.
                if (LocalDataUtils.getHasPwd()){
                    presenter.setPWD(MD5Utils.encoderByMd5(pwd));
                }else {
                    presenter.setPWd(phone,MD5Utils.encoderByMd5(pwd),code);
                }
            }
        });
        bindView(R.id.tv_code).setOnClickListener(v -> {
            presenter.getCode(phone);
        });
    }

    @Override
    public void getCodeSucess() {
        // The countdown starts only after the server accepts the code request, not when the button
        // is tapped.
        SendCode.SendCodes(mTvCode,mRxCountDown);
    }

    @Override
    public void getLoginPwdSucess() {
        ToastUtils.show(this, "修改成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRxCountDown!=null){
            // Stops the timer together with the activity and puts the code button back to enabled
            // with its default text.
            mRxCountDown.stop();
            mTvCode.setEnabled(true);
            mTvCode.setClickable(true);
            mTvCode.setText("获取验证码");
        }
    }

    @Override
    public void onClick(View v) {
        // Each delete icon clears the text of one password field.
        switch (v.getId()){
            case R.id.iv_phone_delete:
                mEtcheckpwd.setText("");
                break;
            case R.id.iv_pwd_delete:
                mEtpwd.setText("");
                break;
        }
    }
}
