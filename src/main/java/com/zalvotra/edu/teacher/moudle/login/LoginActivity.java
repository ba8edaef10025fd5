/*
 * Login screen with two modes chosen by the type field, where 1 means SMS code and 2 means
 * password. Both modes share one second input field. onClick validates the input and calls
 * LoginPresenter. For a phone login, getPhoneLoginSucess saves the token and password flag and
 * requests user info. getInfoSucess then stores the profile through LocalDataUtils, opens the next
 * screen and finishes. Other clicks open the agreement pages, open RegisterActivity for sign-up or
 * password reset, or send a WeChat auth request. A permission check with an authorization dialog
 * is also defined here.
 */
package com.zalvotra.edu.teacher.moudle.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.tbruyelle.rxpermissions2.Permission;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.base.Constant;
import com.zalvotra.edu.teacher.moudle.home.HomePageActivity;
import com.zalvotra.edu.teacher.moudle.login.bean.InfoBean;
import com.zalvotra.edu.teacher.moudle.login.bean.LoginBean;
import com.zalvotra.edu.teacher.moudle.login.presenter.LoginPresenter;
import com.zalvotra.edu.teacher.moudle.login.presenter.LoginViewer;
import com.zalvotra.edu.teacher.utils.DialogUtils;
import com.zalvotra.edu.teacher.utils.LocalDataUtils;
import com.zalvotra.edu.teacher.utils.SendCode;
import com.zalvotra.edu.teacher.utils.ViewUtil;
import com.zalvotra.edu.teacher.utils.permissions.MorePermissionsCallBack;
import com.zalvotra.edu.teacher.utils.permissions.PermissionManager;
import com.zalvotra.edu.teacher.web.WebViewActivity;
import com.yu.common.countdown.RxCountDown;
import com.yu.common.mvp.PresenterLifeCycle;
import com.yu.common.toast.ToastUtils;
import com.yu.common.ui.DelayClickTextView;
import com.yu.common.utils.MD5Utils;
import com.yu.common.utils.PressHandle;

