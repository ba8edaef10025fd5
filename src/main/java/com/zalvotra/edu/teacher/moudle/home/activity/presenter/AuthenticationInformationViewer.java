/*
 * Receives the data section of a fetched identity application from
 * AuthenticationInformationPresenter.
 */
package com.zalvotra.edu.teacher.moudle.home.activity.presenter;

import com.zalvotra.edu.teacher.moudle.login.bean.GetApplyInfoBean;
import com.yu.common.mvp.Viewer;

public interface AuthenticationInformationViewer extends Viewer {
    void getApplyInfoSucess(GetApplyInfoBean.DataBean dataBean);
}
