/*
 * Holds the detail of one solve-question order: ids, status and type codes, price, the question
 * image, timing fields and the comment with its score.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

/**
 * 解题订单详情bean
 */
public class SolveQuestionBean extends BaseResp {

    public DataBean data;

    public static class DataBean {

        public Object cicadaCoin;
        public String comment;
        public int commentScore;
        public String commentTime;
        public String createTime;
        public int gradeId;
        public int id;
        public String label;
        public int orderStatus;
        public int orderType;
        public int price;
        public String questionImageUrl;
        public int subjectId;
        /**
         * takeOrderTime, teacherLevel, teacherType and cicadaCoin are Object, and timeLength is a
         * String, not the int used in GetOrdeBean.
         */
        public Object takeOrderTime;
        public int teacherId;
        public Object teacherLevel;
        public Object teacherType;
        public String timeLength;
        public int userId;
        public int waitTimeLength;
    }
}
