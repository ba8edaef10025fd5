/*
 * Presenter that sets the account password through one request. It calls the viewer on success and
 * shows the server message as a toast on failure.
 */
package com.zalvotra.edu.teacher.moudle.login.presenter;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.api.resp.CommonResp;
import com.yu.common.framework.BaseViewPresenter;
import com.yu.common.toast.ToastUtils;

public class SetPwdPresenter extends BaseViewPresenter<SetPwdViewer> {
    public SetPwdPresenter(SetPwdViewer viewer) {
        super(viewer);
    }

    public void setPWd(APP application, String password){
        // Sends only the new password, so the account is decided on the server side, not by any
        // value passed in here.
        ApiService.apiService(application).setPWD(password,new ApiListener<CommonResp>() {
            @Override
            public void onSuccess(CommonResp resp) {
                viewer.getSetSucess();
            }

            @Override
            public void onFailure(CommonResp resp, String msg) {
                // Failure reaches the user only as a toast. The viewer gets no callback, so the
                // view cannot react.
                ToastUtils.show(application, msg);
            }
        });
    }
}
