/*
 * Sends the three network requests for the complaint screen and reports each result to the viewer.
 * getCommentList runs when the screen loads. getFeedBcak and orderDisagreeArbitrate run only after
 * the teacher confirms a dialog. Each success calls one viewer method, and each failure only shows
 * the error message as a toast, without notifying the viewer.
 */
package com.zalvotra.edu.teacher.moudle.comment

import com.zalvotra.edu.teacher.APP
import com.zalvotra.edu.teacher.api.ApiListener
import com.zalvotra.edu.teacher.api.ApiService
import com.zalvotra.edu.teacher.api.resp.CommonResp
import com.zalvotra.edu.teacher.moudle.Mine.bean.SolveQuestionBean
import com.yu.common.framework.BaseViewPresenter
import com.yu.common.toast.ToastUtils

/**
 * 评价
 */
open class CommentPresenter : BaseViewPresenter<CommentViewer> {

    constructor(viewer: CommentViewer?) : super(viewer)
    /**
     * Posts the accept request for the record, and on success hands the response to
     * getAssessSucess.
     */
    fun getFeedBcak(solveQuestionRecordId: Int){
        ApiService.apiService(APP.getInstance()).orderAgreeArbitrate(solveQuestionRecordId, object :
            ApiListener<CommonResp> {
            override fun onSuccess(data: CommonResp) {
                assert(viewer != null)
                viewer.getAssessSucess(data)
            }

            override fun onFailure(commonResp: CommonResp, errMsg: String) {
                ToastUtils.show(errMsg)
            }
        })
    }

    fun getCommentList(solveQuestionRecordId: Int){
        // The service takes the id as a string here, while both arbitration calls take it as an
        // Int.
        ApiService.apiService(APP.getInstance()).getSolveQuestionInfo(solveQuestionRecordId.toString(),object : ApiListener<SolveQuestionBean> {
            override fun onSuccess(commonResp: SolveQuestionBean) {
                assert(viewer != null)
                viewer.getCommentList(commonResp)
            }

            override fun onFailure(commonResp: SolveQuestionBean, errMsg: String) {
                // This toast passes the application context explicitly, unlike the two other
                // failure handlers.
                ToastUtils.show(APP.getInstance(),errMsg)
            }
        })
    }

    /**
     * Posts the dispute request, and on success calls getAssessDisAgree without passing on the
     * response.
     */
    fun orderDisagreeArbitrate(solveQuestionRecordId: Int){
        ApiService.apiService(APP.getInstance()).orderDisAgreeArbitrate(solveQuestionRecordId, object :
            ApiListener<CommonResp> {
            override fun onSuccess(data: CommonResp) {
                assert(viewer != null)
                viewer.getAssessDisAgree()
            }

            override fun onFailure(commonResp: CommonResp, errMsg: String) {
                ToastUtils.show(errMsg)
            }
        })
    }
}
