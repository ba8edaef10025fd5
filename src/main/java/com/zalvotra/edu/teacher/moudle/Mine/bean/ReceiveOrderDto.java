/*
 * Response wrapper whose data is one ReceiveOrder.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

public class ReceiveOrderDto extends BaseResp {
    public ReceiveOrder data;
}
