/*
 * Requests one page of the service list and routes the result to the viewer. Success passes the
 * whole ServiceBean and failure passes only the message. It keeps no paging state, so the caller
 * supplies pageNum, pageSize and userType on every call.
 */
package com.zalvotra.edu.teacher.moudle.Mine.setting.presenter;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.moudle.bean.ServiceBean;
import com.yu.common.framework.BaseViewPresenter;

public class ServicePresenter extends BaseViewPresenter<ServiceViewer> {
    public ServicePresenter(ServiceViewer viewer) {
        super(viewer);
    }

    public void getList(int pageNum, int pageSize, int userType){
        ApiService.apiService(APP.getInstance()).getServiceList(pageNum, pageSize, userType, new ApiListener<ServiceBean>() {
            @Override
            public void onSuccess(ServiceBean serviceBean) {
                viewer.getServiceSucess(serviceBean);
            }

            @Override
            public void onFailure(ServiceBean errResp, String msg) {
                // errResp is dropped. ServiceActivity relies on this call to roll back its page
                // counter.
                viewer.getServiceError(msg);
            }
        });
    }
}
