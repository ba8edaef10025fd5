/*
 * Holds one page of short-video search results, with paging state in pageHeper and the videos in
 * dataList. Each result has the video id, title, picture and duration, its like and watch counts,
 * and the teacher's id, name and picture.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

import java.io.Serializable;
import java.util.List;

public class SearchBean extends BaseResp implements Serializable {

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
             * collect, createTime, like, shortVideoLabels and userId are typed Object;
             * ShortVideoBean types its labels as String and its userId as int, so code that reads
             * both beans must handle each one on its own terms.
             */
            public Object collect;
            public Object createTime;
            public int gradeId;
            public Object like;
            public int likeCount;
            public int shortVideoId;
            public Object shortVideoLabels;
            public String shortVideoPic;
            public int shortVideoTime;
            public String shortVideoTitle;
            public int subjectId;
            public int teacherId;
            public String teacherName;
            public String teacherPic;
            public Object userId;
            public int watchCount;
        }
    }
}
