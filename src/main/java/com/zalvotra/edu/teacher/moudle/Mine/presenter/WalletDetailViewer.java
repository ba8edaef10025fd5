/*
 * Callbacks through which WalletDetailPresenter reports a loaded page of wallet records or a
 * failed request.
 */
package com.zalvotra.edu.teacher.moudle.Mine.presenter;

import com.zalvotra.edu.teacher.moudle.Mine.bean.WalletBean;
import com.yu.common.mvp.Viewer;

public interface WalletDetailViewer extends Viewer{
    void getDayilist(WalletBean.DataBean data);
    void getDayiFail();
}
