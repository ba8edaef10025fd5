/*
 * Callbacks VideoDetailsPresenter invokes when each request succeeds, plus getFailure for a failed
 * comment-list load. The success callbacks for collect, like, comment and delete carry no data.
 */
package com.zalvotra.edu.teacher.moudle.video.activity.presenter;

import com.zalvotra.edu.teacher.moudle.Mine.bean.CommentListBean;
import com.zalvotra.edu.teacher.moudle.video.bean.VideoBean;
import com.yu.common.mvp.Viewer;

public interface VideoDetailsViewer extends Viewer {
    void getVideoSucess(VideoBean resp);

    void getCollectSucess();

    void getLikeSucess();

    void getCommentSucess();

    void getCommentListSucess(CommentListBean resp);

    void getFailure();

    void deleteSucess();
}
