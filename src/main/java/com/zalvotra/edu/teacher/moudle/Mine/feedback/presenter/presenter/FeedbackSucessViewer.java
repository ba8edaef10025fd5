/*
 * View contract that declares nothing beyond the inherited Viewer members.
 */
package com.zalvotra.edu.teacher.moudle.Mine.feedback.presenter.presenter;

import com.yu.common.mvp.Viewer;

public interface FeedbackSucessViewer extends Viewer {
}
