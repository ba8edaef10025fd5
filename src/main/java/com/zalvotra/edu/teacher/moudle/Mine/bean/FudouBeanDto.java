/*
 * Response wrapper whose data is one FudouDtoList page.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

public class FudouBeanDto extends BaseResp {
    public FudouDtoList data;
}
