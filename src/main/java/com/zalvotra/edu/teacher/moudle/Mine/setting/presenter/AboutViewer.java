/*
 * Callback that AboutPresenter uses to deliver update info to the screen.
 */
package com.zalvotra.edu.teacher.moudle.Mine.setting.presenter;

import com.zalvotra.edu.teacher.moudle.bean.UpdateBean;
import com.yu.common.mvp.Viewer;

public interface AboutViewer extends Viewer {
    void getUpdateInfo(UpdateBean data);
}
