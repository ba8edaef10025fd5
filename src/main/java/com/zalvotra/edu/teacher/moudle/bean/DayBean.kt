package com.zalvotra.edu.teacher.moudle.bean

/**
 * One day of the sign-in week: time is "yyyy-MM-dd", isToday marks the current day.
 */
data class DayBean(val time: String, val isToday: Boolean)
