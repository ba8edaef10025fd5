/*
 * Maps between Chinese labels and numeric codes for study levels, school grades, review tags,
 * kinds, subjects and courseware review status. Most methods store their result in a static field
 * and return it. An input with no matching case therefore returns whatever the last matching call
 * stored, or the field's initial 0 or null. getComment, getKind and getComments all write
 * sComment, so their results carry over into each other.
 */
package com.zalvotra.edu.teacher.utils;

public class selectUtil {

    // 未匹配时各方法返回上一次的结果
    private static int mId;
    private static String sComment;
    private static String sGradeId;

    /**
     * Switching on a null String throws NullPointerException. Before any match mId is 0, so an
     * unknown first label returns 0; "研一" gives 5.
     */
    public static int selectLevel(String str) {
        switch (str) {
            case "大一":
                mId = 1;
                break;
            case "大二":
                mId = 2;
                break;
            case "大三":
                mId = 3;
                break;
            case "大四":
                mId = 4;
                break;
            case "研一":
                mId = 5;
                break;
            case "研二":
                mId = 6;
                break;
            case "研三":
                mId = 7;
                break;
            case "本科":
                mId = 8;
                break;
            case "硕士研究生":
                mId = 9;
                break;
            case "博士研究生":
                mId = 10;
                break;
        }

        return mId;
    }

    /**
     * Codes 1 to 9 map to grades 一年级 through 初三. An unmatched code returns the previous sGradeId,
     * which starts as null.
     */
    public static String getLevelClass(int levelId) {
        switch (levelId) {
            case 1:
                sGradeId = "一年级";
                break;
            case 2:
                sGradeId = "二年级";
                break;
            case 3:
                sGradeId = "三年级";
                break;
            case 4:
                sGradeId = "四年级";
                break;
            case 5:
                sGradeId = "五年级";
                break;
            case 6:
                sGradeId = "六年级";
                break;
            case 7:
                sGradeId = "初一";
                break;
            case 8:
                sGradeId = "初二";
                break;
            case 9:
                sGradeId = "初三";
                break;
        }
        return sGradeId;
    }


    /**
     * A null mId throws NullPointerException when unboxed for the switch. Codes 1 to 8 give the
     * same texts as getComments; codes 9 to 16 are further tags.
     */
    public static String getComment(Integer mId) {
        switch (mId) {
            case 1:
                sComment = "思路清晰";
                break;
            case 2:
                sComment = "语言简练";
                break;
            case 3:
                sComment = "幽默风趣";
                break;
            case 4:
                sComment = "讲解专业";
                break;
            case 5:
                sComment = "耐心负责";
                break;
            case 6:
                sComment = "颜值担当";
                break;
            case 7:
                sComment = "循序渐进";
                break;
            case 8:
                sComment = "和蔼可亲";
                break;
            case 9:
                sComment = "讲解有误";
                break;
            case 10:
                sComment = "故意拖堂";
                break;
            case 11:
                sComment = "衣衫不整";
                break;
            case 12:
                sComment = "普通话烂";
                break;
            case 13:
                sComment = "思路混乱";
                break;
            case 14:
                sComment = "语速过快";
                break;
            case 15:
                sComment = "态度恶劣";
                break;
            case 16:
                sComment = "恶意骚扰";
                break;
        }
        return sComment;
    }

    /**
     * Writes the shared sComment, so getKind(3) right after getComment(2) returns "语言简练".
     */
    public static String getKind(Integer nKind) {
        switch (nKind) {
            case 1:
                sComment = "技巧";
                break;
            case 2:
                sComment = "必考";
                break;
        }

        return sComment;
    }

    /**
     * Covers only codes 1 to 8, so getComments(9) returns the previous sComment rather than
     * "讲解有误".
     */
    public static String getComments(Integer mID) {
        switch (mID) {
            case 1:
                sComment = "思路清晰";
                break;
            case 2:
                sComment = "语言简练";
                break;
            case 3:
                sComment = "幽默风趣";
                break;
            case 4:
                sComment = "讲解专业";
                break;
            case 5:
                sComment = "耐心负责";
                break;
            case 6:
                sComment = "颜值担当";
                break;
            case 7:
                sComment = "循序渐进";
                break;
            case 8:
                sComment = "和蔼可亲";
                break;
        }
        return sComment;
    }


    private static Integer sSubJect;

    /**
     * Returns null for an unmatched label until some label has matched; "物理" gives 4.
     */
    public static Integer getSubject(String str) {
        switch (str) {
            case "语文":
                sSubJect = 1;
                break;
            case "数学":
                sSubJect = 2;
                break;
            case "英语":
                sSubJect = 3;
                break;
            case "物理":
                sSubJect = 4;
                break;
            case "化学":
                sSubJect = 5;
                break;
            case "生物":
                sSubJect = 6;
                break;
        }
        return sSubJect;
    }

    private static String mSub;

    /**
     * The reverse of getSubject, working on the string forms "1" to "6"; for example, "4" gives
     * "物理". mSub starts as null.
     */
    public static String getSub(String string) {
        switch (string) {
            case "1":
                mSub = "语文";
                break;
            case "2":
                mSub = "数学";
                break;
            case "3":
                mSub = "英语";
                break;
            case "4":
                mSub = "物理";
                break;
            case "5":
                mSub = "化学";
                break;
            case "6":
                mSub = "生物";
                break;
        }
        return mSub;
    }



    public static String getCourseWareStatus(int isAudit) {
        // Defaults to 未上传, which code 0 and any code outside 1 to 3 keep. No static field is
        // involved, so results never carry over between calls.
        String isAuditStart = "未上传";

        switch (isAudit) {
            case 0:

                break;
            case 1:
                isAuditStart = "待审核";
                break;
            case 2:
                isAuditStart = "审核通过";
                break;
            case 3:
                isAuditStart = "审核拒绝";
                break;
        }

        return isAuditStart;
    }

    public static String getLevelClass2(int levelId) {

        // Uses a local variable, so unlike getLevelClass an unmatched levelId returns 一年级 instead
        // of an earlier result.
        String sGradeId="一年级";
        switch (levelId) {
            case 1:
                sGradeId = "一年级";
                break;
            case 2:
                sGradeId = "二年级";
                break;
            case 3:
                sGradeId = "三年级";
                break;
            case 4:
                sGradeId = "四年级";
                break;
            case 5:
                sGradeId = "五年级";
                break;
            case 6:
                sGradeId = "六年级";
                break;
            case 7:
                sGradeId = "初一";
                break;
            case 8:
                sGradeId = "初二";
                break;
            case 9:
                sGradeId = "初三";
                break;
        }
        return sGradeId;
    }
}
