/*
 * One past sign-in: its record id, teacher id and sign time.
 */
package com.zalvotra.edu.teacher.moudle

data class SignRecord(
    val id: Int,
    val teacherId: Int,
    val signTime: String
)
