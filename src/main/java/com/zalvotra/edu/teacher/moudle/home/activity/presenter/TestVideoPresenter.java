/*
 * Submits an identity application with two video URLs and two picture URLs. It calls
 * TestVideoViewer.getIdentSucess when the request succeeds.
 */
package com.zalvotra.edu.teacher.moudle.home.activity.presenter;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.api.resp.CommonResp;
import com.yu.common.framework.BaseViewPresenter;

public class TestVideoPresenter extends BaseViewPresenter<TestVideoViewer> {
    public TestVideoPresenter(TestVideoViewer viewer) {
        super(viewer);
    }

    /**
     * Each video URL also yields a derived URL by appending a fixed suffix. For example, "v.mp4"
     * becomes "v.mp4?vframe/jpg/offset/1". The derived URLs are passed right after the originals,
     * then the pictures and the fixed "0".
     */
    public void applyIdent(String video, String video2,
                           String pic, String pic2) {
        ApiService.apiService(APP.getInstance()).applyIdentity(video, video2,
                video + "?vframe/jpg/offset/1",
                video2 + "?vframe/jpg/offset/1",
                pic, pic2, "0", new ApiListener<CommonResp>() {
                    @Override
                    public void onSuccess(CommonResp response) {
                        viewer.getIdentSucess();
                    }

                    @Override
                    public void onFailure(CommonResp commonResp, String message) {

                    }
                });
    }

}
