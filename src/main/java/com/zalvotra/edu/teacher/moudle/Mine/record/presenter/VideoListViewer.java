package com.zalvotra.edu.teacher.moudle.Mine.record.presenter;

import com.zalvotra.edu.teacher.moudle.video.bean.getMyVideoListBean;
import com.yu.common.mvp.Viewer;

public interface VideoListViewer extends Viewer{
    /**
     * Receives the full response.
     */
    void getMyVideoSucess(getMyVideoListBean resp);

    /** The request failed; its message has been shown. */
    void getFail();
}