public class LoginActivity extends BaseBarActivity implements LoginViewer, View.OnClickListener {
    /**
     * Created with this activity as viewer, so login, code and info results arrive through the
     * LoginViewer callbacks below.
     */
    @PresenterLifeCycle
    LoginPresenter presenter = new LoginPresenter(this);
    /**
     * Built lazily by showAuthorize and set back to null after dismissal, so a later rejection
     * builds a fresh dialog.
     */
    private DialogUtils mAuthorizeDialog; //授权提示框
    private CheckBox mCheckBox;
    private EditText mEtPhone;
    private EditText mEtCode;
    private DelayClickTextView mTvCode;
    private DelayClickTextView mTvCodeLogin, mTvPwdLogin;
    /**
     * Shared with SendCode.SendCodes to drive the resend timer on mTvCode; stopped in onDestroy.
     */
    private final RxCountDown countDown = new RxCountDown();
    /**
     * Set to 1 by the ll_code tab and to 2 by the ll_pwd tab. onClick and getInfoSucess read it to
     * choose messages, the request and the next screen.
     */
    private int type = 1; //登录类型为验证码登录
    private final PressHandle pressHandle = new PressHandle(this);
    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_login_view);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        mTvCode = bindView(R.id.tv_code);
        mTvCodeLogin = bindView(R.id.tv_code_login);
        mTvPwdLogin = bindView(R.id.tv_pwd_login);
        mCheckBox = bindView(R.id.checkbox);
        mEtCode = bindView(R.id.et_code);
        mEtPhone = bindView(R.id.et_phone);

        //初始化点击事件
        initOnClick();

        //监听输入的手机号
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables the get-code button only while the trimmed phone text is non-empty;
                // typing only spaces leaves it disabled.
                mTvCode.setEnabled(!TextUtils.isEmpty(mEtPhone.getText().toString().trim()));
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

    @Override
    public void onBackPressed() {
        // When handlePress returns false, System.exit(0) ends the whole process rather than just
        // finishing this activity.
        if (!pressHandle.handlePress(KeyEvent.KEYCODE_BACK)) {
            System.exit(0);
        }
    }

    private void checkPermission() {
        // Requests camera, storage and phone-state permissions. Only a rejection reacts, by
        // showing the authorization dialog; the granted and rationale callbacks do nothing.
        PermissionManager.getInstance(this).checkMorePermission(new MorePermissionsCallBack() {
            @Override
            protected void permissionRejected(Permission permission) {
                showAuthorize();
            }

            @Override
            protected void permissionGranted(String... permissions) {
            }

            @Override
            protected void permissionShouldShowRequestPermissionRationale(Permission permission) {

            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);


    }

    private void showAuthorize() {
        // While a dialog already exists, further rejections show nothing new instead of stacking
        // dialogs.
        if (mAuthorizeDialog == null) {
            mAuthorizeDialog = new DialogUtils.Builder(this)
                    .view(R.layout.dialog_authorize)
                    .style(R.style.Dialog_NoAnimation)
                    .addViewOnclick(R.id.tv_sure, view -> {
                        // Opens the app's system settings page, then dismisses the dialog and
                        // clears the reference.
                        ViewUtil.Companion.getAppDetailSettingIntent(LoginActivity.this);
                        if (mAuthorizeDialog.isShowing()) {
                            mAuthorizeDialog.dismiss();
                            mAuthorizeDialog = null;
                        }
                    })
                    .addViewOnclick(R.id.tvReject, view -> {
                        if (mAuthorizeDialog.isShowing()) {
                            mAuthorizeDialog.dismiss();
                            mAuthorizeDialog = null;
                        }

                    })
                    .cancelable(false)
                    .cancelTouchout(false)
                    .gravity(Gravity.CENTER)
                    .build();
            // Because cancelable and cancelTouchout are false, only the two buttons can close it.
            mAuthorizeDialog.show();

        }

    }

    private static final int REQ_PERMISSION_CODE = 0x1000;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results carrying this screen's request code are checked.
        if (requestCode == REQ_PERMISSION_CODE) {
            for (int grantResult : grantResults) {
                // One toast per denied entry, so two denied permissions show the warning twice.
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.show(LoginActivity.this, "用户没有允许需要的权限，使用可能会受到限制！");
                }
            }
        }
    }


    /**
     * Registers this activity as the click listener for every tappable view. loadData binds
     * tv_code without a listener, so this is where it gets one.
     */
    private void initOnClick() {
        //设置点击事件
        bindView(R.id.ll_pwd, this);
        bindView(R.id.ll_code, this);
        bindView(R.id.tv_code, this);
        bindView(R.id.tv_user_agreement, this);
        bindView(R.id.tv_privacy, this);
        bindView(R.id.iv_login, this);
        bindView(R.id.iv_weixin, this);
        bindView(R.id.iv_weibo, this);
        bindView(R.id.iv_qq, this);
        bindView(R.id.tv_register, this);
        bindView(R.id.tv_forget_pwd, this);
        bindView(R.id.iv_phone_delete, this);
        bindView(R.id.iv_code_delete, this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //登录
            case R.id.iv_login:
                String mTelPhone = mEtPhone.getText().toString().trim();
                String mCode = mEtCode.getText().toString().trim();
                // The checks run in order: phone empty, phone format, second field empty, then the
                // agreement checkbox. The empty-field message says "code" or "password" according
                // to type.
                if (TextUtils.isEmpty(mTelPhone)) {
                    ToastUtils.show(this, "手机号输入不能为空");
                } else if (!mTelPhone.startsWith("1") || mTelPhone.length() != 11) {
                    ToastUtils.show(this, "检查手机号输入是否正确");
                } else if (TextUtils.isEmpty(mCode)) {
                    if (type == 1) {
                        ToastUtils.show(this, "验证码不能为空");
                    } else {
                        ToastUtils.show(this, "密码不能为空");
                    }
                } else if (!mCheckBox.isChecked()) {
                    ToastUtils.show(this, "请勾选阅读协议");
                } else {
                    if (type == 1) {
                        loadDialog.show();
                        // Sends the code as typed, along with the stored register id.
                        presenter.getPhoneLogin(APP.getInstance(), mTelPhone, mCode,
                                LocalDataUtils.getRegisterId());
                    } else {
                        // Password length must be 6 to 18 inclusive. For example, 5 or 19
                        // characters both get the "at least 6" toast. A valid password is
                        // MD5-hashed before it is sent.
                        if (mCode.length() >= 6 && mCode.length() <= 18) {
                            //输入密码登录直接调登录接口
                            loadDialog.show();
                            presenter.getPwdLogin(APP.getInstance(), mTelPhone, MD5Utils.encoderByMd5(mCode),
                                    LocalDataUtils.getRegisterId());
                        } else {
                            ToastUtils.show(this, "密码最少为6位");
                        }
                    }
                }
                break;
            //微信登录
            case R.id.iv_weixin:
                initWxChat();
                break;
            //微博登录
            case R.id.iv_weibo:
                //qq登录
            case R.id.iv_qq:
                // Weibo falls through to the QQ case, so both show the same in-development toast.
                ToastUtils.show(this, "功能正在开发中");
                break;
            case R.id.tv_code:
                // Reuses the mTelPhone variable declared in the login case, which shares the
                // switch's scope. It applies the same phone rules, but no checkbox check.
                mTelPhone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(mTelPhone)) {
                    ToastUtils.show(this, "手机号输入不能为空");
                } else if (!mTelPhone.startsWith("1") || mTelPhone.length() != 11) {
                    ToastUtils.show(this, "检查手机号输入是否正确");
                } else {
                    presenter.getCode(APP.getInstance(), mTelPhone);
                }
                break;
            //用户协议
            case R.id.tv_user_agreement:
                Intent intent = new Intent(this, WebViewActivity.class);
                // The page address is Constant.webUrl plus a relative path, passed to
                // WebViewActivity along with a title.
                intent.putExtra("webUrl", Constant.webUrl + "protocol/server.html");
                intent.putExtra("webTitle", "用户协议");
                getLaunchHelper().startActivity(intent);
                break;
            //隐私协议
            case R.id.tv_privacy:
                Intent privacyIntent = new Intent(this, WebViewActivity.class);
                privacyIntent.putExtra("webUrl", Constant.webUrl + "protocol/privacy.html");
                privacyIntent.putExtra("webTitle", "隐私协议");
                getLaunchHelper().startActivity(privacyIntent);
                break;
            //注册
            case R.id.tv_register:
                Intent intent1 = new Intent(this, RegisterActivity.class);
                // The same RegisterActivity serves sign-up when type is 1 and forgotten password
                // when type is 2.
                intent1.putExtra("type", 1);
                getLaunchHelper().startActivity(intent1);
                break;
            case R.id.tv_forget_pwd:
                Intent intent2 = new Intent(this, RegisterActivity.class);
                intent2.putExtra("type", 2);
                getLaunchHelper().startActivity(intent2);
                break;
            //删除手机输入
            case R.id.iv_phone_delete:
                bindText(R.id.et_phone, "");
                break;
            //删除验证码输入
            case R.id.iv_code_delete:
                bindText(R.id.et_code, "");
                break;
            //点击输入验证码登录页面
            case R.id.ll_code:
                // Switches to code mode and highlights the code tab. The mode change only affects
                // the next login tap and getInfoSucess.
                type = 1;
                mTvCodeLogin.setTextColor(getResources().getColor(R.color.btn_select));
                mTvPwdLogin.setTextColor(getResources().getColor(R.color.btn_unselect));
                bindView(R.id.rl_register).setVisibility(View.INVISIBLE);
                bindView(R.id.tv_code_line, true);
                bindView(R.id.tv_pwd_line).setVisibility(View.INVISIBLE);
                bindView(R.id.tv_code, true);
                break;
            //点击输入密码登录页面
            case R.id.ll_pwd:
                // Switches to password mode, so the second field now takes a password and its hint
                // changes to match.
                type = 2;
                mEtCode.setHint(R.string.pwd_hint);
                mTvPwdLogin.setTextColor(getResources().getColor(R.color.btn_select));
                mTvCodeLogin.setTextColor(getResources().getColor(R.color.btn_unselect));
                bindView(R.id.rl_register, true);
                bindView(R.id.tv_code_line).setVisibility(View.INVISIBLE);
                bindView(R.id.tv_pwd_line, true);
                bindView(R.id.tv_code, false);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.activity_login_title;
    }

    @Override
    public boolean isImmersionBar() {
        return true;
    }


    //微信登录
    private void initWxChat() {
        // Needs the shared APP.mWxApi; without WeChat installed, it only shows a toast.
        if (!APP.mWxApi.isWXAppInstalled()) {
            //提醒用户没有安装微信
            ToastUtils.show(this, "您还未安装微信客户端");
            return;
        }
        // Only sends the auth request with the userinfo scope and a fixed state string; nothing in
        // this class handles the reply.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        APP.mWxApi.sendReq(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer and resets the code button to its enabled starting text.
        countDown.stop();
        mTvCode.setEnabled(true);
        mTvCode.setClickable(true);
        mTvCode.setText("获取验证码");
    }

    //手机登陆－获取验证码成功
    @Override
    public void getCodeSucess() {
        ToastUtils.show(this, "验证码发送成功");
        // The countdown starts only after the server confirms the code was sent.
        SendCode.SendCodes(mTvCode, countDown);
    }

    //手机登陆成功
    @Override
    public void getPhoneLoginSucess(LoginBean loginBean) {
        // The dialog is dismissed first. If data is null, the screen simply stays as it is.
        if (loadDialog.isShowing()) loadDialog.dismiss();
        if (loginBean.data != null) {
            LocalDataUtils.saveToken(loginBean.data.token);
            // The server's passwordIsNull value is stored as the has-password flag that
            // getInfoSucess checks in code mode.
            LocalDataUtils.saveHasPwd(loginBean.data.passwordIsNull);
            //获取用户信息
            presenter.getInfo(APP.getInstance());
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
        // Audit status is saved here as well as the other profile fields.
        LocalDataUtils.saveAuditStatus(dataBean.auditStatus);
        // After a code login, the stored flag chooses between SetPwdActivity and home; a password
        // login always goes home.
        if (type == 1) {
            if (LocalDataUtils.getHasPwd()) {
                getLaunchHelper().startActivity(SetPwdActivity.class);
            } else {
                getLaunchHelper().startActivity(HomePageActivity.class);
            }
        } else {
            getLaunchHelper().startActivity(HomePageActivity.class);
        }
        finish();
    }

    @Override
    public void getLoginFialure() {
        // A failure only closes the dialog; any message to the user comes from elsewhere.
        if (loadDialog.isShowing()) loadDialog.dismiss();
    }
}
