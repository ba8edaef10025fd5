/*
 * Response wrapper whose data holds a single OneToOneOrderBean.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

public class ClassDetailDto extends BaseResp {
    public OneToOneOrderBean data;
}
