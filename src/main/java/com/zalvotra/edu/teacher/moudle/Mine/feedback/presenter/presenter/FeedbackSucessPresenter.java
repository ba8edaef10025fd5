/*
 * Presenter for a FeedbackSucessViewer that holds no logic and only passes the viewer to its base.
 */
package com.zalvotra.edu.teacher.moudle.Mine.feedback.presenter.presenter;

import com.yu.common.framework.BaseViewPresenter;

public class FeedbackSucessPresenter extends BaseViewPresenter<FeedbackSucessViewer> {
    public FeedbackSucessPresenter(FeedbackSucessViewer viewer) {
        super(viewer);
    }
}
