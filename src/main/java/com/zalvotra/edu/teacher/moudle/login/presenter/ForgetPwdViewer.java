/*
 * Viewer interface with no methods of its own.
 */
package com.zalvotra.edu.teacher.moudle.login.presenter;

import com.yu.common.mvp.Viewer;

public interface ForgetPwdViewer extends Viewer {
}
