package com.zalvotra.edu.teacher.moudle.bean;

import com.zalvotra.edu.teacher.base.BaseResp;
import com.zalvotra.edu.teacher.moudle.SignBean;

/**
 * 签到的帮助类
 */
public class SignDto extends BaseResp {

    public SignBean data;
}
