/*
 * Holds one question-answering order as an immutable record, gathering the order's question,
 * teacher, timing, rating, payment and video details, plus the asking user as a nested UserBean.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean

/**
 * Every property is non-nullable, so any creator must supply a value for each one; timestamps,
 * durations and most amounts are kept as String, while ids, status codes, price and the 0/1-style
 * flags are Int.
 */
data class OrderDayi(
    val createTime: String,
    val id: Int,
    val userId: Int,
    val userGender: String,
    val orderId: String,
    val gradeId: Int,
    val subjectId: Int,
    val questionImageUrl: String,
    val orderStatus: Int,
    val teacherId: String,
    val teacherGender: String,
    val timeLength: String,
    val commentScore: String,
    val comment: String,
    val commentTime: String,
    val cicadaCoin: String,
    val teacherType: String,
    val teacherLevel: String,
    val teacherPhone: String,
    val orderType: Int,
    val orderAllocatedTime: String,
    val waitTimeLength: String,
    val takeOrderTime: String,
    val price: Int,
    val completeOrderTime: String,
    val money: String,
    val description: String,//问题描述
    val label: String,
    val videoConvertTaskId: String,
    val videoRecordUrl: String,
    val enableCloseCamera: Int,
    val arbitrationStatus: Int,
    val commentHidden: Int,
    val isAllowedChangeTeachers: Int,
    val officeHours: String,
    val isFollow: String,
    val teacherPic: String,
    val evaluationTag: String,
    val tThemeBean: String,
    val userBean: UserBean,
    val userName: String,
    val userPicUrl: String,
    val solveQuestionCount: String
)
