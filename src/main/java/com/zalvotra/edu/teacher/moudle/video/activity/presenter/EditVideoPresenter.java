/*
 * Sends a video submission to the server and reports the outcome to an EditVideoViewer. On success
 * it calls the viewer's getSucess. On failure it shows the server message as a toast and does not
 * notify the viewer.
 */
package com.zalvotra.edu.teacher.moudle.video.activity.presenter;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.moudle.video.bean.NoDataBean;
import com.yu.common.framework.BaseViewPresenter;
import com.yu.common.toast.ToastUtils;

public class EditVideoPresenter extends BaseViewPresenter<EditVideoViewer> {
    public EditVideoPresenter(EditVideoViewer editVedioViewer) {
        super(editVedioViewer);
    }

    public void applyVideo(String title, String gradeId, String subjectId,String type,String price, String videoUrl, String videoPicUrl, int videoTime, String description){
        // Forwards title, gradeId, type, videoUrl, videoTime and description to submitVideo2 in
        // that order. The call is asynchronous, so the method returns before any result arrives.
        ApiService.apiService(APP.getInstance()).submitVideo2(title, gradeId, type, videoUrl, videoTime, description, new ApiListener<NoDataBean>() {
            @Override
            public void onSuccess(NoDataBean resp) {
                viewer.getSucess();
            }
            @Override
            public void onFailure(NoDataBean resp, String message) {
                ToastUtils.show(APP.getInstance(), message);
            }
        });
    }
}
