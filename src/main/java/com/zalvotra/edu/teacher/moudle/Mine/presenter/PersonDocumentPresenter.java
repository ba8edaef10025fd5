/*
 * Loads identity information through getIdentityInformation and forwards the data part of the
 * response to a PersonDocumentViewer. A failure only shows the error text as a toast.
 */
package com.zalvotra.edu.teacher.moudle.Mine.presenter;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.moudle.login.bean.GetApplyInfoBean;
import com.yu.common.framework.BaseViewPresenter;
import com.yu.common.toast.ToastUtils;

public class PersonDocumentPresenter extends BaseViewPresenter<PersonDocumentViewer> {


    public PersonDocumentPresenter(PersonDocumentViewer viewer) {
        super(viewer);
    }

    /**
     * 获取信息
     */
    public void getInforMation(){
        ApiService.apiService(APP.getInstance()).getIdentityInformation(new ApiListener<GetApplyInfoBean>() {
            @Override
            public void onSuccess(GetApplyInfoBean resp) {
                // The viewer receives resp.data, typed as GetApplyInfoBean.DataBean, not the
                // response wrapper.
                viewer.getInfoSucess(resp.data);
            }

            @Override
            public void onFailure(GetApplyInfoBean resp, String msg) {
                ToastUtils.show(APP.getInstance(),msg);
            }
        });
    }
}
