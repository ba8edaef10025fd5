/*
 * Pairs an integer status with a message, compared by value.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean

data class ReceiveOrder(val status: Int, val message: String) {
}
