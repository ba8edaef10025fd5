package com.zalvotra.edu.teacher.moudle.Mine.bean

/*
 * 老师等级
 */
data class FuDouLevel(
        val teacherLevelName: String,
        val levelId: Int,
        val fuDou: Int
)
