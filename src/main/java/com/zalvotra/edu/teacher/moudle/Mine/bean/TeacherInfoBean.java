/*
 * Holds one teacher's full profile: ids, counts, price, ratings, contact and login fields, school
 * details and subject ids. Level, type and school level each come as a numeric code paired with a
 * display name.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

/**
 * 获取老师资料
 */

public class TeacherInfoBean extends BaseResp {

    public DataBean data;

    public static class DataBean {

        public int answerCount;
        public int answerCountTime;
        public int auditStatus;
        public int cicadaCoin;
        public boolean collect;
        public int collectCount;
        public int commentScore;
        public String createTime;
        public int currentGrade;
        public String description;
        public String gender;
        public int id;
        public String imId;
        public String label;
        public int level;
        public String levelName;
        /**
         * orgId and userSig are typed Object, so check them before any cast.
         */
        public Object orgId;
        public String password;
        public String phone;
        public String pic;
        public int platformShow;
        public int price;
        public int schoolLevel;
        public String schoolLevelName;
        public String schoolName;
        public int serviceNum;
        public int solveSubject01Id;
        public int solveSubject02Id;
        public int status;
        public int teachPhase;
        public String teacherName;
        public int type;
        public String typeName;
        public Object userSig;
        public int videoCount;
    }
}
