/*
 * Carries a login reply with the same shape as BindPhoneBean, but its fields are private and sit
 * behind getters and setters. The outer object holds a DataBean with a token, two flags and a
 * TeacherInfoBean. Every accessor reads or writes its field directly, with no checks or
 * conversion, so values come back exactly as stored, null included. One difference from
 * BindPhoneBean is that typeName is an Object here rather than a String.
 */
package com.zalvotra.edu.teacher.moudle.bean;

import com.zalvotra.edu.teacher.base.BaseResp;

public class WeChatInfoBean  extends BaseResp {

    /**
     * Stays null until setData runs, so getData can return null and callers must check before
     * reading the token or teacher record.
     */
    private DataBean data;

    /**
     * Returns the stored reference itself, so changes made through it show up in this object as
     * well.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole DataBean with no merge, so the fields of the previous one are no longer
     * reachable from here.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be built without an outer WeChatInfoBean, unlike the inner
     * classes in NoticeBean.
     */
    public static class DataBean {

        /**
         * The token is held as given, with no check for null or empty text.
         */
        private String token;
        private TeacherInfoBean teacherInfo;
        /**
         * Both flags are primitives that default to false, so an unset flag cannot be told apart
         * from an explicit false.
         */
        private boolean passwordIsNull;
        private boolean infoIsNotFull;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public TeacherInfoBean getTeacherInfo() {
            return teacherInfo;
        }

        public void setTeacherInfo(TeacherInfoBean teacherInfo) {
            this.teacherInfo = teacherInfo;
        }

        /**
         * The boolean getters put the is prefix on the full field name, which gives
         * isPasswordIsNull and isInfoIsNotFull.
         */
        public boolean isPasswordIsNull() {
            return passwordIsNull;
        }

        public void setPasswordIsNull(boolean passwordIsNull) {
            this.passwordIsNull = passwordIsNull;
        }

        public boolean isInfoIsNotFull() {
            return infoIsNotFull;
        }

        public void setInfoIsNotFull(boolean infoIsNotFull) {
            this.infoIsNotFull = infoIsNotFull;
        }

        /**
         * Has the same fields as BindPhoneBean.DataBean.TeacherInfoBean, apart from typeName's
         * type, but the two are distinct types, so a value of one can only become the other by
         * copying each field.
         */
        public static class TeacherInfoBean {

            /**
             * int fields default to 0, so an unset id, count or status reads as 0.
             */
            private int id;
            private String teacherName;
            /**
             * Object-typed fields accept any value, so a reader must test the runtime type, for
             * example with instanceof String, before casting.
             */
            private Object gender;
            private Object pic;
            private Object label;
            private Object level;
            private Object source;
            private Object password;
            /**
             * phone, teacherName, createTime, imId and wechatId are the only String fields in this
             * type.
             */
            private String phone;
            private Object commentScore;
            private int answerCount;
            private Object currentGrade;
            private int videoCount;
            private Object type;
            private int status;
            private int answerCountTime;
            private Object schoolName;
            private Object schoolLevel;
            private Object description;
            private int collectCount;
            private Object platformShow;
            private Object orgId;
            private int serviceNum;
            private String createTime;
            private int cicadaCoin;
            private int auditStatus;
            private Object teachPhase;
            private Object solveSubject01Id;
            private Object solveSubject02Id;
            private String imId;
            private String wechatId;
            private Object qqId;
            private Object weiboId;
            private Object userSig;
            private Object levelName;
            private Object typeName;
            private Object schoolLevelName;
            private Object price;
            private Object collect;
            private Object qrCodeUrl;
            private Object registrationId;

            /**
             * Every getter below returns its field as stored, and every setter overwrites it
             * without validation.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            /**
             * Returns Object, so a caller comparing gender must cast it or call toString, and
             * calling toString on a null value throws NullPointerException.
             */
            public Object getGender() {
                return gender;
            }

            public void setGender(Object gender) {
                this.gender = gender;
            }

            public Object getPic() {
                return pic;
            }

            public void setPic(Object pic) {
                this.pic = pic;
            }

            public Object getLabel() {
                return label;
            }

            public void setLabel(Object label) {
                this.label = label;
            }

            public Object getLevel() {
                return level;
            }

            public void setLevel(Object level) {
                this.level = level;
            }

            public Object getSource() {
                return source;
            }

            public void setSource(Object source) {
                this.source = source;
            }

            /**
             * password is handed back exactly as it was set, with no type of its own, so its
             * runtime class depends on whatever value was assigned.
             */
            public Object getPassword() {
                return password;
            }

