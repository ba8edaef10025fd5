/*
 * Callbacks that VideoPresenter calls once its requests return, and each success carries the
 * parsed response bean.
 */
package com.zalvotra.edu.teacher.moudle.video.presenter;

import com.zalvotra.edu.teacher.moudle.bean.NoticeBean;
import com.zalvotra.edu.teacher.moudle.video.bean.BannerBean;
import com.zalvotra.edu.teacher.moudle.video.bean.getMyVideoListBean;
import com.yu.common.mvp.Viewer;

public interface VideoViewer extends Viewer {

    /**
     * adType echoes the argument that was passed to getBanner.
     */
    void getSucess(BannerBean bannerBean, int adType);
    void getMyVideoSucess(getMyVideoListBean mineMasterBean);

    /**
     * Fired when either video list request fails, after the error toast, and carries no details.
     */
    void getFail();
    void deleteSucess();

    void getNoticeSucess(NoticeBean noticeBean);

}
