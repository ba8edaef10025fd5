/*
 * Holds one short video's details, its teacher's profile and a canUseCount value as plain public
 * fields nested under data. DataBean groups the two nested beans: ShortVideoInfoBean carries the
 * video's counters, flags and URLs, and TeacherInfoBean carries the teacher's profile.
 */
package com.zalvotra.edu.teacher.moudle.video.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

public class VideoBean extends BaseResp {

    public DataBean data;
    public static class DataBean {

        /**
         * Boxed Integer, so an absent value can stay null instead of defaulting to 0.
         */
        public Integer canUseCount;

        public ShortVideoInfoBean shortVideoInfo;
        public TeacherInfoBean teacherInfo;

        public static class ShortVideoInfoBean {
            public int auditStatus;
            public int averageScore;
            public boolean collect;
            public int collectCount;
            public int commentCount;
            public String createTime;
            public String description;
            public int id;
            public String label;
            public boolean like;
            public int likeCount;
            public String pic;

            public int price;
            public int subjectId;
            public int teacherId;
            public String title;
            public int videoTime;
            public String videoUrl;
            public int watchCount;
            /**
             * Boxed, unlike the other numeric fields here, so a missing score stays null rather
             * than reading as 0.
             */
            public Integer commentScore;
            public int gradeId;
            public int typeId;
        }

        public static class TeacherInfoBean {
            public int answerCount;
            public int answerCountTime;
            public int currentGrade;
            public String gender;
            public boolean collect;
            public int id;
            public String label;
            public String nickname;
            public String pic;
            public String levelName;
            public int status;
            public int type;
            public int level;

            public int videoCount;

            /**
             * Typed as Object, so any value shape is accepted; callers must check its runtime type
             * before use.
             */
            public Object commentScore;

            public String typeName;
        }
    }
}
