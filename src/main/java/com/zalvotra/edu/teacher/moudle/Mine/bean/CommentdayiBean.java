/*
 * Holds one page of comments on answered questions: paging state in pageHeper and the rows in
 * dataList. Each row has the comment, score, labels, grade and subject, duration, title and user
 * details.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

import java.util.List;

public class CommentdayiBean extends BaseResp {

    public DataBean data;

    public static class DataBean {

        public PageHeperBean pageHeper;
        public List<DataListBean> dataList;

        public static class PageHeperBean {

            public int currentPage;
            public boolean lastPage;
            public int pageSize;
            public int totalCount;
            public int totalPage;
        }

        public static class DataListBean {

            public String comment;
            /**
             * commentScore is an Integer that may be null, and money and userId are typed Object,
             * so callers must check for null or check the runtime type before they use them.
             */
            public Integer commentScore;
            public String completeOrderTime;
            public int gradeId;
            public String gradeName;
            public String labels;
            public Object money;
            public int subjectId;
            public String subjectName;
            public int timeLength;
            public String title;
            public Object userId;
            public String userName;
            public String userPicUrl;
        }
    }
}
