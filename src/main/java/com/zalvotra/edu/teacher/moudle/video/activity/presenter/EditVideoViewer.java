/*
 * Callback that EditVideoPresenter calls once a video submission succeeds; failures never reach
 * it.
 */
package com.zalvotra.edu.teacher.moudle.video.activity.presenter;

import com.yu.common.mvp.Viewer;

public interface EditVideoViewer extends Viewer {
    void getSucess();
}
