/*
 * Fetches three pieces of wallet data: the balance, the ZFB record and one page of TeacherWith
 * records. Each full response object goes to its own WalletViewer callback. Each method gets the
 * API service from the application instance. The three requests do not depend on each other, so
 * they may be called in any order.
 */
package com.zalvotra.edu.teacher.moudle.Mine.presenter;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.moudle.Mine.bean.BalanceBean;
import com.zalvotra.edu.teacher.moudle.Mine.bean.ZFBBean;
import com.zalvotra.edu.teacher.moudle.bean.TeacherWithBean;
import com.yu.common.framework.BaseViewPresenter;

public class WalletPresenter extends BaseViewPresenter<WalletViewer> {
    public WalletPresenter(WalletViewer viewer) {
        super(viewer);
    }

    public void getBalace() {
        ApiService.apiService(APP.getInstance()).getBalance(new ApiListener<BalanceBean>() {
            @Override
            public void onSuccess(BalanceBean baseResp) {
                // The whole BalanceBean goes to the viewer, unlike WalletDetailPresenter, which
                // unwraps data first.
                viewer.getBalanceSucess(baseResp);
            }

            @Override
            public void onFailure(BalanceBean baseResp, String message) {

            }
        });
    }
    public void getZFB(){
        ApiService.apiService(APP.getInstance()).getZFB(new ApiListener<ZFBBean>() {
            @Override
            public void onSuccess(ZFBBean resp) {
                viewer.getZfbSucess(resp);
            }

            @Override
            public void onFailure(ZFBBean zfbBean, String s) {
                viewer.getZfbFailure();
            }
        });
    }

    public void getTeacherWith(int pageNow, int pageSize) {
        ApiService.apiService(APP.getInstance()).getTeacherWith(pageNow, pageSize, new ApiListener<TeacherWithBean>() {
            @Override
            public void onSuccess(TeacherWithBean resp) {
                viewer.getTeacherWithSucess(resp);
            }

            @Override
            public void onFailure(TeacherWithBean resp, String message) {
                // The response object is forwarded, not the message. No toast is shown here, so
                // any user feedback on this path is up to the viewer.
                viewer.getTeacherFailure(resp);
            }
        });

    }
}
