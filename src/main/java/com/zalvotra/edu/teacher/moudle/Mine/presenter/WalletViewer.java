/*
 * Callbacks WalletPresenter uses to deliver balance, ZFB and TeacherWith results. The balance has
 * only a success callback, while the other two have one for success and one for failure.
 */
package com.zalvotra.edu.teacher.moudle.Mine.presenter;

import com.zalvotra.edu.teacher.moudle.Mine.bean.BalanceBean;
import com.zalvotra.edu.teacher.moudle.Mine.bean.ZFBBean;
import com.zalvotra.edu.teacher.moudle.bean.TeacherWithBean;
import com.yu.common.mvp.Viewer;

public interface WalletViewer extends Viewer{
     void getBalanceSucess(BalanceBean resp);
     void getZfbSucess(ZFBBean resp);
     void getZfbFailure();
     void getTeacherWithSucess(TeacherWithBean resp);
     void getTeacherFailure(TeacherWithBean resp);
}
