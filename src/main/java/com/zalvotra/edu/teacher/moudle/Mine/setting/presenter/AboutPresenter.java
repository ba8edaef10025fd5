/*
 * Fetches update information for the about screen. getNewVersion forwards the version, type and
 * device type to the API and passes a successful UpdateBean to the viewer's getUpdateInfo, while
 * failures take no action here.
 */
package com.zalvotra.edu.teacher.moudle.Mine.setting.presenter;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.moudle.bean.UpdateBean;
import com.yu.common.framework.BaseViewPresenter;

public class AboutPresenter extends BaseViewPresenter<AboutViewer> {

    public AboutPresenter(AboutViewer viewer) {
        super(viewer);
    }

    public void getNewVersion(String version,int type,int deviceType){
        ApiService.apiService(APP.getInstance()).getNewVersion(version, type,deviceType, new ApiListener<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean updateBean) {
                // The bean is handed over exactly as received, with no null check.
                viewer.getUpdateInfo(updateBean);
            }

            @Override
            public void onFailure(UpdateBean errResp, String msg) {

            }
        });
    }
}
