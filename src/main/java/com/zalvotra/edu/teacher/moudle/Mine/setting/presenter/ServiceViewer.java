/*
 * Callbacks through which ServicePresenter hands a page of results, or a failure message, back to
 * the screen.
 */
package com.zalvotra.edu.teacher.moudle.Mine.setting.presenter;

import com.zalvotra.edu.teacher.moudle.bean.ServiceBean;
import com.yu.common.mvp.Viewer;

public interface ServiceViewer extends Viewer {
    void getServiceSucess(ServiceBean serviceBean);

    void getServiceError(String msg);
}
