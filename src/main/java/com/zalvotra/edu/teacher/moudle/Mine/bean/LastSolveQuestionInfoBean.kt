/*
 * Immutable value holder whose data-class form derives equality, hashCode, toString, copy and
 * component functions from all seventeen properties.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean

/**
 * Every property is a non-nullable val, so each instance needs all seventeen values at
 * construction and cannot hold null.
 */
data class LastSolveQuestionInfoBean(
    val createTime: String,
    val id: Int,
    val userId: String,
    val orderId: String,
    val gradeId: Int,
    val subjectId: Int,
    val questionImageUrl: String,
    val orderStatus: Int,
    val teacherId: Int,
    val timeLength: Int,
    val orderType: Int,
    val orderAllocatedTime: String,
    val price: Int,
    val description: String,
    val officeHours: String,
    val isAllowedChangeTeachers: Int,
    val commentHidden: Int
)
