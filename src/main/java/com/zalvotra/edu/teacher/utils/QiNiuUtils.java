/*
 * Declares a class with no fields or methods.
 */
package com.zalvotra.edu.teacher.utils;

public class QiNiuUtils {
}
