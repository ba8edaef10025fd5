/*
 * Holds one page of comments, with paging state in pageHeper and the entries in dataList. Each
 * entry has the comment text, score and label, and the ids, names and pictures of both the teacher
 * and the user.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

import java.util.List;

public class CommentListBean extends BaseResp {

    public DataBean data;

    public static class DataBean {

        public PageHeperBean pageHeper;
        public List<DataListBean> dataList;

        /**
         * Paging counters; lastPage tells the caller whether to stop asking for more pages.
         */
        public static class PageHeperBean {

            public int currentPage;
            public int pageSize;
            public int totalCount;
            public int totalPage;
            public boolean lastPage;
        }

        public static class DataListBean {

            public String comment;
            public String createTime;
            public String id;
            public String label;
            public int score;
            public String shortVideoId;
            public String teacherId;
            public String teacherName;
            public String teacherPicUrl;
            /**
             * userId is a boxed Integer, so unlike the int fields it can be null.
             */
            public Integer userId;
            public String userName;
            public String userPicUrl;
        }
    }
}
