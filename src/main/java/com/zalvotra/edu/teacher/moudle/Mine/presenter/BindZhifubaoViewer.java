/*
 * Contract the bind presenter calls once the binding request succeeds.
 */
package com.zalvotra.edu.teacher.moudle.Mine.presenter;

import com.yu.common.mvp.Viewer;

public interface BindZhifubaoViewer extends Viewer {

    void bindSucess();
}
