/*
 * Holds an order-status reply: the id of a question-solving record and its int status code.
 */
package com.zalvotra.edu.teacher.moudle.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

/**
 * 订单状态bean
 */

public class OrderStatusBean extends BaseResp {

    public DataBean data;

    public static class DataBean {

        public int solveQuestionId;
        public int status;
    }
}
