/*
 * Holds the reply to an invite-record query: three counts and a paged list of invited users. The
 * list is split into a page-info block and the entries of the current page. Everything is a public
 * field with no logic, so readers must check the nested objects for null before walking down them.
 */
package com.zalvotra.edu.teacher.moudle.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

import java.util.List;

/**
 *邀请记录返回的数据
 */
public class InviteListBean extends BaseResp {
    public DataBean data;

    public static class DataBean {
        /**
         * The counts are plain ints that default to 0 when absent.
         */
        public int registerCount;
        public int invitedPassCount;
        public int shareUserCount;
        public ShareUserListBean shareUserList;

        public static class ShareUserListBean {
            /**
             * The paging fields and the entry list sit side by side, and nothing here ties them
             * together, so dataList's size need not equal pageSize.
             */
            public PageHeperBean pageHeper;
            public List<DataListBean> dataList;

            public static class PageHeperBean {
                public int totalCount;
                public int currentPage;
                public int pageSize;
                public boolean lastPage;
                public int totalPage;
            }

            public static class DataListBean {
                public int teacherId;
                public String name;
                public String gender;
                public String pic;
                public String label;
                public int level;
                public String levelName;
                public int type;
                public String typeName;
                public int status;
                /**
                 * price and commentScore are ints in this entry type, while the teacher records in
                 * BindPhoneBean type these fields as Object.
                 */
                public int price;
                public int commentScore;
                public int answerCountTime;
                public int videoCount;
                public int serviceNum;
                public int cicadaCoin;
                public String schoolName;
                public int schoolLevel;
                public String description;
                public int teachPhase;
                public int solveSubject01Id;
                /**
                 * solveSubject02Id and the fields after it are typed Object, unlike
                 * solveSubject01Id, so a reader must test the runtime type before using them.
                 */
                public Object solveSubject02Id;
                public Object solveQuestionRecordId;
                public Object subjectId;
                public Object subjectName;
                public Object gradeId;
                public Object gradeName;
                public String createTime;
            }
        }
    }
}
