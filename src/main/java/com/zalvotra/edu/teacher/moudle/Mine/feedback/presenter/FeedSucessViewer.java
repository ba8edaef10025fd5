/*
 * View contract that adds no methods to those inherited from Viewer.
 */
package com.zalvotra.edu.teacher.moudle.Mine.feedback.presenter;

import com.yu.common.mvp.Viewer;

public interface FeedSucessViewer extends Viewer {
}
