/*
 * Receives the amount string of a withdrawal the server accepted.
 */
package com.zalvotra.edu.teacher.moudle.Mine.presenter;

import com.yu.common.mvp.Viewer;

public interface WithdrawalViewer extends Viewer{
    void getSucess(String money);
}
