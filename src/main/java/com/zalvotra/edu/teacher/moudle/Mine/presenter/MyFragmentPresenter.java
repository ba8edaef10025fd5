/*
 * Fetches the user's info record through getInfo and passes its data part to a myViewer by calling
 * getApplyInfoSucess. On failure the error message is shown as a toast and the viewer is not
 * called.
 */
package com.zalvotra.edu.teacher.moudle.Mine.presenter;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.moudle.login.bean.InfoBean;
import com.yu.common.framework.BaseViewPresenter;
import com.yu.common.toast.ToastUtils;

public class MyFragmentPresenter extends BaseViewPresenter<myViewer>{


    public MyFragmentPresenter(myViewer viewer) {
        super(viewer);
    }

    public void getIdentification() {
        ApiService.apiService(APP.getInstance()).getInfo(new ApiListener<InfoBean>() {
            @Override
            public void onSuccess(InfoBean resp) {
                // Only resp.data goes to the viewer, so the rest of the response wrapper is not
                // passed on here.
                viewer.getApplyInfoSucess(resp.data);
            }

            @Override
            public void onFailure(InfoBean resp, String errorMessage) {
                ToastUtils.show(APP.getInstance(), errorMessage );
            }
        });
    }

    public void getToken(String account){

    }


}
