/*
 * Presenter for binding a phone number. Each method starts one ApiService request and turns its
 * callback into a viewer call or a toast. getCode asks for a verification code, BindPhone submits
 * phone and code, and getInfo loads the profile. A view would typically call getInfo after a
 * successful bind. The requests run independently, so the presenter does not enforce any order.
 */
package com.zalvotra.edu.teacher.moudle.login.presenter;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.api.resp.CommonResp;
import com.zalvotra.edu.teacher.moudle.bean.BindPhoneBean;
import com.zalvotra.edu.teacher.moudle.login.bean.InfoBean;
import com.yu.common.framework.BaseViewPresenter;
import com.yu.common.toast.ToastUtils;

public class BindPhonePresenter extends BaseViewPresenter<BindPhoneViewer> {
    public BindPhonePresenter(BindPhoneViewer viewer) {
        super(viewer);
    }

    /**
     * 获取验证码
     */
    public void getCode(APP application, String phone){
        // Uses the caller's application instance both for the service and for the failure toast.
        ApiService.apiService(application).getPhoneCode(phone,new ApiListener<CommonResp>(){

            @Override
            public void onSuccess(CommonResp resp) {
                viewer.getCodeSucess();
            }

            @Override
            public void onFailure(CommonResp resp, String msg) {
                // Shows a fixed message and discards the server's msg. The viewer gets no failure
                // callback, so the view learns of it only through the toast.
                ToastUtils.show(application, "发送验证码失败");
            }
        });
    }


    /**
     * 验证码绑定手机号
     */
    public void BindPhone(String phone,String code){
        // Takes no application argument and gets the service through APP.getInstance().
        ApiService.apiService(APP.getInstance()).bindPhone(phone,code,new ApiListener<BindPhoneBean>() {
            @Override
            public void onSuccess(BindPhoneBean resp) {
                viewer.getBindSucess(resp);
            }

            @Override
            public void onFailure(BindPhoneBean resp, String msg) {
                // Unlike the other failures in this class, the error text goes to the viewer
                // rather than to a toast.
                viewer.getBindFail(msg);
            }
        });
    }



    public void getInfo(APP application){
        ApiService.apiService(application).getInfo(new ApiListener<InfoBean>() {
            @Override
            public void onSuccess(InfoBean resp) {
                // Passes resp.data unchecked, so the viewer can receive null.
                viewer.getInfoSucess(resp.data);
            }

            @Override
            public void onFailure(InfoBean resp, String msg) {
                ToastUtils.show(application, msg);
            }
        });
    }


}
