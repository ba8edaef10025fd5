/*
 * Response wrapper whose data is a list of LessonBean entries.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

import java.util.List;

/**
 * 获取订单状态
 */
public class OrderStatusDto extends BaseResp {
 public List<LessonBean>   data;


}
