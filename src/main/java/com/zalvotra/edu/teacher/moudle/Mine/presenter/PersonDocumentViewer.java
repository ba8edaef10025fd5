/*
 * Receives the data part of an identity-information response from the document presenter.
 */
package com.zalvotra.edu.teacher.moudle.Mine.presenter;

import com.zalvotra.edu.teacher.moudle.login.bean.GetApplyInfoBean;
import com.yu.common.mvp.Viewer;

public interface PersonDocumentViewer extends Viewer {
    /**
     * 获取信息成功
     * @param dataBean
     */
    void getInfoSucess(GetApplyInfoBean.DataBean dataBean);
}
