/*
 * Immutable theme record with id, name, founder, creation time and grade.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean

data class ThemeBean(val themeId: Int, val themeName: String, val themeFounder: String, val themeCreatetime: String, val themeGrade: Int) {
}
