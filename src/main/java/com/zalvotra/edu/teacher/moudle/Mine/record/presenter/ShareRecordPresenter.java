/*
 * Fetches the share invite record in a single unpaged request and gives the full ShareInviteBean
 * to ShareRecordViewer. On failure the server message is shown as a toast and the viewer is not
 * called.
 */
package com.zalvotra.edu.teacher.moudle.Mine.record.presenter;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.moudle.Mine.bean.ShareInviteBean;
import com.yu.common.framework.BaseViewPresenter;
import com.yu.common.toast.ToastUtils;

public class ShareRecordPresenter extends BaseViewPresenter<ShareRecordViewer> {
    public ShareRecordPresenter(ShareRecordViewer viewer) {
        super(viewer);
    }

    public void getShareInvite() {
        ApiService.apiService(APP.getInstance()).getShareInvite(new ApiListener<ShareInviteBean>() {
            @Override
            public void onSuccess(ShareInviteBean resp) {
                // This callback has the same name as InviteListViewer's but takes a
                // ShareInviteBean, so the two viewer interfaces are not interchangeable.
                viewer.getInviteList(resp);
            }

            @Override
            public void onFailure(ShareInviteBean resp, String message) {
                ToastUtils.show(APP.getInstance(), message);
            }
        });
    }
}
