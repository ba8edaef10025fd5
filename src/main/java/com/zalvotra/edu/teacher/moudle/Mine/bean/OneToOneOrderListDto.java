/*
 * Response wrapper whose data is one OneToOneOrderListBean page.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

public class OneToOneOrderListDto extends BaseResp {
    public OneToOneOrderListBean data;
}
