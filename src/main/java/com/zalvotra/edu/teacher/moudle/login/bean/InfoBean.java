/*
 * Response model for the logged-in teacher's profile, read through data. DataBean holds the
 * profile counters, display names, messaging credentials and the nested LastSolveQuestionInfoBean
 * for the most recent taken order. Gson fills the fields by name, and @SerializedName maps four
 * JSON keys to differently named nested fields. Fields typed Object take whatever JSON shape
 * arrives. With Gson that is a Double, String, Boolean, list or map, so readers must check the
 * runtime type before casting.
 */
package com.zalvotra.edu.teacher.moudle.login.bean;

import com.google.gson.annotations.SerializedName;
import com.zalvotra.edu.teacher.base.BaseResp;

public class InfoBean extends BaseResp {

    /**
     * Profile payload. Both presenters hand it to their viewers as is, so it may reach them as
     * null.
     */
    public DataBean data;



    public static class DataBean {
        public int id;
        public int schoolLevel;
        public int solveSubject01Id;
        /**
         * Unlike the boxed Integer in GetApplyInfoBean, this is a primitive int, so a missing or
         * null value reads as 0.
         */
        public int solveSubject02Id;
        public int teachPhase;
        public int currentGrade;

        public String teacherName;//姓名
        public String typeName;//老师类型
        public String gender;//性别
        public String schoolLevelName;//学校等级
        public String workUnit;//工作单位
        public String schoolName;//学校名称
        public String phone;//手机号
        public String major;//主修科目
        public int messageNotReadCount;//未读留言数
        public LastSolveQuestionInfoBean lastSolveQuestionInfo;//解答问题内容
        public int price;//接单价格
        /**
         * Untyped field: a numeric JSON value arrives as a Double, not an int.
         */
        public Object cicadaCoin;
        public Object password;//密码
        public Object orgId;
        public Object commentScore;
        public Object platformShow;//是否显示到平台大厅
        public Object collect;//关注
        public int collectCount;
        public int status;//状态
        public String qrCodeUrl;//二维码
        public String pic;//头像
        public String description;//个人简介
        /**
         * Balance held as a float, so fractional amounts keep only float precision.
         */
        public float totalBalance;
        public int likesCount;//点赞数
        public int videoCount;//导题数
        public String imId;//im账号
        public String createTime;//创建时间
        public int type;//老师类型 ( 1-全职老师 2-兼职老师)
        public String label;//标签（优秀教师，家教导师，试听教师）
        public int fuDouNums;//服豆数
        public String userSig;//im账号加密识别码
        public int fansCount;//粉丝数
        public int auditStatus;//审核状态
        public int serviceNum;//服务学生数量
        public int inviteCount;//邀请数量
        public int answerCount;//综合回答次数
        public int answerCountTime;
        public int level;
        public String levelName;



        //最后接单用户信息
        public static class LastSolveQuestionInfoBean {

            /**
             * Amount read as a double, for example 12.5 for a JSON value of 12.5.
             */
            public double money;//金额
            public int orderStatus;//订单状态
            public Object questionImageUrl;//问题图片地址
            public Object subjectId;//科目id
            public Object timeLength;
            public Object waitTimeLength;
            public Object comment;//评论
            public Object commentHidden;//是否评论可见
            public Object commentTime;//评论时间
            /**
             * Filled from the JSON key "commentScore" and read in code as commentScoreX.
             */
            public @SerializedName("commentScore") Object commentScoreX;//评论分数
            public Object gradeId;
            public Object orderId;
            public Object orderType;
            public Object userGender;//用户性别
            public Object userName;//用户姓名
            public Object userPicUrl;//用户头像地址
            public Object teacherGender;//老师信息
            public Object teacherLevel;
            public Object teacherPhone;
            public Object teacherType;
            public Object solveQuestionCount;
            public Object completeOrderTime;//完成订单时间
            public Object orderAllocatedTime;//分配订单时间
            public Object takeOrderTime;//接单时间
            public Object videoConvertTaskId;//视频转换Id
            public Object videoRecordUrl;//视频录制地址
            public Object arbitrationStatus;//仲裁处理状态
            public Object enableCloseCamera;//是否禁用关闭摄像头


            /**
             * This and the four fields after it follow the same pattern. Each JSON key such as
             * "id" or "price" fills the field with an X suffix, so Java code must use idX, priceX
             * and the others.
             */
            public @SerializedName("id")
            int idX;
            public @SerializedName("createTime")
            Object createTimeX;
            public @SerializedName("cicadaCoin")
            Object cicadaCoinX;//金币

            public @SerializedName("price")
            int priceX;

            public @SerializedName("description")
            String descriptionX;
            public @SerializedName("label")
            Object labelX;

            /**
             * Plain ints, so an absent teacherId or userId reads as 0.
             */
            public int teacherId;
            public int userId;
            }

        }
}
