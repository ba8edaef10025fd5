/*
 * View contract with no methods beyond those inherited from Viewer.
 */
package com.zalvotra.edu.teacher.moudle.Mine.presenter;

import com.yu.common.mvp.Viewer;

public interface DistributionTimeViewer extends Viewer {
}
