/*
 * Backs a teacher homepage with four separate requests: a profile by teacher id, a page of
 * comments, a filtered page of videos, and deleting a video by id. Each success goes to its own
 * PersonalHomepageViewer callback, and every failure shows the server message as a toast without
 * calling the viewer. The only state is the package-private sortType field. getVideo reads it on
 * each call, so it must be set before the request it should affect.
 */
package com.zalvotra.edu.teacher.moudle.Mine.presenter;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.api.resp.CommonResp;
import com.zalvotra.edu.teacher.moudle.Mine.bean.SolveCommentListBean;
import com.zalvotra.edu.teacher.moudle.Mine.bean.TeacherInfoBean;
import com.zalvotra.edu.teacher.moudle.video.bean.getMyVideoListBean;
import com.yu.common.framework.BaseViewPresenter;
import com.yu.common.toast.ToastUtils;

public class PersonalHomepagePresenter extends BaseViewPresenter<PersonalHomepageViewer> {

    public PersonalHomepagePresenter(PersonalHomepageViewer viewer) {
        super(viewer);

    }

    //获取个人介绍
    public void getTeacherInfo(String teacherId) {
        // The whole TeacherInfoBean goes to the viewer, not just a data part.
        ApiService.apiService(APP.getInstance()).getTeacherInfo(teacherId, new ApiListener<TeacherInfoBean>() {
            @Override
            public void onSuccess(TeacherInfoBean resp) {
                viewer.getInfoSucess(resp);
            }

            @Override
            public void onFailure(TeacherInfoBean resp, String msg) {
                ToastUtils.show(APP.getInstance(), msg);
            }
        });


    }

    //获取个人评论
    public void getComentList(int pageNum, int pageSize) {
        // pageNum and pageSize are forwarded unchanged, with no range checks.
        ApiService.apiService(APP.getInstance()).getCommentList(pageNum, pageSize, new ApiListener<SolveCommentListBean>() {
            @Override
            public void onSuccess(SolveCommentListBean resp) {
                // Comments are requested by page alone; unlike getTeacherInfo, no teacher id is
                // sent.
                viewer.getCommentListSucess(resp);
            }

            @Override
            public void onFailure(SolveCommentListBean resp, String msg) {
                ToastUtils.show(APP.getInstance(), msg);
            }
        });
    }

    //获取视频
    Integer sortType;

    /**
     * sortType comes from the field, not from a parameter. It is null until assigned, and its current
     * value is sent with every request.
     */
    public void getVideo(int page, int pageSize, Integer subjectId, Integer gradeId, Integer typeId) {
        // subjectId, gradeId and typeId are boxed, so callers may pass null.
        ApiService.apiService(APP.getInstance()).getVideo(page, pageSize, subjectId, gradeId, typeId,sortType, new ApiListener<getMyVideoListBean>() {
            @Override
            public void onSuccess(getMyVideoListBean resp) {
                // The full video list response goes to the viewer; paging and merging of results
                // happen on the viewer side.
                viewer.getMyVideoSucess(resp);
            }

            @Override
            public void onFailure(getMyVideoListBean resp, String msg) {
                ToastUtils.show(APP.getInstance(), msg);
            }
        });
    }

    //    删除视频
    public void delevideo(Integer id) {
        // The boxed id is forwarded unchecked. Success only calls deleteSucess without passing any
        // data, so refreshing any video list is up to the viewer.
        ApiService.apiService(APP.getInstance()).delete(id, new ApiListener<CommonResp>() {

            @Override
            public void onSuccess(CommonResp resp) {
                viewer.deleteSucess();
            }

            @Override
            public void onFailure(CommonResp resp, String msg) {
                ToastUtils.show(APP.getInstance(), msg);
            }
        });
    }
}
