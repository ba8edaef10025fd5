/*
 * Sends a withdrawal request for a given amount. On success it tells the WithdrawalViewer which
 * amount was withdrawn. On failure it only shows the server message as a toast.
 */
package com.zalvotra.edu.teacher.moudle.Mine.presenter;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.api.resp.CommonResp;
import com.yu.common.framework.BaseViewPresenter;
import com.yu.common.toast.ToastUtils;

public class WithdrawalPresenter extends BaseViewPresenter<WithdrawalViewer> {
    public WithdrawalPresenter(WithdrawalViewer viewer) {
        super(viewer);
    }

    public void dayiWithDraw(String money) {
        ApiService.apiService(APP.getInstance()).dayiWithdraw(money, new ApiListener<CommonResp>() {
            @Override
            public void onSuccess(CommonResp baseResp) {
                // The amount passed back is the caller's own string, captured by the callback, not
                // a value read from the response. For example, dayiWithDraw("50") leads to
                // getSucess("50").
                viewer.getSucess(money);
            }

            @Override
            public void onFailure(CommonResp baseResp, String message) {
                ToastUtils.show(APP.getInstance(), message);
            }
        });
    }
}
