package com.zalvotra.edu.teacher.moudle.Mine.bean

/**
 * 老师获取任务赋豆 接口
 */

data class FuDouBean(
        val id: Int,
        val teacherId: Int,
        val taskId: Int,
        val status: Int,
        val finishTime: String,
        val task: FuDou
)
