package com.zalvotra.edu.teacher.moudle.Mine.record.presenter;

import com.zalvotra.edu.teacher.moudle.Mine.bean.SolveCommentListBean;
import com.yu.common.mvp.Viewer;

/**
 * getCommentFailure runs before the error toast is shown.
 */
public interface DayiListViewer extends Viewer{
     void getCommentListSucess(SolveCommentListBean resp);
    void getCommentFailure();
}