            public void setPassword(Object password) {
                this.password = password;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public Object getCommentScore() {
                return commentScore;
            }

            public void setCommentScore(Object commentScore) {
                this.commentScore = commentScore;
            }

            public int getAnswerCount() {
                return answerCount;
            }

            public void setAnswerCount(int answerCount) {
                this.answerCount = answerCount;
            }

            public Object getCurrentGrade() {
                return currentGrade;
            }

            public void setCurrentGrade(Object currentGrade) {
                this.currentGrade = currentGrade;
            }

            public int getVideoCount() {
                return videoCount;
            }

            public void setVideoCount(int videoCount) {
                this.videoCount = videoCount;
            }

            /**
             * type and typeName are both Object here, whereas BindPhoneBean holds typeName as a
             * String.
             */
            public Object getType() {
                return type;
            }

            public void setType(Object type) {
                this.type = type;
            }

            /**
             * status is an int with no range check, so any int, negative ones included, is stored
             * and returned.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getAnswerCountTime() {
                return answerCountTime;
            }

            public void setAnswerCountTime(int answerCountTime) {
                this.answerCountTime = answerCountTime;
            }

            public Object getSchoolName() {
                return schoolName;
            }

            public void setSchoolName(Object schoolName) {
                this.schoolName = schoolName;
            }

            public Object getSchoolLevel() {
                return schoolLevel;
            }

            public void setSchoolLevel(Object schoolLevel) {
                this.schoolLevel = schoolLevel;
            }

            public Object getDescription() {
                return description;
            }

            public void setDescription(Object description) {
                this.description = description;
            }

            public int getCollectCount() {
                return collectCount;
            }

            public void setCollectCount(int collectCount) {
                this.collectCount = collectCount;
            }

            public Object getPlatformShow() {
                return platformShow;
            }

            public void setPlatformShow(Object platformShow) {
                this.platformShow = platformShow;
            }

            public Object getOrgId() {
                return orgId;
            }

            public void setOrgId(Object orgId) {
                this.orgId = orgId;
            }

            public int getServiceNum() {
                return serviceNum;
            }

            public void setServiceNum(int serviceNum) {
                this.serviceNum = serviceNum;
            }

            /**
             * createTime is plain text, and no date parsing or format check happens here.
             */
            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * cicadaCoin is a plain int, so adding to it past Integer.MAX_VALUE would wrap to a
             * negative number.
             */
            public int getCicadaCoin() {
                return cicadaCoin;
            }

            public void setCicadaCoin(int cicadaCoin) {
                this.cicadaCoin = cicadaCoin;
            }

            /**
             * auditStatus is an int here, while InformaticaBean keeps its auditStatus as a String,
             * so moving the value between them needs a conversion such as String.valueOf or
             * Integer.parseInt.
             */
            public int getAuditStatus() {
                return auditStatus;
            }

            public void setAuditStatus(int auditStatus) {
                this.auditStatus = auditStatus;
            }

            public Object getTeachPhase() {
                return teachPhase;
            }

            public void setTeachPhase(Object teachPhase) {
                this.teachPhase = teachPhase;
            }

            public Object getSolveSubject01Id() {
                return solveSubject01Id;
            }

            public void setSolveSubject01Id(Object solveSubject01Id) {
                this.solveSubject01Id = solveSubject01Id;
            }

            public Object getSolveSubject02Id() {
                return solveSubject02Id;
            }

            public void setSolveSubject02Id(Object solveSubject02Id) {
                this.solveSubject02Id = solveSubject02Id;
            }

            /**
             * imId and wechatId are Strings while qqId and weiboId are Object, so the four ids
             * cannot be handled by one typed helper.
             */
            public String getImId() {
                return imId;
            }

            public void setImId(String imId) {
                this.imId = imId;
            }

            public String getWechatId() {
                return wechatId;
            }

            public void setWechatId(String wechatId) {
                this.wechatId = wechatId;
            }

            public Object getQqId() {
                return qqId;
            }

            public void setQqId(Object qqId) {
                this.qqId = qqId;
            }

            public Object getWeiboId() {
                return weiboId;
            }

            public void setWeiboId(Object weiboId) {
                this.weiboId = weiboId;
            }

            public Object getUserSig() {
                return userSig;
            }

            public void setUserSig(Object userSig) {
                this.userSig = userSig;
            }

            public Object getLevelName() {
                return levelName;
            }

            public void setLevelName(Object levelName) {
                this.levelName = levelName;
            }

            /**
             * Returns Object, unlike BindPhoneBean's String typeName, so code written against one
             * class needs a cast to work with the other.
             */
            public Object getTypeName() {
                return typeName;
            }

            public void setTypeName(Object typeName) {
                this.typeName = typeName;
            }

            public Object getSchoolLevelName() {
                return schoolLevelName;
            }

            public void setSchoolLevelName(Object schoolLevelName) {
                this.schoolLevelName = schoolLevelName;
            }

            /**
             * price is Object, so a caller must cast or parse it before doing arithmetic, while
             * InviteListBean's entries hold price as an int.
             */
            public Object getPrice() {
                return price;
            }

            public void setPrice(Object price) {
                this.price = price;
            }

            public Object getCollect() {
                return collect;
            }

            public void setCollect(Object collect) {
                this.collect = collect;
            }

            public Object getQrCodeUrl() {
                return qrCodeUrl;
            }

            public void setQrCodeUrl(Object qrCodeUrl) {
                this.qrCodeUrl = qrCodeUrl;
            }

            public Object getRegistrationId() {
                return registrationId;
            }

            /**
             * No field in this class is public, so any field added to the record needs its own
             * getter and setter before other code can reach it.
             */
            public void setRegistrationId(Object registrationId) {
                this.registrationId = registrationId;
            }
        }
    }
}
