/*
 * Empty class with no fields or methods.
 */
package com.zalvotra.edu.teacher.moudle.login.bean;

public class IdentityBean {
}
