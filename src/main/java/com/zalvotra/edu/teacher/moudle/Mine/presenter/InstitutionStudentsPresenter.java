/*
 * Presenter for an InstitutionStudentsViewer that makes no requests and only passes the viewer to
 * its base class.
 */
package com.zalvotra.edu.teacher.moudle.Mine.presenter;

import com.yu.common.framework.BaseViewPresenter;

public class InstitutionStudentsPresenter extends BaseViewPresenter<InstitutionStudentsViewer> {
    public InstitutionStudentsPresenter(InstitutionStudentsViewer viewer) {
        super(viewer);
    }
}
