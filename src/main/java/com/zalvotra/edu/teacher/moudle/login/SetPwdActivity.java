/*
 * Lets the user set a password or skip this step, and either path ends at HomePageActivity.
 * loadData adds a skip item to the right menu and binds the two password fields and the apply
 * button. onClick validates the entries and passes an MD5 hash to SetPwdPresenter.setPWd.
 * getSetSucess is called back by the presenter on success, then opens the home page and finishes.
 */
package com.zalvotra.edu.teacher.moudle.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.moudle.home.HomePageActivity;
import com.zalvotra.edu.teacher.moudle.login.presenter.SetPwdPresenter;
import com.zalvotra.edu.teacher.moudle.login.presenter.SetPwdViewer;
import com.yu.common.launche.LauncherHelper;
import com.yu.common.mvp.PresenterLifeCycle;
import com.yu.common.toast.ToastUtils;
import com.yu.common.ui.DelayClickTextView;
import com.yu.common.utils.MD5Utils;

public class SetPwdActivity extends BaseBarActivity implements SetPwdViewer, View.OnClickListener {
    private String mEtPwd;
    private String mCheckPwd;
    private EditText mEtpwd;
    private EditText mEtcheckpwd;
    @PresenterLifeCycle
    SetPwdPresenter presenter = new SetPwdPresenter(this);

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_pwd_view);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        bindText(com.yu.common.R.id.action_title, "设置密码");
        // The right menu is labelled 跳过 (skip) and drawn in the hint colour.
        DelayClickTextView rightMenuView = bindView(R.id.right_menu, true);
        rightMenuView.setText("跳过");
        rightMenuView.setTextColor(getResources().getColor(R.color.edit_hint));
        mEtpwd = bindView(R.id.et_pwd);
        mEtcheckpwd = bindView(R.id.et_check_pwd);
        bindView(R.id.right_menu, this);
        bindView(R.id.tv_apply, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_phone_delete:
                mEtpwd.setText("");
                break;
            case R.id.iv_pwd_delete:
                mEtpwd.setText("");
                break;
            case R.id.right_menu:
                // Skipping opens the home page without sending a password, and finish() drops this
                // screen from the back stack.
                LauncherHelper.from(this).startActivity(HomePageActivity.class);
                finish();
                break;
            case R.id.tv_apply:
                // The checks run in order: password present, confirmation present, both equal,
                // then length 6 to 18. The first failure shows a toast and stops. For example,
                // "abc" typed twice passes the equality check but fails on length.
                mEtPwd = mEtpwd.getText().toString().trim();
                mCheckPwd = mEtcheckpwd.getText().toString().trim();
                if (TextUtils.isEmpty(mEtPwd)) {
                    ToastUtils.show(this, "密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mCheckPwd)) {
                    ToastUtils.show(this, "确认密码不能为空");
                    return;
                }
                if (!mEtPwd.equals(mCheckPwd)) {
                    ToastUtils.show(this, "两次输入密码不一致");
                    return;
                }
                if (mEtPwd.length() >= 6 && mEtPwd.length() <= 18) {
                    // Only the MD5 hash of the trimmed password is sent.
                    presenter.setPWd(APP.getInstance(), MD5Utils.encoderByMd5(mEtPwd));
                } else {
                    ToastUtils.show(this, "密码最低限制为6位");
                }
                break;
        }
    }

    /**
     * 设置密码成功
     */
    @Override
    public void getSetSucess() {
        // Success leaves the screen the same way as skipping does.
        LauncherHelper.from(this).startActivity(HomePageActivity.class);
        finish();
    }
}
