/*
 * Fetches an assessment question and hands it to an ApplyTestVideoViewer. The constructor gives
 * the viewer to BaseViewPresenter, and the callback reads it from the inherited viewer field.
 */
package com.zalvotra.edu.teacher.moudle.home.activity.presenter;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.moudle.Mine.bean.TestVideoBean;
import com.yu.common.framework.BaseViewPresenter;

public class ApplyTestVideoPresenter extends BaseViewPresenter<ApplyTestVideoViewer> {
    public ApplyTestVideoPresenter(ApplyTestVideoViewer viewer) {
        super(viewer);
    }
    /**
     * Requests the assessment question for a grade and subject. Only a successful response reaches the
     * viewer, through getAssessSucess.
     */
    public void getAssessQuestion(String gradeId, String subjectId){
        // The service is obtained from the application instance on each call. The answer arrives
        // later through the listener, not as a return value.
        ApiService.apiService(APP.getInstance()).getAssessQuestion( gradeId, subjectId,
                new ApiListener<TestVideoBean>() {
                    @Override
                    public void onSuccess(TestVideoBean response) {
                        viewer.getAssessSucess(response);
                    }

                    @Override
                    public void onFailure(TestVideoBean s, String message) {

                    }
                });
    }
}
