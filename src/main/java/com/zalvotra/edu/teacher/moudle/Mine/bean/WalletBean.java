/*
 * Holds one page of wallet records, with paging state in pageHeper and the entries in dataList.
 * Each entry has its time, amounts, order and video ids, title, remark and type code.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

import java.util.List;

public class WalletBean extends BaseResp {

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

            public String createTime;
            public Object id;
            public String liveName;
            /**
             * money, penalty and teacherIncome are separate doubles; nothing in this class links
             * them by any formula.
             */
            public double money;
            public String operator;
            public String orderId;
            public double penalty;
            public String remark;
            /**
             * id and shortVideoId are typed Object, so check them before any cast.
             */
            public Object shortVideoId;
            public String shortVideoTitle;
            public int teacherId;
            public double teacherIncome;
            public String title;
            public int type;


        }
    }
}
