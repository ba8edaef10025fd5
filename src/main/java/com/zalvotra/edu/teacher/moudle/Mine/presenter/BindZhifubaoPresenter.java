/*
 * Sends an account and real-name pair to the bind endpoint and reports the result to a
 * BindZhifubaoViewer. Success calls bindSucess, and failure shows the server message as a toast.
 */
package com.zalvotra.edu.teacher.moudle.Mine.presenter;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.base.BaseResp;
import com.yu.common.framework.BaseViewPresenter;
import com.yu.common.toast.ToastUtils;

public class BindZhifubaoPresenter extends BaseViewPresenter<BindZhifubaoViewer> {

    public BindZhifubaoPresenter(BindZhifubaoViewer viewer) {
        super(viewer);
    }

    /**
     * Both arguments are forwarded without checks, so empty or null values reach the API call as
     * given.
     */
    public void bindZFB(String account, String realName) {
        ApiService.apiService(APP.getInstance()).bindZFB(account, realName, new ApiListener<BaseResp>() {
            @Override
            public void onSuccess(BaseResp resp) {
                viewer.bindSucess();
            }

            @Override
            public void onFailure(BaseResp resp, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

}
