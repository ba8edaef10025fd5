/*
 * Posts a single identity-application request with a fixed audit status.
 */
package com.zalvotra.edu.teacher.moudle.home.activity.presenter;

import com.xuexiang.xhttp2.XHttp;
import com.zalvotra.edu.teacher.http.subscriber.TipRequestSubscriber;
import com.zalvotra.edu.teacher.moudle.login.bean.IdentityBean;
import com.yu.common.framework.BaseViewPresenter;

public class SpecificationPresenter extends BaseViewPresenter<SpecificationViewer> {
    public SpecificationPresenter(SpecificationViewer viewer) {
        super(viewer);
    }

    /**
     * The only parameter sent is auditStatus "5". On success the response is printed to standard
     * output, and the viewer is never called.
     */
    public void getIdent(){
        XHttp.post("/teacherlogin/applyIdentification")
                .params("auditStatus", "5")
                .execute(IdentityBean.class)
                .subscribe(new TipRequestSubscriber<IdentityBean>() {
                    @Override
                    protected void onSuccess(IdentityBean response) {
                        System.out.println(response);
                    }
                });
    }

}
