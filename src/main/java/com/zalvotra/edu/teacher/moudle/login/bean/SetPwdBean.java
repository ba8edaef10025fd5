/*
 * Serializable class with no fields or methods.
 */
package com.zalvotra.edu.teacher.moudle.login.bean;

import java.io.Serializable;

public class SetPwdBean implements Serializable {
}
