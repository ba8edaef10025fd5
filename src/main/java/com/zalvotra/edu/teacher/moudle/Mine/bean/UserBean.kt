package com.zalvotra.edu.teacher.moudle.Mine.bean

/**
 * The student of an order.
 */
data class UserBean(
    val id: Int,
    val nickname: String?,
    val pic: String?,
    val gradeId: Int,
    val schoolName: String?
)
