/*
 * Callbacks LoginPresenter uses to report login success or failure, a sent code and the loaded
 * profile.
 */
package com.zalvotra.edu.teacher.moudle.login.presenter;

import com.zalvotra.edu.teacher.moudle.login.bean.InfoBean;
import com.zalvotra.edu.teacher.moudle.login.bean.LoginBean;
import com.yu.common.mvp.Viewer;

public interface LoginViewer extends Viewer {
    void getPhoneLoginSucess(LoginBean resp);
    void getCodeSucess();
    void getInfoSucess(InfoBean.DataBean dataBean);
    void getLoginFialure();
}
