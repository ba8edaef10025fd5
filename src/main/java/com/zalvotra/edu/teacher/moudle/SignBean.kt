/*
 * Holds a teacher's sign-in status, counts and past sign-in records.
 */
package com.zalvotra.edu.teacher.moudle

data class SignBean(
    val signDay: Int,
    val todayIsSign: Boolean,
    val fuDouNumber: Int,
    val creditCount: Int,
    val cicadaCount: Int,
    val signRecordList: List<SignRecord>
)
