package com.zalvotra.edu.teacher.moudle.Mine.presenter;

import com.zalvotra.edu.teacher.moudle.login.bean.InfoBean;
import com.yu.common.mvp.Viewer;

/**
 * gteApplyInfoSucess receives only the data part of InfoBean.
 */
public interface myViewer extends Viewer{
    void gteApplyInfoSucess(InfoBean.DataBean dataBean);
    void getTokenSucess();
}
