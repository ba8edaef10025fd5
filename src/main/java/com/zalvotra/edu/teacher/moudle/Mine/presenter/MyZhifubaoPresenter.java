/*
 * Requests the saved binding details and hands the whole ZFBBean to the viewer on success. On
 * failure it calls getZfbFailure and shows no message itself.
 */
package com.zalvotra.edu.teacher.moudle.Mine.presenter;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.moudle.Mine.bean.ZFBBean;
import com.yu.common.framework.BaseViewPresenter;

public class MyZhifubaoPresenter extends BaseViewPresenter<MyZhifubaoViewer> {

    public MyZhifubaoPresenter(MyZhifubaoViewer viewer) {
        super(viewer);
    }

    public void getZFB() {
        ApiService.apiService(APP.getInstance()).getZFB(new ApiListener<ZFBBean>() {
            @Override
            public void onSuccess(ZFBBean resp) {
                viewer.getZfbSucess(resp);
            }

            @Override
            public void onFailure(ZFBBean resp, String msg) {
                // The failure message is dropped here, so whatever the user sees on failure is up
                // to the viewer.
                viewer.getZfbFailure();
            }
        });


    }


}
