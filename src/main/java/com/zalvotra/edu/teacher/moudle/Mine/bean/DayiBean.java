/*
 * Holds one page of answered-question records, with paging state in pageHeper and the rows in
 * dataList. Each row has its grade and subject, title, duration, money and user details.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

import java.util.List;

public class DayiBean extends BaseResp {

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

            /**
             * comment and commentScore are typed Object here, not String and Integer as in
             * CommentdayiBean, so read them without assuming a type.
             */
            public Object comment;
            public Object commentScore;
            public String createTime;
            public int gradeId;
            public String gradeName;
            public String labels;
            public double money;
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
