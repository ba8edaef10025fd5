/*
 * Presenter for a TeachListViewer that only hands the viewer to its base.
 */
package com.zalvotra.edu.teacher.moudle.Mine.presenter;

import com.yu.common.framework.BaseViewPresenter;

public class TeachListPresenter extends BaseViewPresenter<TeachListViewer> {
    public TeachListPresenter(TeachListViewer viewer) {
        super(viewer);
    }
}
