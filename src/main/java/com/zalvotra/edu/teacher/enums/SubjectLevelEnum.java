package com.zalvotra.edu.teacher.enums;

/** The school stages a subject is taught at. */
public enum SubjectLevelEnum {
    L01("小学"),
    L02("初中"),
    L03("高中");

    public final String levelName;

    SubjectLevelEnum(String levelName) {
        this.levelName = levelName;
    }
}
