/*
 * Holds a paged list of withdrawal records for a teacher. Amounts are kept as strings rather than
 * numbers.
 */
package com.zalvotra.edu.teacher.moudle.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

import java.util.List;

public  class TeacherWithBean extends BaseResp {

    public DataBean data;

    public static class DataBean {

        public PageHeperBean pageHeper;

        public List<DataListBean> dataList;

        /**
         * A separate copy of the paging fields, distinct from the same-shaped classes in
         * ServiceBean and InviteListBean.
         */
        public static class PageHeperBean {
            public int totalCount;
            public int currentPage;
            public int pageSize;
            public boolean lastPage;
            public int totalPage;
        }

        public static class DataListBean {
            public int id;
            public int teacherId;
            public String endTime;
            public String startTime;
            public int type;
            public int status;
            public String name;
            /**
             * money and the two amount fields are strings, so any arithmetic needs an explicit
             * parse, which throws on malformed text.
             */
            public String money;
            public String withdrawAmount;
            public String realWithdrawAmount;
            public int accountType;
            public String dealTime;
            /**
             * outBizNo is typed Object, so it must be type-checked before use.
             */
            public Object outBizNo;
            public String refucjReason;
            public String createTime;
        }
    }
}
