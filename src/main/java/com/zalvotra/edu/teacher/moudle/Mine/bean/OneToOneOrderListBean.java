/*
 * One page of one-to-one orders, with its PageHelper paging state.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean;

import java.util.List;

public class OneToOneOrderListBean {
    public List<OneToOneOrderBean> dataList;
    public PageHelper pageHeper;

}
