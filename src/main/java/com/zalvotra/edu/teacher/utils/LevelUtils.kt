/*
 * Declares a singleton object that has no members.
 */
package com.zalvotra.edu.teacher.utils

object LevelUtils {
}
