/*
 * Callbacks HomePagePresenter calls on success: getReject only when reject ran with type 1, plus
 * getInfoSucess and getOrderSucess.
 */
package com.zalvotra.edu.teacher.moudle.home.presenter;

import com.zalvotra.edu.teacher.api.resp.CommonResp;
import com.zalvotra.edu.teacher.moudle.bean.OrderStatusBean;
import com.zalvotra.edu.teacher.moudle.login.bean.InfoBean;
import com.yu.common.mvp.Viewer;

public interface HomePageViewer extends Viewer {


    void getReject(CommonResp data);

    void getInfoSucess(InfoBean data);

    void getOrderSucess(OrderStatusBean data);
}
