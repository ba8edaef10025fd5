/*
 * One page of OrderDayi records, with its PageHelper paging state.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean;

import java.util.List;

public class OrderDayiBean {
    public List<OrderDayi> dataList;
    public PageHelper pageHeper;
}
