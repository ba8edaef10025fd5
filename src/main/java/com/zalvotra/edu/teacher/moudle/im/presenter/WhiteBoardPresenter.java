/*
 * Sends the whiteboard screen's server requests through ApiService, built from the application
 * instance, and hands two kinds of results back to the attached WhiteBoardViewer. Only
 * getSolveQuestion and getOrder forward a successful response, to getQuestion and getOrderSucess.
 * Failures, and the responses to deleteOrder, teacherSearch and onLine, are dropped, so callers of
 * those get no signal of success or error.
 */
package com.zalvotra.edu.teacher.moudle.im.presenter;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.api.resp.CommonResp;
import com.zalvotra.edu.teacher.moudle.Mine.bean.GetOrdeBean;
import com.zalvotra.edu.teacher.moudle.Mine.bean.SolveQuestionBean;
import com.yu.common.framework.BaseViewPresenter;

public class WhiteBoardPresenter extends BaseViewPresenter<WhiteBoardViewer> {

    public WhiteBoardPresenter(WhiteBoardViewer viewer) {
        super(viewer);
    }

    public void getSolveQuestion(String id) {
        // The question id is sent to getSolveQuestionInfo unchanged.
        ApiService.apiService(APP.getInstance()).getSolveQuestionInfo(id, new ApiListener<SolveQuestionBean>() {
            @Override
            public void onSuccess(SolveQuestionBean bean) {
                viewer.getQuestion(bean);
            }

            @Override
            public void onFailure(SolveQuestionBean body, String code) {

            }
        });
    }

    public void getOrder(int solveQuestionRecordId) {
        // The record id is passed to the API as an int, with no conversion.
        ApiService.apiService(APP.getInstance()).getOrder(solveQuestionRecordId, new ApiListener<GetOrdeBean>() {
            @Override
            public void onSuccess(GetOrdeBean bean) {
                viewer.getOrderSucess(bean);
            }

            @Override
            public void onFailure(GetOrdeBean body, String code) {

            }
        });
    }


    /**
     * The outcome is not passed on; userId, solveQuestionRecordId and teacherId go to the API
     * unchanged.
     */
    public void deleteOrder(int userId, int solveQuestionRecordId, int teacherId) {
        ApiService.apiService(APP.getInstance()).deleteOrder(userId, solveQuestionRecordId, teacherId, new ApiListener<CommonResp>() {
            @Override
            public void onSuccess(CommonResp resp) {

            }

            @Override
            public void onFailure(CommonResp body, String code) {

            }
        });
    }


    public void teacherSearch(String solveQuestionRecordId) {
        // Appending an empty string turns a null solveQuestionRecordId into the text "null".
        ApiService.apiService(APP.getInstance()).teacherSearch(solveQuestionRecordId + "", new ApiListener<CommonResp>() {
            @Override
            public void onSuccess(CommonResp resp) {

            }

            @Override
            public void onFailure(CommonResp body, String code) {

            }
        });
    }

    public void onLine() {
        // teacherOnline takes no arguments beyond the listener, and both outcomes are ignored.
        ApiService.apiService(APP.getInstance()).teacherOnline(new ApiListener<CommonResp>() {
            @Override
            public void onSuccess(CommonResp resp) {

            }

            @Override
            public void onFailure(CommonResp body, String code) {

            }
        });
    }
}
