/*
 * Carries one to-do entry and implements Serializable, so Java object streams can write it.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean

import java.io.Serializable

/**
 * dealtStatus and classType are var, so changing them changes equals and hashCode.
 */
data class TodoBean(
    val id: Int,
    val teacherId: Int,
    val userId: String,
    val dealtType: Int,//待办事类型
    val message: String,//待办事内容
    val createTime: String,
    val orderType: Int,
    val orderId: Int,
    var dealtStatus: String,
    var classType: Int
) : Serializable
