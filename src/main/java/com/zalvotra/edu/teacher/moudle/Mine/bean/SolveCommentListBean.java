/*
 * Holds one page of comments on solved questions, with paging state in pageHeper and the rows in
 * dataList. Each row has the comment, score, labels, grade and subject names, duration and user
 * details.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

import java.util.List;

/**
 解题评论
 */
public class SolveCommentListBean extends BaseResp {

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
             * commentScore and timeLength are Integer and userId is Object, so any of them can be
             * null and callers must check before unboxing or casting.
             */
            public Integer commentScore;
            public String completeOrderTime;
            public int gradeId;
            public String gradeName;
            public String labels;
            public int subjectId;
            public String subjectName;
            public Integer timeLength;
            public Object userId;
            public String userName;
            public String userPicUrl;
        }
    }
}
