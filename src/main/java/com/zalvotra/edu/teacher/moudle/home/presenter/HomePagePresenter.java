/*
 * Sends the teacher home screen's network requests and passes some results back to a
 * HomePageViewer. Each method starts one asynchronous ApiService call, or a Tencent IM login, and
 * handles the outcome only inside its listener callbacks. Only reject (with type 1), getInfo and
 * getOrderStatus hand data to the viewer. Failures in reject, getInfo, orderFinish and
 * getOrderInfo show the server message as a toast. offline changes locally stored login state, and
 * online logs into IM with credentials read from local storage.
 */
package com.zalvotra.edu.teacher.moudle.home.presenter;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.api.resp.CommonResp;
import com.zalvotra.edu.teacher.moudle.Mine.bean.FinishBean;
import com.zalvotra.edu.teacher.moudle.bean.OrderStatusBean;
import com.zalvotra.edu.teacher.moudle.login.bean.InfoBean;
import com.zalvotra.edu.teacher.utils.LocalDataUtils;
import com.zalvotra.edu.teacher.utils.SignUtils;
import com.yu.common.framework.BaseViewPresenter;
import com.yu.common.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class HomePagePresenter extends BaseViewPresenter<HomePageViewer> {

    public HomePagePresenter(HomePageViewer viewer) {
        super(viewer);
    }

    /**
     * The type flag gates both callbacks: with type 1 the response reaches the viewer and failures
     * are toasted, and any other value sends the request silently.
     */
    public void reject(int recordId, String status, final int type) {
        ApiService.apiService(APP.getInstance()).reject(recordId, status, new ApiListener<CommonResp>() {
            @Override
            public void onSuccess(CommonResp data) {
                if (type == 1) {
                    viewer.getReject(data);
                }
            }

            @Override
            public void onFailure(CommonResp data, String msg) {
                if (type == 1) {
                    ToastUtils.show(APP.getInstance(), msg);
                }
            }
        });
    }

    public void getInfo() {
        ApiService.apiService(APP.getInstance()).getInfo(new ApiListener<InfoBean>() {
            @Override
            public void onSuccess(InfoBean data) {
                viewer.getInfoSucess(data);
            }

            @Override
            public void onFailure(InfoBean data, String msg) {
                // The toast here uses the viewer's activity as its context, while the other
                // methods use the application instance.
                ToastUtils.show(viewer.getActivity(), msg);
            }
        });
    }

    /**
     * On success nothing happens, so callers get no confirmation that the finish was recorded.
     */
    public void orderFinish(int solveQuestionRecordId, int time) {
        // Both values are stringified and signed before the request, so the sign covers exactly
        // the pair sent: recordId 42 and time 300 give
        // {"solveQuestionRecordId":"42","time":"300"}.
        Map<String, String> map = new HashMap<>();
        map.put("solveQuestionRecordId", solveQuestionRecordId + "");
        map.put("time", time + "");
        String sign = SignUtils.signStr(map);

        ApiService.apiService(APP.getInstance()).orderQuestionFinish(solveQuestionRecordId, time, sign, new ApiListener<CommonResp>() {
            @Override
            public void onSuccess(CommonResp data) {

            }

            @Override
            public void onFailure(CommonResp data, String msg) {
                ToastUtils.show(APP.getInstance(), msg);
            }
        });
    }


    /**
     * The type is passed straight into the request, and the returned FinishBean is discarded on
     * success.
     */
    public void getOrderInfo(int solveQuestionRecordId, final int type) {
        ApiService.apiService(APP.getInstance()).getOrderInfo(solveQuestionRecordId, type, new ApiListener<FinishBean>() {
            @Override
            public void onSuccess(FinishBean data) {

            }

            @Override
            public void onFailure(FinishBean data, String msg) {
                ToastUtils.show(APP.getInstance(), msg);
            }
        });
    }

    /**
     * Failures are ignored, so the viewer hears nothing unless the status call succeeds.
     */
    public void getOrderStatus(int solveQuestionRecordId) {
        ApiService.apiService(APP.getInstance()).getOrderStatus(solveQuestionRecordId, new ApiListener<OrderStatusBean>() {
            @Override
            public void onSuccess(OrderStatusBean data) {
                viewer.getOrderSucess(data);
            }

            @Override
            public void onFailure(OrderStatusBean data, String msg) {

            }
        });
    }

    public void offline() {
        ApiService.apiService(APP.getInstance()).offLine(new ApiListener<CommonResp>() {
            @Override
            public void onSuccess(CommonResp data) {
                // Local state is reset only after the server accepts the offline call; on failure
                // the stored token and audit status stay as they were.
                LocalDataUtils.saveToken("");
                LocalDataUtils.saveAuditStatus(10);
            }

            @Override
            public void onFailure(CommonResp data, String msg) {

            }
        });
    }

    /**
     * The IM login reads the IM id and user signature saved earlier, and ignores both the error
     * and success results.
     */
    public void online() {
        TIMManager.getInstance().login(LocalDataUtils.getImid(), LocalDataUtils.getUserSig(),
                new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {  //错误码code和错误描述desc，可用于定位请求失败原因
                    }

                    @Override
                    public void onSuccess() {
                        //登录成功
                    }
                }
        );
    }
}
