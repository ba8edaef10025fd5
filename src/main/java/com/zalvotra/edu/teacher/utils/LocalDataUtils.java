/*
 * Persists the logged-in teacher's profile, session and screen state as key-value pairs. Most
 * values go to the app-wide APP.SP store and are written through edit()...apply(); the teacher
 * name and level go to the default MMKV instance instead. Each getter reads back the exact key its
 * saver writes and falls back to a fixed default, so a pair only matches while both sides use the
 * same key string. The MMKV keys have the stored ID appended, which ties them to whatever saveID
 * last wrote.
 */
package com.zalvotra.edu.teacher.utils;

import com.tencent.mmkv.MMKV;
import com.zalvotra.edu.teacher.APP;

public class LocalDataUtils {
    /**
     * Prefixes for the MMKV keys. getID() is appended on every read and write, so one prefix
     * yields a separate entry for each ID.
     */
    public static final String TEACHER_NAME = "teacher_name";
    public static final String TEACHER_LEVEL = "teacher_level";

    /**
     * Writes any string under a caller-chosen key in the same store the named helpers use. Passing
     * a key such as "token" here would replace the saved token.
     */
    public static void put(String key,String jsonStr){
        APP.SP.edit().putString(key, jsonStr).apply();
    }

    /**
     * Returns "" when nothing is stored under the key, so a caller cannot tell a saved empty
     * string from a missing one.
     */
    public static String getValue(String key){
        return APP.SP.getString(key,"");
    }

    public static void saveHasPwd(boolean hasPwd) {
        APP.SP.edit().putBoolean("HASPWD", hasPwd).apply();
    }

    public static void saveToken(String str) {
        APP.SP.edit().putString("token", str).apply();
    }

    public static String getToken() {
        return APP.SP.getString("token", "");
    }

    public static boolean getHasPwd() {
        return APP.SP.getBoolean("HASPWD", false);
    }

    public static void savePhone(String phone) {
        APP.SP.edit().putString("PHONE", phone).apply();
    }

    public static String getPhone() {
        return APP.SP.getString("PHONE", "");
    }


    public static void saveSchoolName(String schoolname) {
        APP.SP.edit().putString("schoolName", schoolname).apply();
    }

    //保存老师ID
    public static void saveTeacherInfo(int teacherId) {
        // Stored under "teacherId", the key getTeacherId reads; that getter returns 0 until this
        // has run.
        APP.SP.edit().putInt("teacherId", teacherId).apply();
    }

    public static int getTeacherId() {
        return APP.SP.getInt("teacherId", 0);
    }

    public static String getSchoolName() {
        return APP.SP.getString("schoolName", "");
    }

    public static String getPic() {
        return APP.SP.getString("pic", "");
    }

    public static void savePic(String pic) {
        APP.SP.edit().putString("pic", pic).apply();
    }


    public static void saveLevelName(String level) {
        APP.SP.edit().putString("levelName", level).apply();
    }

    /**
     * saveIdent and getIdentity share the "identity" key; the reader falls back to false.
     */
    public static void saveIdent(boolean ident) {
        APP.SP.edit().putBoolean("identity", ident).apply();
    }

    public static boolean getIdentity(){
        return APP.SP.getBoolean("identity",false);
    }

    public static void saveImId(String imId) {
        APP.SP.edit().putString("imId", imId).apply();
    }



    public static String getUserSig() {
        return APP.SP.getString("userSig", "");
    }

    public static String getImid() {
        return APP.SP.getString("imId", "");
    }

    public static void saveUserSig(String userSig) {
        APP.SP.edit().putString("userSig", userSig).apply();
    }

    public static String getLevelName() {
        return APP.SP.getString("levelName", "");
    }

    public static void saveTypeName(String typeName) {
        APP.SP.edit().putString("typeName", typeName).apply();
    }

    public static String getTypeName() {
        return APP.SP.getString("typeName", "");
    }
    /**
     * Kept under "schoolLevelName", apart from saveLevelName's "levelName", so the two level names
     * never overwrite each other.
     */
    public static void saveSchoolLevelName(String levelName) {
        APP.SP.edit().putString("schoolLevelName", levelName).apply();
    }

    public static String getSchoolLevelName() {
        return APP.SP.getString("schoolLevelName", "");
    }

    public static void saveShare(String url) {
        APP.SP.edit().putString("ShareUrl", url).apply();
    }

    public static void saveShareBitmap(String url) {
        APP.SP.edit().putString("BitmapShare", url).apply();
    }


    public static String getShare() {
        return APP.SP.getString("ShareUrl", "");
    }

    public static String getShareBitmap() {
        return APP.SP.getString("BitmapShare", "");
    }

    public static void saveAuditStatus(int auditStatus) {
        APP.SP.edit().putInt("auditStatus", auditStatus).apply();
    }

    public static int getAuditStatus() {
        // Falls back to 10, not 0, before any audit status has been saved.
        return APP.SP.getInt("auditStatus", 10);
    }


