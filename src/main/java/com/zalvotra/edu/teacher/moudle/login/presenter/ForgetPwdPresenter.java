/*
 * Presenter bound to a ForgetPwdViewer. It defines only the constructor and starts no requests.
 */
package com.zalvotra.edu.teacher.moudle.login.presenter;

import com.yu.common.framework.BaseViewPresenter;

public class ForgetPwdPresenter extends BaseViewPresenter<ForgetPwdViewer> {
    public ForgetPwdPresenter(ForgetPwdViewer viewer) {
        super(viewer);
    }
}
