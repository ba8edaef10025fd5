/*
 * Wraps an online-status reply whose data is a single string.
 */
package com.zalvotra.edu.teacher.moudle.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

/**
 * 是否在线bean
 */

public class OnlineBean extends BaseResp {

    public String data;
}
