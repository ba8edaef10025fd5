/*
 * Callbacks the presenter makes to its screen: the record details on load, and completion of the
 * accept or dispute request.
 */
package com.zalvotra.edu.teacher.moudle.comment

import com.zalvotra.edu.teacher.api.resp.CommonResp
import com.zalvotra.edu.teacher.moudle.Mine.bean.SolveQuestionBean
import com.yu.common.mvp.Viewer

import java.text.ParseException

/**
 * 评价
 */
interface CommentViewer : Viewer {
    fun getAssessSucess(data: CommonResp)
    @Throws(ParseException::class)
    fun getCommentList(commonResp: SolveQuestionBean?)
    fun getAssessDisAgree()
}
