/*
 * Presenter for a RechargeViewer that only hands the viewer to its base.
 */
package com.zalvotra.edu.teacher.moudle.Mine.presenter;

import com.yu.common.framework.BaseViewPresenter;

public class RechargePresenter extends BaseViewPresenter<RechargeViewer> {
    public RechargePresenter(RechargeViewer viewer) {
        super(viewer);
    }
}
