/*
 * Presenter with no requests of its own. It only binds a CommonQuestionViewer through
 * BaseViewPresenter.
 */
package com.zalvotra.edu.teacher.moudle.home.activity.presenter;

import com.yu.common.framework.BaseViewPresenter;

public class CommonQuestionPresenter extends BaseViewPresenter<CommonQuestionViewer> {
    public CommonQuestionPresenter(CommonQuestionViewer viewer) {
        super(viewer);
    }

}
