/*
 * Declares a class with no constructor parameters, body or members.
 */
package com.zalvotra.edu.teacher.moudle.adapter

class ClassListAdapter
