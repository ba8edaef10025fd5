/*
 * One page of FuDouBean entries, with its PageHelper paging state.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean;

import java.util.List;

public class FudouDtoList {
    public PageHelper pageHeper;
    public List<FuDouBean> dataList;
}
