package com.zalvotra.edu.teacher.moudle.Mine.bean

/**
 * A booked class (appointment Q&A, deep tutoring or spoken practice) as the order screens show
 * it. orderType 1 is an appointment Q&A; the others are 1V1 classes at a site (siteBean) or on a
 * theme (themeBean). deductionCicadas is the penalty, in tenths of a yuan, for cancelling it.
 */
data class OneToOneOrderBean(
    val id: Int,
    val orderType: Int,
    val classType: Int,
    val orderStatus: Int,
    val officeHours: String,
    val userId: Int,
    val userBean: UserBean,
    val teacherId: String,
    val teacherType: String,
    val description: String,
    val questionImageUrl: String,
    val deductionCicadas: Int,
    val coursewareStatus: Int,
    val siteBean: SiteBean?,
    val themeBean: ThemeBean?
)
