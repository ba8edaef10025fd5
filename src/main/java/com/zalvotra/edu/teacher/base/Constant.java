package com.zalvotra.edu.teacher.base;

/**
 * Addresses and ids the screens share. The addresses come from res/values/settings.xml and are
 * set when the app starts.
 */
public class Constant {
    /** The app server, with a trailing "/". */
    public static String BASE_URL;
    /** H5 pages; paths are appended with no separator, so it ends with "/". */
    public static String webUrl;
    /** Tencent cloud app id of the classroom (IM, TRTC, board). */
    public static final int SDKAPPID = 1400000000;
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
}
