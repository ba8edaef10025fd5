/*
 * Callbacks the whiteboard view implements to receive question and order data that
 * WhiteBoardPresenter loads successfully.
 */
package com.zalvotra.edu.teacher.moudle.im.presenter;

import com.zalvotra.edu.teacher.moudle.Mine.bean.GetOrdeBean;
import com.zalvotra.edu.teacher.moudle.Mine.bean.SolveQuestionBean;
import com.yu.common.mvp.Viewer;

public interface WhiteBoardViewer extends Viewer {

    void getQuestion(SolveQuestionBean bean);
    void getOrderSucess(GetOrdeBean bean);
}
