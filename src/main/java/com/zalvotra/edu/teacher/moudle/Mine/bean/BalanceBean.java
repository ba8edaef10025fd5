/*
 * Holds the balance response: the total balance, the withdrawable balance, balances per source and
 * total income, plus the frozen withdrawal amount with its parts.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

import java.util.List;

public class BalanceBean extends BaseResp {
    public DataBean data;
    public static class DataBean {
        public FrozenWithdrawBalanceBean frozenWithdrawBalance;
        public double dayiBalance;
        public double shortVideoBalance;
        public double totalBalance;
        public double allowWithdrawBalance;
        public double totalIncome;
        /**
         * The frozen amount is one balance figure plus a list of titled money entries.
         */
        public static class FrozenWithdrawBalanceBean {
            public double balance;
            public List<DetailBean> detail;
            public static class DetailBean {
                public double money;
                public String title;
            }
        }
    }
}
