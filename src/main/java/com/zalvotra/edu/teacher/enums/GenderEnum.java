package com.zalvotra.edu.teacher.enums;

/** Gender as shown (genderName) and as sent to the server (gender). */
public enum GenderEnum {
    MAN("男", "M"),
    FEMALE("女", "F");

    public final String genderName;
    public final String gender;

    GenderEnum(String genderName, String gender) {
        this.genderName = genderName;
        this.gender = gender;
    }
}
