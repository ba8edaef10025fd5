/*
 * Single callback SetPwdPresenter calls when the password is set.
 */
package com.zalvotra.edu.teacher.moudle.login.presenter;

import com.yu.common.mvp.Viewer;

public interface SetPwdViewer extends Viewer {
    public void getSetSucess();
}
