/*
 * Holds one page of a video list under data, with paging details in pageHeper and the page's
 * entries in dataList. The outer bean, DataBean and PageHeperBean each override toString to print
 * their fields, so logging the top bean prints the nested paging values. DataListBean has no
 * override, so its entries print in the default Object form.
 */
package com.zalvotra.edu.teacher.moudle.video.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

import java.util.List;

public class getMyVideoListBean extends BaseResp {

    public DataBean data;

    @Override
    public String toString() {
        return "getMyVideoListBean{" +
                "data=" + data +
                '}';
    }

    public static class DataBean {

        public PageHeperBean pageHeper;
        public List<DataListBean> dataList;

        @Override
        public String toString() {
            return "DataBean{" +
                    "pageHeper=" + pageHeper +
                    ", dataList=" + dataList +
                    '}';
        }

        public static class PageHeperBean {

            public int currentPage;
            public boolean lastPage;
            public int pageSize;
            public int totalCount;
            public int totalPage;

            @Override
            public String toString() {
                return "PageHeperBean{" +
                        "totalCount=" + totalCount +
                        ", currentPage=" + currentPage +
                        ", totalPage=" + totalPage +
                        ", pageSize=" + pageSize +
                        ", lastPage=" + lastPage +
                        '}';
            }
        }

        public static class DataListBean {

            public int auditStatus;
            /**
             * collect, createTime, like and userId are typed as Object, so any value shape is
             * accepted and callers must check the runtime type before using them.
             */
            public Object collect;
            public Object createTime;
            public int gradeId;
            public Object like;
            public int likeCount;
            public int shortVideoId;
            public String shortVideoLabels;
            public String shortVideoPic;
            /**
             * Held as a long, so values beyond the int range fit, unlike the int counters around
             * it.
             */
            public long shortVideoTime;
            public String shortVideoTitle;
            public int subjectId;
            public int teacherId;
            public String teacherName;
            public String teacherPic;
            public Object userId;
            public String videoUrl;
            public int watchCount;
        }
    }
}
