/*
 * Turns the video screen's requests into ApiService calls and routes each reply to the matching
 * VideoViewer callback. Each method gets the service from the application instance, passes its
 * arguments through unchanged and supplies an ApiListener. On success it calls a viewer method; on
 * failure, every method except getNotice shows the server message as a toast. getVideo and
 * getMyWaitVideo share getMyVideoSucess and getFail, so the viewer cannot tell from the callback
 * which of the two lists answered.
 */
package com.zalvotra.edu.teacher.moudle.video.presenter;

import android.annotation.SuppressLint;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.api.resp.CommonResp;
import com.zalvotra.edu.teacher.moudle.bean.NoticeBean;
import com.zalvotra.edu.teacher.moudle.video.bean.BannerBean;
import com.zalvotra.edu.teacher.moudle.video.bean.getMyVideoListBean;
import com.yu.common.framework.BaseViewPresenter;
import com.yu.common.toast.ToastUtils;

public class VideoPresenter extends BaseViewPresenter<VideoViewer> {
    public VideoPresenter(VideoViewer viewer) {
        super(viewer);
    }

    /**
     * The call's return value is not kept, hence the lint suppression. adType is handed back with
     * the result so one viewer callback can tell banner requests apart.
     */
    @SuppressLint("CheckResult")
    public void getBanner(int adType){
        ApiService.apiService(APP.getInstance()).getBanner(3,adType,new ApiListener<BannerBean>(){
            @Override
            public void onSuccess(BannerBean respData) {
                viewer.getSucess(respData,adType);
            }

            @Override
            public void onFailure(BannerBean respData, String msg) {
                ToastUtils.show(APP.getInstance(), msg);
            }
        });
    }

    /**
     * Boxed filter parameters let a caller pass null for subjectId, gradeId, typeId or sortType,
     * and ApiService decides what null means.
     */
    public void getVideo(int pageNum, int pageSize, Integer subjectId, Integer gradeId, Integer typeId,Integer sortType){
        ApiService.apiService(APP.getInstance()).getVideo(pageNum, pageSize, subjectId, gradeId,typeId,sortType, new ApiListener<getMyVideoListBean>(){

            @Override
            public void onSuccess(getMyVideoListBean respData) {
                viewer.getMyVideoSucess(respData);
            }

            @Override
            public void onFailure(getMyVideoListBean respData, String msg) {
                ToastUtils.show(APP.getInstance(), msg);
                // Runs after the toast, so the screen learns of the failure as well as the user.
                viewer.getFail();
            }
        });
    }
    /**
     * Same shape as getVideo but calls the service's getMyVideo endpoint, and the result reaches
     * the same viewer callbacks.
     */
    public void getMyWaitVideo(int pageNum, int pageSize, Integer subjectId, Integer gradeId, Integer typeId,Integer sortType){
        ApiService.apiService(APP.getInstance()).getMyVideo(pageNum, pageSize, subjectId, gradeId, typeId, sortType, new ApiListener<getMyVideoListBean>(){

            @Override
            public void onSuccess(getMyVideoListBean respData) {
                viewer.getMyVideoSucess(respData);
            }

            @Override
            public void onFailure(getMyVideoListBean respData, String msg) {
                ToastUtils.show(APP.getInstance(), msg);
                viewer.getFail();
            }
        });
    }

    public void delete(Integer shortVideoId){
        ApiService.apiService(APP.getInstance()).delete( shortVideoId, new ApiListener<CommonResp>(){

            @Override
            public void onSuccess(CommonResp resp) {
               // No result is passed on, so the viewer only learns that the delete succeeded and
               // decides itself how to update the list.
               viewer.deleteSucess();
            }

            @Override
            public void onFailure(CommonResp resp, String msg) {
                ToastUtils.show(APP.getInstance(), msg);
            }
        });
    }
    public void getNotice(int noticeType){
        ApiService.apiService(APP.getInstance()).getNotice( noticeType, new ApiListener<NoticeBean>(){
            @Override
            public void onSuccess(NoticeBean respData) {
               viewer.getNoticeSucess(respData);
            }
            @Override
            public void onFailure(NoticeBean respData, String msg) {

            }
        });

    }


}
