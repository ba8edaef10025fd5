/*
 * Loads the current identity-application details and passes their data part to
 * AuthenticationInformationViewer. On failure it shows the server message as a toast.
 */
package com.zalvotra.edu.teacher.moudle.home.activity.presenter;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.moudle.login.bean.GetApplyInfoBean;
import com.yu.common.framework.BaseViewPresenter;
import com.yu.common.toast.ToastUtils;

public class AuthenticationInformationPresenter extends BaseViewPresenter<AuthenticationInformationViewer> {

    public AuthenticationInformationPresenter(AuthenticationInformationViewer viewer) {
        super(viewer);
    }
    public void getIdent(){
        ApiService.apiService(APP.getInstance()).getIdentityInformation(new ApiListener<GetApplyInfoBean>() {
            @Override
            public void onSuccess(GetApplyInfoBean response) {
                // Only response.data is forwarded, so the viewer never sees the outer wrapper.
                viewer.getApplyInfoSucess(response.data);
            }

            @Override
            public void onFailure(GetApplyInfoBean s, String message) {
                // The toast uses the application context, so it does not depend on the viewer's
                // screen.
                ToastUtils.show(APP.getInstance(),message);
            }
        });
    }
}
