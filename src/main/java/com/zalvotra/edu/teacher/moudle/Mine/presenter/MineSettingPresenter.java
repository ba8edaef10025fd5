/*
 * Calls the offline endpoint and, when it succeeds, overwrites the saved token with an empty
 * string through LocalDataUtils. The viewer is never called on either outcome.
 */
package com.zalvotra.edu.teacher.moudle.Mine.presenter;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.api.resp.CommonResp;
import com.zalvotra.edu.teacher.utils.LocalDataUtils;
import com.yu.common.framework.BaseViewPresenter;

public class MineSettingPresenter extends BaseViewPresenter<MineSettingViewer> {
    public MineSettingPresenter(MineSettingViewer viewer) {
        super(viewer);
    }


    public void offline() {
        ApiService.apiService(APP.getInstance()).offLine(new ApiListener<CommonResp>() {
            @Override
            public void onSuccess(CommonResp resp) {
                LocalDataUtils.saveToken("");
            }

            // A failed offline request leaves the saved token as it was and shows nothing to the
            // user.
            @Override
            public void onFailure(CommonResp resp, String msg) {

            }
        });
    }

}
