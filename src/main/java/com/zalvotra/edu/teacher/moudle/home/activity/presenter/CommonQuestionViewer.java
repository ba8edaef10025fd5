/*
 * Viewer contract with no callbacks beyond those of Viewer.
 */
package com.zalvotra.edu.teacher.moudle.home.activity.presenter;

import com.yu.common.mvp.Viewer;

public interface CommonQuestionViewer extends Viewer {
}
