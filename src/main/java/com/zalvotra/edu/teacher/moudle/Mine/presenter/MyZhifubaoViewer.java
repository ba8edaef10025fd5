/*
 * Callbacks for the binding lookup: one receives the full response, the other carries no data.
 */
package com.zalvotra.edu.teacher.moudle.Mine.presenter;

import com.zalvotra.edu.teacher.moudle.Mine.bean.ZFBBean;
import com.yu.common.mvp.Viewer;

public interface MyZhifubaoViewer extends Viewer {

    void   getZfbSucess( ZFBBean zfbBean);
    void   getZfbFailure();

}
