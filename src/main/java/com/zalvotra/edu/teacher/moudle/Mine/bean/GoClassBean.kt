/*
 * Immutable record holding an order's type and status, the class name, date and type, and the
 * teacher's and user's ids, names and pictures; teacherId is an Int while userId is a String.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean

data class GoClassBean(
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
    val orderStatusId: String,
    val coursewareStatus: String,
    val userId: String,
    val userPic: String,
    val userName: String
)
