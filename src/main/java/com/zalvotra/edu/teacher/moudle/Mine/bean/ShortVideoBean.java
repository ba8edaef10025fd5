/*
 * Holds one page of short videos, with paging state in pageHeper and the videos in dataList. The
 * rows have the same fields as in SearchBean.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

import java.util.List;

public class ShortVideoBean extends BaseResp {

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
             * collect, like and createTime are typed Object, so check their runtime type before
             * reading them.
             */
            public Object collect;
            public Object createTime;
            public int gradeId;
            public Object like;
            public int likeCount;
            public int shortVideoId;
            /**
             * shortVideoLabels is a String and userId is an int here, unlike the Object fields of
             * the same names in SearchBean.
             */
            public String shortVideoLabels;
            public String shortVideoPic;
            public int shortVideoTime;
            public String shortVideoTitle;
            public int subjectId;
            public int teacherId;
            public String teacherName;
            public String teacherPic;
            public int userId;
            public int watchCount;
        }
    }
}
