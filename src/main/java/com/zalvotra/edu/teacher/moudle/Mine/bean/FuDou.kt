/*
 * Immutable task record with its type, name, fuDouNumber text and counts; FuDouBean carries one as
 * its task field.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean

data class FuDou(
    val id: Int,
    val taskType: Int,
    val taskName: String,
    val fuDouNumber: String,
    val checked: Int,
    val countNums: Int
)
