/*
 * Response wrapper whose data is one OrderDayiBean page.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

public class OrderDayiListDto extends BaseResp {
    public OrderDayiBean data;
}
