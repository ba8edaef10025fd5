// Stand-in for TRTC (com.tencent.trtc): the constants and parameter types the app uses.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTC_VIDEO_RENDER_MODE_FILL = 0;
    public static final int TRTC_VIDEO_RENDER_MODE_FIT = 1;
    /** The older name of TRTC_VIDEO_RENDER_MODE_FILL. */
    public static final int TRTC_VIDEO_FILL_MODE_FILL = TRTC_VIDEO_RENDER_MODE_FILL;
    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;

    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
    }

    public static class TRTCQuality {
        public String userId;
        /** 0 unknown, 1 excellent ... 6 down. */
        public int quality;
    }

    public static class TRTCNetworkQosParam {
        public int preference;
        public int controlMode;
    }
}
