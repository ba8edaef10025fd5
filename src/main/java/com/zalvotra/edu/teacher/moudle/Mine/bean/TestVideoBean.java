/*
 * Response wrapper whose data is a single string.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

public class TestVideoBean extends BaseResp {

    public String data;
}
