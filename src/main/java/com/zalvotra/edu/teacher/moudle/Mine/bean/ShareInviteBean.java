/*
 * Holds the invitation summary: the invite link, invite and income counts, and the amount still to
 * come. The audit and pass counts are Integer, so they can be null.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

public class ShareInviteBean extends BaseResp {

    public DataBean data;

    public static class DataBean {

        public int incomeCount;
        public Integer invitedAuditCount;
        public int invitedCount;
        public String invitedLink;
        public Integer invitedPassCount;
        public int willAcquireMoney;
    }
}
