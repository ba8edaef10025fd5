/*
 * Wraps a title and selected and unselected icon resource ids as the tab entity that the flyco tab
 * layout reads.
 */
package com.zalvotra.edu.teacher.moudle.bean

import com.flyco.tablayout.listener.CustomTabEntity

class TabEntity(var title: String, var selectedIcon: Int, var unSelectedIcon: Int) :
        CustomTabEntity {
    override fun getTabTitle(): String { return title }
    override fun getTabSelectedIcon(): Int { return selectedIcon }
    override fun getTabUnselectedIcon(): Int { return unSelectedIcon }

}
