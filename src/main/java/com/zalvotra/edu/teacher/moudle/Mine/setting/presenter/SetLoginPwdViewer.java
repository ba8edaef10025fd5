/*
 * Success callbacks that SetLoginPwdPresenter invokes. Failures never reach this interface.
 */
package com.zalvotra.edu.teacher.moudle.Mine.setting.presenter;

import com.yu.common.mvp.Viewer;

public interface SetLoginPwdViewer extends Viewer {
    void getCodeSucess();

    void getLoginPwdSucess();
}
