/*
 * Receives notice that the identity application was accepted.
 */
package com.zalvotra.edu.teacher.moudle.home.activity.presenter;

import com.yu.common.mvp.Viewer;

public interface AuthenInformationViewer extends Viewer {
    void applySucess();
}
