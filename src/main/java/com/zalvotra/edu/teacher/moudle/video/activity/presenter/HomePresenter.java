/*
 * Issues the home screen's server requests and routes each answer to a HomeViewer. Every method
 * starts one asynchronous ApiService call with its own ApiListener, and results arrive later
 * through the viewer field inherited from BaseViewPresenter. Failure handling differs by call. The
 * identity lookup tells the viewer and toasts, and the banner request only toasts. Income, version
 * and notice failures are dropped silently, and online and offline report nothing back either way.
 */
package com.zalvotra.edu.teacher.moudle.video.activity.presenter;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.api.resp.CommonResp;
import com.zalvotra.edu.teacher.moudle.Mine.bean.IncomeBean;
import com.zalvotra.edu.teacher.moudle.bean.NoticeBean;
import com.zalvotra.edu.teacher.moudle.bean.UpdateBean;
import com.zalvotra.edu.teacher.moudle.login.bean.GetApplyInfoBean;
import com.zalvotra.edu.teacher.moudle.video.bean.BannerBean;
import com.yu.common.framework.BaseViewPresenter;
import com.yu.common.toast.ToastUtils;

public class HomePresenter extends BaseViewPresenter<HomeViewer> {

    public HomePresenter(HomeViewer homeViewer) {
        super(homeViewer);
    }

    /**
     * Passes only resp.data, not the whole response, to the viewer. On failure the viewer is told
     * first, and then the server message is toasted.
     */
    public void getIdentification() {
        ApiService.apiService(APP.getInstance()).getIdentityInformation(new ApiListener<GetApplyInfoBean>() {
            @Override
            public void onSuccess(GetApplyInfoBean resp) {
                viewer.getApplyInfoSucess(resp.data);
            }

            @Override
            public void onFailure(GetApplyInfoBean resp, String message) {
                viewer.getApplyInfoFail();
                ToastUtils.show(APP.getInstance(), message);
            }
        });
    }

    /**
     * adType is echoed back with the result, so the viewer can tell which banner request an
     * answer belongs to when several are in flight.
     */
    public void getBanner(APP app, int type,int adType) {
        // Uses the passed-in app rather than APP.getInstance(), both for the service and for the
        // failure toast.
        ApiService.apiService(app).getBanner(type, adType, new ApiListener<BannerBean>() {
            @Override
            public void onSuccess(BannerBean resp) {
                viewer.getSucess(resp,adType);
            }

            @Override
            public void onFailure(BannerBean resp, String message) {
                ToastUtils.show(app, message);
            }
        });
    }

    public void getIncome() {
        // Success passes the whole IncomeBean to the viewer. Failure is ignored, so the view keeps
        // whatever it showed before.
        ApiService.apiService(APP.getInstance()).getIncome(new ApiListener<IncomeBean>() {
            @Override
            public void onSuccess(IncomeBean resp) {
                viewer.getIncome(resp);
            }

            @Override
            public void onFailure(IncomeBean resp, String message) {

            }
        });
    }

    /**
     * Reports the teacher as online. Neither outcome is passed on, so callers get no confirmation.
     */
    public void online() {
        ApiService.apiService(APP.getInstance()).teacherOnline(new ApiListener<CommonResp>() {
            @Override
            public void onSuccess(CommonResp resp) {

            }

            @Override
            public void onFailure(CommonResp resp, String message) {

            }
        });
    }

    /**
     * Counterpart of online(); its results are likewise discarded.
     */
    public void offline() {
        ApiService.apiService(APP.getInstance()).offLine(new ApiListener<CommonResp>() {
            @Override
            public void onSuccess(CommonResp resp) {

            }

            @Override
            public void onFailure(CommonResp resp, String message) {

            }
        });
    }

    /**
     * version, type and deviceType are forwarded as given. Only a successful answer reaches
     * getUpdateInfo.
     */
    public void getNewVersion(String version, int type, int deviceType) {
        ApiService.apiService(APP.getInstance()).getNewVersion(version, type, deviceType, new ApiListener<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean resp) {
                viewer.getUpdateInfo(resp);
            }

            @Override
            public void onFailure(UpdateBean resp, String message) {

            }
        });
    }

    /**
     * noticeType is forwarded unchanged. A failed request leaves the viewer without any callback.
     */
    public void getNotice(int noticeType) {
        ApiService.apiService(APP.getInstance()).getNotice(noticeType, new ApiListener<NoticeBean>() {
            @Override
            public void onSuccess(NoticeBean resp) {
                viewer.getNoticeSucess(resp);
            }

            @Override
            public void onFailure(NoticeBean resp, String message) {

            }
        });
    }
}
