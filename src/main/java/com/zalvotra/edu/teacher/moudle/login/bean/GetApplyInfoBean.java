/*
 * Response model for a teacher's application to join. The inherited base-response part comes from
 * BaseResp, and the application record sits in data. DataBean is a flat set of public fields that
 * a JSON mapper fills by name.
 */
package com.zalvotra.edu.teacher.moudle.login.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

public class GetApplyInfoBean extends BaseResp {

    /**
     * The application record. It stays null if the response has no data object.
     */
    public DataBean data;


    public static class DataBean {//老师端申请入驻信息
        public int id;
        public String pic;
        public String teacherCard;
        public int type;
        public String description;
        public String teacherName;
        public String schoolName;
        public int schoolLevel;
        public String major;
        public int solveSubject01Id;
        /**
         * Boxed Integer fields stay null when the key is absent. The int fields next to them fall
         * back to 0 instead, so 0 and absent cannot be told apart for those.
         */
        public Integer solveSubject02Id;
        public String assessVideo01Url;
        public String assessVideo01PicUrl;
        public String assessVideo02Url;
        public String assessVideo02PicUrl;
        public String assessQuestionUrl;
        public int auditStatus;
        public String idcardFront;
        public String idcardReverse;
        public Integer teachSubjectId;
        public String minorAssessQuestionUrl;
        public Integer teachMinorSubjectId;
        public int solveQuestionPhase;
        public int teachPhase;
        public String gender;
        public String studentCard;
        public String otherCard;
        public String createTime;
        public String rejuctCause;
        public String diploma;
        public String workUnit;
        public String birthday;
        public int teacherId;
    }
}
