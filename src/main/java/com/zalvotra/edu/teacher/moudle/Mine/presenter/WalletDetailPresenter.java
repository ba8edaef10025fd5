/*
 * Loads one page of wallet detail records from one of five server lists and hands the result to a
 * WalletDetailViewer. Every request method follows the same pattern. It gets the API service from
 * the application instance and passes page and size straight through. On success it gives only the
 * response's data part to getDayilist. On failure it shows the server message as a toast and then
 * calls getDayiFail.
 */
package com.zalvotra.edu.teacher.moudle.Mine.presenter;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.moudle.Mine.bean.WalletBean;
import com.yu.common.framework.BaseViewPresenter;
import com.yu.common.toast.ToastUtils;

public class WalletDetailPresenter extends BaseViewPresenter<WalletDetailViewer> {
    public WalletDetailPresenter(WalletDetailViewer viewer) {
        super(viewer);
    }

    /**
     * Page and size are forwarded unchanged, so any paging arithmetic stays with the caller. The
     * success path reuses the shared getDayilist hook, so the viewer cannot tell this list apart
     * from the other four by the call alone.
     */
    public void getVideoList(int page, int size) {
        ApiService.apiService(APP.getInstance()).getVideoList(page, size, new ApiListener<WalletBean>() {
            @Override
            public void onSuccess(WalletBean baseResp) {
                viewer.getDayilist(baseResp.data);
            }

            @Override
            public void onFailure(WalletBean baseResp, String message) {
                // The toast is queued before getDayiFail runs, so the viewer's failure handling
                // happens after the user has been given the reason.
                ToastUtils.show(APP.getInstance(), message);
                viewer.getDayiFail();
            }
        });
    }

    /**
     * This follows the same flow as getVideoList but uses the income request. If two of these
     * requests overlap, whichever answers last is the one getDayilist shows last.
     */
    public void getDayiIncome(int page, int size) {
        ApiService.apiService(APP.getInstance()).getDayiIncome(page, size, new ApiListener<WalletBean>() {
            @Override
            public void onSuccess(WalletBean baseResp) {
                viewer.getDayilist(baseResp.data);
            }

            @Override
            public void onFailure(WalletBean baseResp, String message) {
                ToastUtils.show(APP.getInstance(), message);
                viewer.getDayiFail();
            }
        });
    }

    public void getSolveQuestion(int page, int size) {
        ApiService.apiService(APP.getInstance()).getSolveQuestion(page, size, new ApiListener<WalletBean>() {
            @Override
            public void onSuccess(WalletBean resp) {
                viewer.getDayilist(resp.data);
            }

            @Override
            public void onFailure(WalletBean resp, String message) {
                ToastUtils.show(APP.getInstance(), message);
                viewer.getDayiFail();
            }
        });
    }

    public void getInvitation(int page, int size) {
        ApiService.apiService(APP.getInstance()).getInvitation(page, size, new ApiListener<WalletBean>() {
            @Override
            public void onSuccess(WalletBean resp) {
                viewer.getDayilist(resp.data);
            }

            @Override
            public void onFailure(WalletBean resp, String message) {
                ToastUtils.show(APP.getInstance(), message);
                viewer.getDayiFail();
            }
        });
    }

    public void getTeacherPenalty(int page, int size) {
        ApiService.apiService(APP.getInstance()).getTeacherPenalty(page, size, new ApiListener<WalletBean>() {
            @Override
            public void onSuccess(WalletBean resp) {
                viewer.getDayilist(resp.data);
            }

            @Override
            public void onFailure(WalletBean resp, String message) {
                ToastUtils.show(APP.getInstance(), message);
                viewer.getDayiFail();
            }
        });
    }
}
