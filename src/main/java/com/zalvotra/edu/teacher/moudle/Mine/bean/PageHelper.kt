/*
 * Immutable paging state: position, page size, totals and a last-page flag.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean

data class PageHelper(val totalCount: Int, val currentPage: Int, val totalPage: Int, val pageSize: Int, val lastPage: Boolean) {
}
