/*
 * Holds a paged list of notices, each with title, content, type and status text, while the page
 * info is kept as an untyped Object.
 */
package com.zalvotra.edu.teacher.moudle.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

import java.util.List;

/**
 * 通知数据
 */


public  class NoticeBean extends BaseResp {

    public  DataBean data;

    /**
     * DataBean and DataListBean are inner classes, not static ones, so each instance belongs to an
     * enclosing instance and cannot be created without one.
     */
    public  class DataBean {
        public  Object pageHeper;
        public  List<DataListBean> dataList;

        public class DataListBean {
            public  String createBy;
            public  String createTime;
            public  String updateBy;
            public  String updateTime;
            public  Object remark;
            public  int noticeId;
            public  String noticeTitle;
            public  String noticeContent;
            public  String noticeType;
            public  String status;
        }
    }
}
