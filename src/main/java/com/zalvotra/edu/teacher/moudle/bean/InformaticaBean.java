/*
 * Carries a teacher's own profile as private String fields behind getters and setters, and can be
 * serialized. Most setters turn the literal text "null" into an empty string and store any other
 * value unchanged. Because they call equals on the argument, they need a non-null argument.
 * setMajor and setOtherCard store what they are given. getOtherCard and getWorkUnit instead turn a
 * null field into an empty string on the way out. toString builds one line out of the field
 * values.
 */
package com.zalvotra.edu.teacher.moudle.bean;

import java.io.Serializable;

/**
 * 我的信息bean
 */
public class InformaticaBean implements Serializable{

    /**
     * Every field is null until its setter runs, and every getter except getOtherCard and
     * getWorkUnit returns that null as it is.
     */
    private String teacherName;
    private String type;
    private String pic;
    private String description;
    private String birthday;
    private String schoolName;
    private String idcardFront;
    private String idcardReverse;
    private String studentCard;
    private String diploma;
    private String teacherCard;
    private String otherCard;
    private String workUnit;
    private String teachSubjectId;
    private String teachMinorSubjectId;
    private String auditStatus;
    private String assessVideo01Url;
    private String assessVideo02Url;
    private String solveSubject01Id;
    private String solveSubject02Id;
    private String solveQuestionPhase;
    private String teachPhase;
    private String schoolLevel;
    private String gender;
    private String major;

    public String getMajor() {
        return major;
    }

    /**
     * Stores the value unchanged, unlike most setters here, so the text "null" stays as it is and
     * a null argument is accepted.
     */
    public void setMajor(String major) {
        this.major = major;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        // Example: "null" is stored as "" and "abc" is stored as "abc". A null argument throws
        // NullPointerException, because equals is called on it.
        this.teacherName = teacherName.equals("null")?"":teacherName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        // Same mapping as setTeacherName, and the same rule that the argument must not be null.
        this.type = type.equals("null")?"":type;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        // An image reference that arrives as the text "null" becomes "", so a check for an empty
        // pic also covers that case.
        this.pic = pic.equals("null")?"":pic;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description.equals("null")?"":description;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        // The birthday text is kept as given apart from the "null" mapping, with no date parsing
        // or format check.
        this.birthday = birthday.equals("null")?"":birthday;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName.equals("null")?"":schoolName;
    }

    public String getIdcardFront() {
        return idcardFront;
    }

    public void setIdcardFront(String idcardFront) {
        // The ID-card, student-card, diploma and teacher-card setters all follow the same
        // "null"-to-"" rule.
        this.idcardFront = idcardFront.equals("null")?"":idcardFront;
    }

    public String getIdcardReverse() {
        return idcardReverse;
    }

    public void setIdcardReverse(String idcardReverse) {
        this.idcardReverse = idcardReverse.equals("null")?"":idcardReverse;
    }

    public String getStudentCard() {
        return studentCard;
    }

    public void setStudentCard(String studentCard) {
        this.studentCard = studentCard.equals("null")?"":studentCard;
    }

    public String getDiploma() {
        return diploma;
    }

    public void setDiploma(String diploma) {
        this.diploma = diploma.equals("null")?"":diploma;
    }

    public String getTeacherCard() {
        return teacherCard;
    }

    public void setTeacherCard(String teacherCard) {
        this.teacherCard = teacherCard.equals("null")?"":teacherCard;
    }

    public String getOtherCard() {
        // Returns "" rather than null when nothing was set. Because setOtherCard does no mapping,
        // a stored "null" text comes back unchanged.
        return otherCard==null?"":otherCard;
    }

    public void setOtherCard(String otherCard) {
        // A plain store, so both null and the text "null" pass through. getOtherCard then hides
        // only the null.
        this.otherCard = otherCard;
    }

    public String getWorkUnit() {
        // Together with setWorkUnit, neither a null field (hidden here) nor the text "null"
        // (mapped to "" on set) reaches the caller.
        return workUnit ==null?"":workUnit;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit.equals("null")?"":workUnit;
    }

    public String getTeachSubjectId() {
        return teachSubjectId;
    }

