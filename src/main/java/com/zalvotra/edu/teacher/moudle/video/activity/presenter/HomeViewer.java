/*
 * Callbacks HomePresenter uses to hand server results to the home screen. Each runs only after its
 * request completes, and getApplyInfoFail is the only failure callback.
 */
package com.zalvotra.edu.teacher.moudle.video.activity.presenter;

import com.zalvotra.edu.teacher.moudle.Mine.bean.IncomeBean;
import com.zalvotra.edu.teacher.moudle.bean.NoticeBean;
import com.zalvotra.edu.teacher.moudle.bean.UpdateBean;
import com.zalvotra.edu.teacher.moudle.login.bean.GetApplyInfoBean;
import com.zalvotra.edu.teacher.moudle.video.bean.BannerBean;
import com.yu.common.mvp.Viewer;

public interface HomeViewer extends Viewer {
    /**
     * adType is the value the caller passed to getBanner, returned unchanged.
     */
    void getSucess(BannerBean bannerBean,int adType);

    void getApplyInfoFail();

    /**
     * Receives only the data part of the identity response.
     */
    void getApplyInfoSucess(GetApplyInfoBean.DataBean resp);

    void getIncome(IncomeBean resp);

    void getUpdateInfo(UpdateBean resp);

    void getNoticeSucess(NoticeBean resp);
}
