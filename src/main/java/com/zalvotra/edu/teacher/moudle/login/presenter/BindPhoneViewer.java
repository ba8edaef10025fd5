/*
 * Callbacks BindPhonePresenter uses to report a sent code, bind success or failure, and the loaded
 * profile.
 */
package com.zalvotra.edu.teacher.moudle.login.presenter;

import com.zalvotra.edu.teacher.moudle.bean.BindPhoneBean;
import com.zalvotra.edu.teacher.moudle.login.bean.InfoBean;
import com.yu.common.mvp.Viewer;

public interface BindPhoneViewer extends Viewer {
    void getCodeSucess();
    void getBindSucess(BindPhoneBean resp);
    void getInfoSucess(InfoBean.DataBean dataBean);
    void getBindFail(String msg);
}
