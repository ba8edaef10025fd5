/*
 * Callback through which ApplyTestVideoPresenter delivers a fetched TestVideoBean to its screen.
 */
package com.zalvotra.edu.teacher.moudle.home.activity.presenter;

import com.zalvotra.edu.teacher.moudle.Mine.bean.TestVideoBean;
import com.yu.common.mvp.Viewer;

public interface ApplyTestVideoViewer extends Viewer {
    void getAssessSucess(TestVideoBean bean);
}
