/*
 * Presenter for the login screen. It requests a verification code and logs in either by phone code
 * or by password. Both login routes report success through getPhoneLoginSucess, so the view
 * handles them alike. After login, getInfo loads the profile and teacherOnline sends a status call
 * whose result is ignored. The calls are independent async requests, and their order comes from
 * the view.
 */
package com.zalvotra.edu.teacher.moudle.login.presenter;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.api.resp.CommonResp;
import com.zalvotra.edu.teacher.moudle.login.bean.InfoBean;
import com.zalvotra.edu.teacher.moudle.login.bean.LoginBean;
import com.yu.common.framework.BaseViewPresenter;
import com.yu.common.toast.ToastUtils;

public class LoginPresenter extends BaseViewPresenter<LoginViewer> {
    public LoginPresenter(LoginViewer viewer) {
        super(viewer);
    }

    /**
     * 获取验证码
     */
    public void getCode(APP application, String phone){
        // Same request as in BindPhonePresenter and RegisterPresenter: on failure only a fixed
        // toast appears and the viewer is not notified.
        ApiService.apiService(application).getPhoneCode(phone,new ApiListener<CommonResp>(){

            @Override
            public void onSuccess(CommonResp resp) {
                viewer.getCodeSucess();
            }

            @Override
            public void onFailure(CommonResp resp, String msg) {
                ToastUtils.show(application, "发送验证码失败");
            }
        });
    }

    /**
     * 验证码登录
     */
    public void getPhoneLogin(APP application, String phone, String phoneCode, String registrationId){
        // registrationId is forwarded unchanged to the login request.
        ApiService.apiService(application).loginByPhone(phone, phoneCode, registrationId,new ApiListener<LoginBean>(){
            @Override
            public void onSuccess(LoginBean resp) {
                // A null response is dropped. Neither the success nor the failure callback fires,
                // so the view gets no callback at all.
                if (resp!=null)viewer.getPhoneLoginSucess(resp);

            }

            @Override
            public void onFailure(LoginBean resp,String msg) {
                ToastUtils.show(application, msg);
                // The failure is both toasted and reported to the viewer, so the view can restore
                // its input state.
                viewer.getLoginFialure();
            }
        });
    }

    /**
     * 密码登录
     */
    public void getPwdLogin(APP application, String phone, String password, String registrationId){
        // Password login shares the phone-login callbacks, so the view cannot tell from the
        // callback which route succeeded.
        ApiService.apiService(application).loginByPassword(phone, password, registrationId,new ApiListener<LoginBean>(){

            @Override
            public void onSuccess(LoginBean resp) {
                if (resp!=null)viewer.getPhoneLoginSucess(resp);
            }

            @Override
            public void onFailure(LoginBean resp, String msg) {
                ToastUtils.show(application, msg);
                viewer.getLoginFialure();
            }
        });
    }


    public void getInfo(APP application){
        ApiService.apiService(application).getInfo(new ApiListener<InfoBean>() {
            @Override
            public void onSuccess(InfoBean resp) {
                // Like the bind presenter, it forwards data unchecked and only toasts on failure.
                viewer.getInfoSucess(resp.data);
            }

            @Override
            public void onFailure(InfoBean resp, String msg) {
                ToastUtils.show(application, msg);
            }
        });
    }

    /**
     * Fire-and-forget call: both callbacks are empty, so success and failure leave no trace.
     */
    public void teacherOnline(){
        ApiService.apiService(APP.getInstance()).teacherOnline(new ApiListener<CommonResp>() {
            @Override
            public void onSuccess(CommonResp resp) {
            }

            @Override
            public void onFailure(CommonResp resp, String msg) {
            }
        });
    }
}
