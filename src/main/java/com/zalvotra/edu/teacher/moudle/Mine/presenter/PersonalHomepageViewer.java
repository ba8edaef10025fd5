/*
 * Callbacks for the homepage presenter: one per successful request, each taking the full response,
 * plus a no-argument notice after a video is deleted.
 */
package com.zalvotra.edu.teacher.moudle.Mine.presenter;

import com.zalvotra.edu.teacher.moudle.Mine.bean.SolveCommentListBean;
import com.zalvotra.edu.teacher.moudle.Mine.bean.TeacherInfoBean;
import com.zalvotra.edu.teacher.moudle.video.bean.getMyVideoListBean;
import com.yu.common.mvp.Viewer;

public interface PersonalHomepageViewer extends Viewer {


    //    个人介绍
    void getInfoSucess(TeacherInfoBean resp);

    //    个人评论
    void getCommentListSucess(SolveCommentListBean resp);

    //    个人视频
    void getMyVideoSucess(getMyVideoListBean resp);

    void deleteSucess();


}
