/*
 * Presenter for a FeedSucessViewer that only hands the viewer to its base class.
 */
package com.zalvotra.edu.teacher.moudle.Mine.feedback.presenter;

import com.yu.common.framework.BaseViewPresenter;

public class FeedSucessPresenter extends BaseViewPresenter<FeedSucessViewer> {
    public FeedSucessPresenter(FeedSucessViewer viewer) {
        super(viewer);
    }
}
