/*
 * Holds the reply to a phone-binding request as plain public fields: the inherited BaseResp part
 * plus a data object that carries a token, two flags and a nested teacher record. No logic runs
 * here. Code elsewhere reads and assigns the fields directly, so any reference field may still be
 * null when it is read.
 */
package com.zalvotra.edu.teacher.moudle.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

/**
 * 绑定手机号返回数据
 */

public  class BindPhoneBean extends BaseResp{

    /**
     * Null until assigned, so readers must check it before reaching into token or teacherInfo.
     */
    public DataBean data;

    public static class DataBean {
        public String token;
        public TeacherInfoBean teacherInfo;
        /**
         * Both flags are primitives that default to false, so an unset flag cannot be told apart
         * from an explicit false.
         */
        public boolean passwordIsNull;
        public boolean infoIsNotFull;

        public static class TeacherInfoBean {
            public int id;
            public String teacherName;
            /**
             * Fields typed Object have no fixed type, so a reader has to test the runtime type and
             * cast before use.
             */
            public Object gender;
            public Object pic;
            public Object label;
            public Object level;
            public Object source;
            public Object password;
            public String phone;
            public Object commentScore;
            /**
             * int fields default to 0, so an unset count reads the same as a real 0.
             */
            public int answerCount;
            public Object currentGrade;
            public int videoCount;
            public Object type;
            public int status;
            public int answerCountTime;
            public Object schoolName;
            public Object schoolLevel;
            public Object description;
            public int collectCount;
            public Object platformShow;
            public Object orgId;
            public int serviceNum;
            public String createTime;
            public int cicadaCoin;
            public int auditStatus;
            public Object teachPhase;
            public Object solveSubject01Id;
            public Object solveSubject02Id;
            public String imId;
            public String wechatId;
            public Object qqId;
            public Object weiboId;
            public Object userSig;
            public Object levelName;
            public String typeName;
            public Object schoolLevelName;
            public Object price;
            public Object collect;
            public Object qrCodeUrl;
            public Object registrationId;
        }
    }
}
