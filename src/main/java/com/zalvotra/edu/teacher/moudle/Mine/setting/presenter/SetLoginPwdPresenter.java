/*
 * Wraps three password API calls: sending a verification code, changing the password with phone
 * and code, and setting it from the password alone. Successes go to the viewer's getCodeSucess or
 * getLoginPwdSucess. Failures are shown as toasts here with the application context, so the viewer
 * is never told of them.
 */
package com.zalvotra.edu.teacher.moudle.Mine.setting.presenter;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.api.resp.CommonResp;
import com.yu.common.framework.BaseViewPresenter;
import com.yu.common.toast.ToastUtils;

public class SetLoginPwdPresenter extends BaseViewPresenter<SetLoginPwdViewer> {
    public SetLoginPwdPresenter(SetLoginPwdViewer viewer) {
        super(viewer);
    }

    /**
     * SetLoginPwdActivity calls this when its password flag is false, passing an MD5 hash as
     * newpassword.
     */
    public void setPWd(String phone,String newpassword,String code){
        ApiService.apiService(APP.getInstance()).updatePassword(phone, newpassword, code, new ApiListener<CommonResp>() {
            @Override
            public void onSuccess(CommonResp commonResp) {
                viewer.getLoginPwdSucess();
            }

            @Override
            public void onFailure(CommonResp errResp, String msg) {
                ToastUtils.show(APP.getInstance(),msg);
            }
        });
    }

    public void getCode(String phone){
        ApiService.apiService(APP.getInstance()).getPhoneCode(phone, new ApiListener<CommonResp>() {
            @Override
            public void onSuccess(CommonResp commonResp) {
                viewer.getCodeSucess();
            }

            @Override
            public void onFailure(CommonResp errResp, String msg) {
                // Code failures show a fixed text instead of the server msg, unlike the two
                // password calls.
                ToastUtils.show(APP.getInstance(),"发送验证码失败");
            }
        });
    }

    /**
     * Sends only the password, with no phone number or verification code.
     */
    public void setPWD(String password){
        ApiService.apiService(APP.getInstance()).setPWD(password, new ApiListener<CommonResp>() {
            @Override
            public void onSuccess(CommonResp commonResp) {
                viewer.getLoginPwdSucess();
            }

            @Override
            public void onFailure(CommonResp errResp, String msg) {
                ToastUtils.show(APP.getInstance(),msg);
            }
        });
    }
}
