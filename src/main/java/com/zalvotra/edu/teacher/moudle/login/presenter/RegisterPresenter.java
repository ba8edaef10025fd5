/*
 * Presenter for registration and password reset, both confirmed by a phone code. sendCode requests
 * the code, then register or updatePassword submits phone, password and code. Failures are only
 * toasted and never reported to the viewer. Success in either submit method ends in the same
 * getRegisterSucess callback, so the view has to remember which action it started.
 */
package com.zalvotra.edu.teacher.moudle.login.presenter;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.api.resp.CommonResp;
import com.yu.common.framework.BaseViewPresenter;
import com.yu.common.toast.ToastUtils;

public class RegisterPresenter extends BaseViewPresenter<RegisterViewer> {
    public RegisterPresenter(RegisterViewer viewer) {
        super(viewer);
    }

    /**
     * Same code request as getCode in the other presenters, under a different name.
     */
    public void sendCode(APP application, String phone) {
        ApiService.apiService(application).getPhoneCode(phone,new ApiListener<CommonResp>(){

            @Override
            public void onSuccess(CommonResp resp) {
                viewer.getCodeSucess();
            }

            @Override
            public void onFailure(CommonResp resp, String msg) {
                // Fixed message. The server's msg is ignored and the viewer is not told.
                ToastUtils.show(application, "发送验证码失败");
            }

        });
    }


    /**
     * 注册
     */
    public void register(APP application, String phone, String password, String phoneCode){
        // Argument order is phone, password, phoneCode, which differs from the login calls, where
        // the code comes second.
        ApiService.apiService(application).register(phone,password,phoneCode,new ApiListener<CommonResp>() {
            @Override
            public void onSuccess(CommonResp resp) {
                viewer.getRegisterSucess();
            }

            @Override
            public void onFailure(CommonResp resp, String msg) {
                ToastUtils.show(application, msg);
            }
        });
    }



    /**
     * 忘记密码
     */
    public void updatePassword(APP application, String phone, String password, String phoneCode){
        // Resets the password and reports success through getRegisterSucess, the same callback
        // used by register.
        ApiService.apiService(application).updatePassword(phone,password,phoneCode,new ApiListener<CommonResp>() {
            @Override
            public void onSuccess(CommonResp resp) {
                viewer.getRegisterSucess();
            }

            @Override
            public void onFailure(CommonResp resp, String msg) {
                ToastUtils.show(application, msg);
            }
        });
    }








}
