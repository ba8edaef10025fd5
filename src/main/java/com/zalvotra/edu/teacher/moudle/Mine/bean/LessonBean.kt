/*
 * Immutable data class of seventeen non-null properties, compared and copied field by field.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean

/**
 * Here orderStatus is a String while orderStatusId is an Int, so the two hold separate values;
 * neither can be null or reassigned.
 */
data class LessonBean(
    val id: Int,
    val orderType: Int,
    val orderStatus: String,
    val className: String,
    val date: String,
    val teacherPic: String,
    val teacherTag: String,
    val teacherName: String,
    val classType: Int,
    val teacherId: Int,
    val orderStatusId: Int,
    val coursewareStatus: Int,
    val userId: String,
    val userPic: String,
    val userName: String,
    val questionImageUrl: String,
    val description: String
)
