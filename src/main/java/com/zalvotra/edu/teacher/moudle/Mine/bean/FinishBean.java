/*
 * Response wrapper for a finished session, carrying cicadas, money, the teacher id and the time.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

public class FinishBean extends BaseResp {

    public DataBean data;

    public static class DataBean {
        public int cicadas;
        public double money;
        public int teacherId;
        public int time;
    }
}
