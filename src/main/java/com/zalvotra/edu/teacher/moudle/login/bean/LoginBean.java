/*
 * Response model for both phone-code and password login. data carries the session token, flags for
 * follow-up setup steps and the account record.
 */
package com.zalvotra.edu.teacher.moudle.login.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

public class LoginBean extends BaseResp {



    public DataBean data;



    public static class DataBean {
        public String token;
        /**
         * Primitive booleans: a missing flag reads as false, the same as an explicit false.
         */
        public boolean passwordIsNull;//是否没密码
        public boolean infoIsNotFull;//资料是否齐全
        public UserInfoBean userInfo;

        public boolean registerCodeIsNull;

        /**
         * Account record. Most profile fields are Object, so their runtime type depends on the
         * JSON value received.
         */
        public static class UserInfoBean {
            public int id;
            public Object registerCode;//邀请码
            public Object password;
            public String phone;
            public int cicada;//金币
            public int credit;
            public String signTime;
            public int signDay;
            public String imId;//im账号
            public String userSig;//im账号加密识别码
            public Object gradeId;//用户年级
            public String createTime;
            public Object wechatId;
            public Object qqId;
            public  Object weiboId;

            public Object gender;
            public Object nickname;//昵称
            public Object birthday;
            public Object pic;
            public Object schoolName;


        }
    }
}
