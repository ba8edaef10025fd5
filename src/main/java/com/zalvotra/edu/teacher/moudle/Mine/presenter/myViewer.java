package com.zalvotra.edu.teacher.moudle.Mine.presenter;

import com.zalvotra.edu.teacher.moudle.login.bean.InfoBean;
import com.yu.common.mvp.Viewer;

/**
 * getApplyInfoSucess receives only the data part of InfoBean.
 */
public interface myViewer extends Viewer{
    void getApplyInfoSucess(InfoBean.DataBean dataBean);
    void getTokenSucess();
}
