/*
 * Requests one page of the invite list and passes the full InviteListBean to
 * InviteListViewer.getInviteList. A failed request only produces a toast of the server message.
 * The viewer gets no callback on that path, so a caller waiting for a result will not hear back.
 */
package com.zalvotra.edu.teacher.moudle.Mine.record.presenter;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.moudle.bean.InviteListBean;
import com.yu.common.framework.BaseViewPresenter;
import com.yu.common.toast.ToastUtils;

public class InviteListPresenter extends BaseViewPresenter<InviteListViewer> {
    public InviteListPresenter(InviteListViewer viewer) {
        super(viewer);
    }

    /**
     * Page and size are passed through to getInviteList exactly as given.
     */
    public void getInfo(int page, int size) {
        ApiService.apiService(APP.getInstance()).getInviteList(page, size, new ApiListener<InviteListBean>() {
            @Override
            public void onSuccess(InviteListBean baseResp) {
                viewer.getInviteList(baseResp);
            }

            @Override
            public void onFailure(InviteListBean baseResp, String message) {
                ToastUtils.show(APP.getInstance(), message);
            }
        });
    }
}
