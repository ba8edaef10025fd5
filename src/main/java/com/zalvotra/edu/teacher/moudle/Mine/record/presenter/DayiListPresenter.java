/*
 * Loads one page of solve comment records and passes the whole SolveCommentListBean to the
 * DayiListViewer. On failure it notifies the viewer and then shows the server message as a toast.
 */
package com.zalvotra.edu.teacher.moudle.Mine.record.presenter;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.moudle.Mine.bean.SolveCommentListBean;
import com.yu.common.framework.BaseViewPresenter;
import com.yu.common.toast.ToastUtils;

import org.jetbrains.annotations.NotNull;

public class DayiListPresenter extends BaseViewPresenter<DayiListViewer> {
    public DayiListPresenter(DayiListViewer viewer) {
        super(viewer);
    }

    public void getComentList(@NotNull int pageNumber, @NotNull int pageSize) {
        ApiService.apiService(APP.getInstance()).getCommentList(pageNumber, pageSize, new ApiListener<SolveCommentListBean>() {
            @Override
            public void onSuccess(SolveCommentListBean resp) {
                viewer.getCommentListSucess(resp);
            }

            @Override
            public void onFailure(SolveCommentListBean resp, String message) {
                // Here the viewer hears of the failure before the toast, which is the reverse of
                // the order used in WalletDetailPresenter and VideoListPresenter.
                viewer.getCommentFailure();
                ToastUtils.show(APP.getInstance(),message);
            }
        });
    }
}