    public void setTeachSubjectId(String teachSubjectId) {
        // Subject ids are kept as text here, so callers that need a number must parse them, and
        // parsing "" fails.
        this.teachSubjectId = teachSubjectId.equals("null")?"":teachSubjectId;
    }

    public String getTeachMinorSubjectId() {
        return teachMinorSubjectId;
    }

    public void setTeachMinorSubjectId(String teachMinorSubjectId) {
        this.teachMinorSubjectId = teachMinorSubjectId.equals("null")?"":teachMinorSubjectId;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        // auditStatus is a String in this class, while WeChatInfoBean's teacher record keeps it as
        // an int.
        this.auditStatus = auditStatus.equals("null")?"":auditStatus;
    }

    public String getAssessVideo01Url() {
        return assessVideo01Url;
    }

    public void setAssessVideo01Url(String assessVideo01Url) {
        // Both assessment-video URL setters map "null" to "" and otherwise keep the URL text
        // exactly as given.
        this.assessVideo01Url = assessVideo01Url.equals("null")?"":assessVideo01Url;
    }

    public String getAssessVideo02Url() {
        return assessVideo02Url;
    }

    public void setAssessVideo02Url(String assessVideo02Url) {
        this.assessVideo02Url = assessVideo02Url.equals("null")?"":assessVideo02Url;
    }

    public String getSolveSubject01Id() {
        return solveSubject01Id;
    }

    public void setSolveSubject01Id(String solveSubject01Id) {
        this.solveSubject01Id = solveSubject01Id.equals("null")?"":solveSubject01Id;
    }

    public String getSolveSubject02Id() {
        return solveSubject02Id;
    }

    public void setSolveSubject02Id(String solveSubject02Id) {
        this.solveSubject02Id = solveSubject02Id.equals("null")?"":solveSubject02Id;
    }

    public String getSolveQuestionPhase() {
        return solveQuestionPhase;
    }

    public void setSolveQuestionPhase(String solveQuestionPhase) {
        // Phase values are stored as text with the same "null"-to-"" mapping and no range check.
        this.solveQuestionPhase = solveQuestionPhase.equals("null")?"":solveQuestionPhase;
    }

    public String getTeachPhase() {
        return teachPhase;
    }

    public void setTeachPhase(String teachPhase) {
        this.teachPhase = teachPhase.equals("null")?"":teachPhase;
    }

    public String getSchoolLevel() {
        return schoolLevel;
    }

    public void setSchoolLevel(String schoolLevel) {
        this.schoolLevel = schoolLevel.equals("null")?"":schoolLevel;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        // Same mapping. A null gender argument throws NullPointerException here, as in the other
        // mapping setters.
        this.gender = gender.equals("null")?"":gender;
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order, with major left out of the text. Null fields
        // appear as null inside the quotes.
        return "InformaticaBean{" +
                "teacherName='" + teacherName + '\'' +
                ", type='" + type + '\'' +
                ", pic='" + pic + '\'' +
                ", description='" + description + '\'' +
                ", birthday='" + birthday + '\'' +
                ", schoolName='" + schoolName + '\'' +
                ", idcardFront='" + idcardFront + '\'' +
                ", idcardReverse='" + idcardReverse + '\'' +
                ", studentCard='" + studentCard + '\'' +
                ", diploma='" + diploma + '\'' +
                ", teacherCard='" + teacherCard + '\'' +
                ", otherCard='" + otherCard + '\'' +
                ", workUnit='" + workUnit + '\'' +
                ", teachSubjectId='" + teachSubjectId + '\'' +
                ", teachMinorSubjectId='" + teachMinorSubjectId + '\'' +
                ", auditStatus='" + auditStatus + '\'' +
                ", assessVideo01Url='" + assessVideo01Url + '\'' +
                ", assessVideo02Url='" + assessVideo02Url + '\'' +
                ", solveSubject01Id='" + solveSubject01Id + '\'' +
                ", solveSubject02Id='" + solveSubject02Id + '\'' +
                ", solveQuestionPhase='" + solveQuestionPhase + '\'' +
                ", teachPhase='" + teachPhase + '\'' +
                ", schoolLevel='" + schoolLevel + '\'' +
                ", gender='" + gender + '\'' +
                '}';
    }
}
