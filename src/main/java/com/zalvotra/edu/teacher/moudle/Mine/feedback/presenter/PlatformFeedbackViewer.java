/*
 * Callback contract for the feedback presenter's one success notification.
 */
package com.zalvotra.edu.teacher.moudle.Mine.feedback.presenter;

import com.yu.common.mvp.Viewer;

public interface PlatformFeedbackViewer extends Viewer {
    /**
     * 获取成功回调
     */
    void getFeedSucess();
}
