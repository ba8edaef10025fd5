/*
 * Drives a video detail screen: it loads a short video, toggles its collect and like state, posts
 * and deletes comments, and pages through the comment list. Each action is one asynchronous
 * ApiService call whose success is forwarded to a VideoDetailsViewer. Most failures are swallowed:
 * only the comment list tells the viewer (getFailure), and only delete shows the server message.
 */
package com.zalvotra.edu.teacher.moudle.video.activity.presenter;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.api.resp.CommonResp;
import com.zalvotra.edu.teacher.moudle.Mine.bean.CommentListBean;
import com.zalvotra.edu.teacher.moudle.video.bean.VideoBean;
import com.yu.common.framework.BaseViewPresenter;
import com.yu.common.toast.ToastUtils;

public class VideoDetailsPresenter extends BaseViewPresenter<VideoDetailsViewer> {

    public VideoDetailsPresenter(VideoDetailsViewer videoDetailsViewer) {
        super(videoDetailsViewer);
    }

    public void getVedio(int shortVideoId) {
        // On failure nothing happens, so a view waiting for getVideoSucess is never told the load
        // ended.
        ApiService.apiService(APP.getInstance()).getVideoDetail(shortVideoId, new ApiListener<VideoBean>() {
            @Override
            public void onSuccess(VideoBean resp) {
                viewer.getVideoSucess(resp);
            }

            @Override
            public void onFailure(VideoBean resp, String message) {

            }
        });
    }

    /**
     * collect is sent as given. getCollectSucess carries no data, so the view must track which
     * state it asked for.
     */
    public void collect(int shortVideoId, int collect) {
        ApiService.apiService(APP.getInstance()).collectVideo(shortVideoId, collect, new ApiListener<CommonResp>() {
            @Override
            public void onSuccess(CommonResp resp) {
                viewer.getCollectSucess();
            }

            @Override
            public void onFailure(CommonResp resp, String message) {
            }
        });
    }

    /**
     * Same shape as collect(): the like value goes to likeType, and success reports no payload.
     */
    public void star(int shortVideoId, int like) {
        ApiService.apiService(APP.getInstance()).likeType(shortVideoId, like, new ApiListener<CommonResp>() {
            @Override
            public void onSuccess(CommonResp resp) {
                viewer.getLikeSucess();
            }

            @Override
            public void onFailure(CommonResp resp, String message) {
            }
        });
    }

    public void comment(Integer score, Integer shortVideoId, String comment, String label) {
        // videoComment receives shortVideoId first and then score, unlike this method's own
        // parameter order. Swapping them here would send the id as the score.
        ApiService.apiService(APP.getInstance()).videoComment(shortVideoId, score, comment, label,
                new ApiListener<CommonResp>() {
                    @Override
                    public void onSuccess(CommonResp resp) {
                        viewer.getCommentSucess();
                    }

                    @Override
                    public void onFailure(CommonResp resp, String message) {

                    }
                });
    }


    /**
     * page and pageSize are passed through unchanged. Failure calls getFailure without a message, so
     * the view can end a pending load.
     */
    public void getCommentList(int shortVideoId, int page, int pageSize) {
        ApiService.apiService(APP.getInstance()).getVideoCommentList(shortVideoId, page, pageSize,
                new ApiListener<CommentListBean>() {
                    @Override
                    public void onSuccess(CommentListBean resp) {
                        viewer.getCommentListSucess(resp);
                    }

                    @Override
                    public void onFailure(CommentListBean resp, String message) {
                        viewer.getFailure();
                    }
                });
    }

    /**
     * commentId is an Integer. Success calls deleteSucess with no id, so the view has to remember
     * which comment it removed.
     */
    public void delete( Integer commentId) {
        ApiService.apiService(APP.getInstance()).delete(commentId,
                new ApiListener<CommonResp>() {
                    @Override
                    public void onSuccess(CommonResp resp) {
                        viewer.deleteSucess();
                    }

                    @Override
                    public void onFailure(CommonResp resp, String message) {
                        ToastUtils.show(APP.getInstance(), message);
                    }
                });
    }

}
