/*
 * Callbacks RegisterPresenter uses for a sent code and for a successful register or password
 * reset.
 */
package com.zalvotra.edu.teacher.moudle.login.presenter;

import com.yu.common.mvp.Viewer;

public interface RegisterViewer extends Viewer {
    void getCodeSucess();
    void getRegisterSucess();

}
