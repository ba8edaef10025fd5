/*
 * Holds one page of a video list, with its paging state and an untyped list of entries.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

import java.util.List;

public class VideoListBean extends BaseResp {

    public DataBean data;

    public static class DataBean {

        public PageHeperBean pageHeper;
        /**
         * The wildcard element type means readers get Object and can add nothing but null.
         */
        public List<?> dataList;

        public static class PageHeperBean {

            public int currentPage;
            public boolean lastPage;
            public int pageSize;
            public int totalCount;
            public int totalPage;
        }
    }
}
