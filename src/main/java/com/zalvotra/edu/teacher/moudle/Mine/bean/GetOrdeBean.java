/*
 * Models the order-status response: the BaseResp fields plus a private DataBean that callers reach
 * through getData and setData. DataBean holds one order's ids, times, prices, status codes and
 * comment fields. Each field has a plain getter and setter that do no checking or conversion, so a
 * getter returns exactly what was set.
 */
package com.zalvotra.edu.teacher.moudle.Mine.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

/**
 * 获取订单状态接口
 */
public class GetOrdeBean  extends BaseResp  {

    /**
     * This field is private, unlike data in the other beans here, so callers reach it only through
     * getData and setData; it stays null until something assigns it.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The accessor pairs are not in field order, so look a property up by name, not by position.
     */
    public static class DataBean {

        /**
         * The int and double fields default to 0 when never assigned, so a 0 cannot be told apart
         * from a value that was never set.
         */
        private int cicadaCoin;
        /**
         * Typed Object, like label, solveQuestionCount, userName and userPicUrl, so the field
         * keeps whatever it is given and readers must check the runtime type before casting.
         */
        private Object comment;
        private Object commentScore;
        /**
         * completeOrderTime, createTime and takeOrderTime are plain strings, so sorting or
         * comparing them as times needs parsing first.
         */
        private String completeOrderTime;
        private String createTime;
        private int gradeId;
        private int id;
        private Object label;
        /**
         * money is a double and price is an int, so the two amounts have different precision and
         * cannot be swapped for each other.
         */
        private double money;
        /**
         * orderStatus and orderType are integer codes, and nothing in this class maps them to
         * meanings.
         */
        private int orderStatus;
        private int orderType;
        private int price;
        private String questionImageUrl;
        private Object solveQuestionCount;
        private int subjectId;
        private String takeOrderTime;
        private int teacherId;
        private int teacherLevel;
        private int teacherType;
        private int timeLength;
        private int userId;
        private Object userName;
        private Object userPicUrl;
        private int waitTimeLength;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getGradeId() {
            return gradeId;
        }

        public void setGradeId(int gradeId) {
            this.gradeId = gradeId;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public String getQuestionImageUrl() {
            return questionImageUrl;
        }

        public void setQuestionImageUrl(String questionImageUrl) {
            this.questionImageUrl = questionImageUrl;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(int teacherId) {
            this.teacherId = teacherId;
        }

        public int getTimeLength() {
            return timeLength;
        }

        public void setTimeLength(int timeLength) {
            this.timeLength = timeLength;
        }

        /**
         * Returns the stored Object as it is, so the score may be null or any type; check it
         * before casting.
         */
        public Object getCommentScore() {
            return commentScore;
        }

        public void setCommentScore(Object commentScore) {
            this.commentScore = commentScore;
        }

        public Object getComment() {
            return comment;
        }

        public void setComment(Object comment) {
            this.comment = comment;
        }

        public int getCicadaCoin() {
            return cicadaCoin;
        }

        public void setCicadaCoin(int cicadaCoin) {
            this.cicadaCoin = cicadaCoin;
        }

        public int getTeacherType() {
            return teacherType;
        }

        public void setTeacherType(int teacherType) {
            this.teacherType = teacherType;
        }

        public int getTeacherLevel() {
            return teacherLevel;
        }

        public void setTeacherLevel(int teacherLevel) {
            this.teacherLevel = teacherLevel;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public int getWaitTimeLength() {
            return waitTimeLength;
        }

        public void setWaitTimeLength(int waitTimeLength) {
            this.waitTimeLength = waitTimeLength;
        }

        public String getTakeOrderTime() {
            return takeOrderTime;
        }

        public void setTakeOrderTime(String takeOrderTime) {
            this.takeOrderTime = takeOrderTime;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getCompleteOrderTime() {
            return completeOrderTime;
        }

        public void setCompleteOrderTime(String completeOrderTime) {
            this.completeOrderTime = completeOrderTime;
        }

        /**
         * Returns the raw double; format it before display, because a double cannot hold most
         * decimal fractions exactly.
         */
        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public Object getLabel() {
            return label;
        }

        public void setLabel(Object label) {
            this.label = label;
        }

        /**
         * userName comes back as an Object, so turning it into display text needs a null check and
         * then String.valueOf or a cast.
         */
        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public Object getUserPicUrl() {
            return userPicUrl;
        }

        public void setUserPicUrl(Object userPicUrl) {
            this.userPicUrl = userPicUrl;
        }

        public Object getSolveQuestionCount() {
            return solveQuestionCount;
        }

        public void setSolveQuestionCount(Object solveQuestionCount) {
            this.solveQuestionCount = solveQuestionCount;
        }
    }
}
