/*
 * Loads one page of videos with optional filters and hands the full getMyVideoListBean to
 * VideoListViewer. On failure it shows the message as a toast and then calls getFail.
 */
package com.zalvotra.edu.teacher.moudle.Mine.record.presenter;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.moudle.video.bean.getMyVideoListBean;
import com.yu.common.framework.BaseViewPresenter;
import com.yu.common.toast.ToastUtils;

public class VideoListPresenter extends BaseViewPresenter<VideoListViewer> {
    public VideoListPresenter(VideoListViewer viewer) {
        super(viewer);
    }

    /**
     * The four filters are boxed Integer, so a caller can pass null. All six arguments are
     * forwarded to getVideo unchanged and in the same order.
     */
    public void getVideo(int pageNow, int pageSize, Integer subjectId, Integer gradeId, Integer typeId, Integer sortType) {
        ApiService.apiService(APP.getInstance()).getVideo(pageNow, pageSize, subjectId, gradeId, typeId, sortType, new ApiListener<getMyVideoListBean>() {
            @Override
            public void onSuccess(getMyVideoListBean resp) {
                viewer.getMyVideoSucess(resp);
            }

            @Override
            public void onFailure(getMyVideoListBean resp, String message) {
                ToastUtils.show(APP.getInstance(), message);
                viewer.getFail();
            }
        });
    }
}
