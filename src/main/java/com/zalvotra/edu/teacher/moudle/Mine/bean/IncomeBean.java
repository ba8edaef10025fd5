/*
 * Holds the income summary: running totals and today's figures for short videos and for solved
 * questions. Counts are ints and amounts are doubles.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

public class IncomeBean extends BaseResp {

    public DataBean data;

    public static class DataBean {
        public double shortVideoTotalIncome;
        public int solveQuestionTotalCount;
        public double solveQuestionTotalIncome;
        public double todayShortVideoIncome;
        public int todaySolveQuestionCount;
        public double todaySolveQuestionIncome;
    }
}
