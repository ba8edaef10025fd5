/*
 * Response wrapper for one saved payout account record: its id, name, account id, teacher id and
 * creation time.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

public class ZFBBean extends BaseResp {

    public DataBean data;

    public static class DataBean {
        public String createTime;
        public int id;
        public String name;
        public int teacherId;
        public String zfbId;
    }
}
