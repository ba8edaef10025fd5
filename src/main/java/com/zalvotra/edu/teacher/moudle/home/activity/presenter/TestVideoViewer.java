/*
 * Notified when the identity application has been submitted successfully.
 */
package com.zalvotra.edu.teacher.moudle.home.activity.presenter;

import com.yu.common.mvp.Viewer;

public interface TestVideoViewer extends Viewer {
    void getIdentSucess();
}
