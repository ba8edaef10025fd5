/*
 * Carries a server response: BaseResp plus a type string, a date-time string, a user id and a
 * nested DataBean of order fields. It holds public fields only, with no logic.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

public class takeOrderBean extends BaseResp {
    public String type;

    public String dateTime;

    /**
     * Typed Object here, while DataBean.userId is an int, so comparing the two needs a cast or
     * conversion.
     */
    public Object userId;

    public DataBean Data;

    /**
     * Several fields are typed Object rather than a concrete type, so a reader must check the
     * runtime type before using them.
     */
    public static class DataBean {

        public Object money;

        public Object comment;

        public Object commentScore;

        public int gradeId;

        public int userId;

        public String teacherGender;

        public String userGender;

        public int price;

        public int orderType;

        public int teacherLevel;

        public int subjectId;

        public int orderStatus;

        public Object takeOrderTime;

        public Object userName;

        public String label;

        public String description;

        public Object timeLength;

        public Object cicadaCoin;

        public int id;

        public int solveQuestionRecordId;

        public int teacherId;

        public int enableCloseCamera;

        public int teacherType;

        public Object completeOrderTime;

        public Object waitTimeLength;

        public Object solveQuestionCount;

        public Object orderAllocatedTime;

        public String createTime;

        public Object userPicUrl;

        public String questionImageUrl;
    }
}
