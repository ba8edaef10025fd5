/*
 * Holds a paged list of service entries. Each entry links a question, a teacher and a user by id
 * and carries a status and a type.
 */
package com.zalvotra.edu.teacher.moudle.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

import java.util.List;

/**
 * 服务部分列表
 */

public class ServiceBean extends BaseResp {

    public DataBean data;

    public static class DataBean {

        public PageHeperBean pageHeper;

        public List<DataListBean> dataList;

        /**
         * Same paging fields as the other list replies in this package, but declared again as its
         * own nested class, so these types are not interchangeable.
         */
        public static class PageHeperBean {
            public int totalCount;
            public int currentPage;
            public int pageSize;
            public boolean lastPage;
            public int totalPage;
        }

        public static class DataListBean {
            /**
             * All ids are ints that default to 0 when absent.
             */
            public int id;
            public String title;
            public String text;
            public int questionId;
            public int teacherId;
            public int userId;
            public int status;
            public int type;
            public String createTime;
        }
    }
}
