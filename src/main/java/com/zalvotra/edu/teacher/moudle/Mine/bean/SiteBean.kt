/*
 * Recursive site tree: each SiteBean holds its child SiteBeans in tsiteBeanList.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean

data class SiteBean(val id: Int, val status: Int, val siteId: Int, val siteName: String, val fatherSiteId: Int, val gradeId: Int, val tsiteBeanList: List<SiteBean>) {
}
