/*
 * Response model whose data is a single string value.
 */
package com.zalvotra.edu.teacher.moudle.login.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

public class TokenBean extends BaseResp {


   public String data;
}