    public static void saveID(String id) {
        APP.SP.edit().putString("ID", id).apply();
    }

    public static String getID() {
        return APP.SP.getString("ID", "");
    }

    public static void saveVideo(int key) {
        APP.SP.edit().putInt("Video", key).apply();
    }

    public static int getVideo() {
        // Defaults to 1 when unsaved, unlike getStatus or getBoardStatus, which default to 0.
        return APP.SP.getInt("Video", 1);
    }
    public static void saveRegisterId(String registerId) {
        APP.SP.edit().putString("registrationID", registerId).apply();
    }

    public static String getRegisterId() {
        return APP.SP.getString("registrationID", "");
    }

    public static void saveStatus(int status) {
        APP.SP.edit().putInt("status", status).apply();
    }
    public static int getStatus() {
        return APP.SP.getInt("status", 0);
    }


    //保存通知状态
    public static void saveNotification(int notifi) {
        APP.SP.edit().putInt("notifi", notifi).apply();
    }

    public static int getNotification() {
        return APP.SP.getInt("notifi", 0);
    }

    //当前时间
    public static void saveCurrentTime(String currentTime) {
        // The time is kept as the caller's string without parsing, and it reads back as "" before
        // any save.
        APP.SP.edit().putString("CURRENTTIME", currentTime).apply();
    }

    public static String getCurrentTime() {
        return APP.SP.getString("CURRENTTIME", "");
    }

    public static void saveIsOpen(Boolean isOpen) {
        APP.SP.edit().putBoolean("isOpen", isOpen).apply();
    }

    public static boolean getIsOpen() {
        return APP.SP.getBoolean("isOpen", false);
    }

    public static void saveBoardStatus(int boardStatus) {
        APP.SP.edit().putInt("BOARDSTATUS", boardStatus).apply();
    }



    public static int getBoardStatus() {
        return APP.SP.getInt("BOARDSTATUS", 0);
    }

    public static void saveHide(boolean mHidden) {
        // saveHide and getHidden share the "mHidden" key, which defaults to false.
        APP.SP.edit().putBoolean("mHidden", mHidden).apply();
    }

    public static boolean getHidden() {
        return APP.SP.getBoolean("mHidden", false);
    }

    //保存老师的性别
    public static void saveTeacherGender(String teacherGender) {
        APP.SP.edit().putString("teacherGender", teacherGender).apply();
    }

    public static String getTeacherGender() {
        return APP.SP.getString("teacherGender", "");
    }

    /**
     * Reads "userGender", a separate key from "teacherGender", so saveTeacherGender never changes
     * this value.
     */
    public static String getUserGender() {
        return APP.SP.getString("userGender", "");
    }

    public static void saveUserGender(String userGender) {
        APP.SP.edit().putString("userGender", userGender).apply();
    }

    public static void saveQuestionImg(String img) {
        APP.SP.edit().putString("QUESTIONIMG", img).apply();
    }

    public static String getQuestionImg() {
        return APP.SP.getString("QUESTIONIMG", "");
    }
    public static void saveBoardPages(int num) {
        APP.SP.edit().putInt("BOARDPAGES", num).apply();
    }


    public static int getBoardPages() {
        // Board pages and the board list value both default to 1 rather than 0 when nothing is
        // stored.
        return APP.SP.getInt("BOARDPAGES", 1);
    }

    public static void saveBoardList(int num) {
        APP.SP.edit().putInt("BOARDLIST", num).apply();
    }

    public static int getBoardList() {
        return APP.SP.getInt("BOARDLIST", 1);
    }
    public static void saveQuestionTime(int time) {
        // Question time and count use the short keys "TIME" and "QUESTION". Any other write to
        // those keys in the same store replaces them.
        APP.SP.edit().putInt("TIME", time).apply();
    }

    public static int getQuestionTime() {
        return APP.SP.getInt("TIME", 0);
    }

    public static void saveQuestionCount(int count) {
        APP.SP.edit().putInt("QUESTION", count).apply();
    }

    public static int getQuestionCount() {
        return APP.SP.getInt("QUESTION", 0);
    }





    public static void setTeacherName(String teacherName){
        // The key is TEACHER_NAME plus getID(): with ID "42" it becomes "teacher_name42". Once
        // saveID stores a different ID, getTeacherName reads a different entry and returns ""
        // until a name is set for that ID.
        MMKV.defaultMMKV().encode(TEACHER_NAME+getID(),teacherName);
    }

    public static String getTeacherName(){
        return MMKV.defaultMMKV().decodeString(TEACHER_NAME+getID(),"");
    }

    public static void setTeacherLevel(int level){
        MMKV.defaultMMKV().encode(TEACHER_LEVEL+getID(),level);
    }

    public static int getTeacherLevel(){
        // Same per-ID keying as the name; returns 0 when no level is stored for the current ID.
        return MMKV.defaultMMKV().decodeInt(TEACHER_LEVEL + getID(), 0);
    }
}
