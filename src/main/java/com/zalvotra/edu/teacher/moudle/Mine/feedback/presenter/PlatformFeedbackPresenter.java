/*
 * Checks a feedback submission and posts it through the shared API service, then reports back to a
 * PlatformFeedbackViewer. Blank required fields and server failures are shown only as toasts. A
 * successful post calls the viewer's getFeedSucess and nothing else.
 */
package com.zalvotra.edu.teacher.moudle.Mine.feedback.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.api.resp.CommonResp;
import com.yu.common.framework.BaseViewPresenter;
import com.yu.common.toast.ToastUtils;

/**
 * Turns off, for the whole class, the lint warning about ignored results of calls marked to have
 * their return value checked.
 */
@SuppressLint("CheckResult")
public class PlatformFeedbackPresenter extends BaseViewPresenter<PlatformFeedbackViewer> {

    public PlatformFeedbackPresenter(PlatformFeedbackViewer viewer) {
        super(viewer);
    }

    /**
     * Checks category first, then content, and sends the request only if both are non-empty;
     * image is sent unchecked and may be empty or null.
     */
    public void feedBack(String category, String content, String image) {
        if (TextUtils.isEmpty(category)) {
            // Returning here means no request is made, so the viewer gets no callback for a
            // rejected submission.
            ToastUtils.show(APP.getInstance(), "反馈类型不能为空");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(APP.getInstance(), "反馈描述不能为空");
            return;
        }
        // The response goes to the listener. Success notifies the viewer without passing the
        // response. Failure sends the message straight to a toast and never reaches the viewer.
        ApiService.apiService(APP.getInstance()).feedBack(category, content, image, new ApiListener<CommonResp>() {
            @Override
            public void onSuccess(CommonResp resp) {
                viewer.getFeedSucess();
            }

            @Override
            public void onFailure(CommonResp resp, String msg) {
                ToastUtils.show(APP.getInstance(), msg);
            }
        });
    }
}
