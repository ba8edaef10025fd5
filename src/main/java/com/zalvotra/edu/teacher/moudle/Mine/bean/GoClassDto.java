/*
 * Response wrapper whose data is one GoClassBean.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

public class GoClassDto extends BaseResp {
    public GoClassBean data;
}
