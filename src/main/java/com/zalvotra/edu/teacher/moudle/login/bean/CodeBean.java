/*
 * Serializable holder whose single field is of an empty nested type, so it carries no values.
 */
package com.zalvotra.edu.teacher.moudle.login.bean;

import java.io.Serializable;

public class CodeBean implements Serializable {
    public codeBean codeBean;

    public class codeBean{}

}
