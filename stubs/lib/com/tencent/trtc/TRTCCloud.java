// Stand-in for TRTC (com.tencent.trtc): the served SDK needs native libraries, a camera and a
// cloud service. One room at a time: entering, the local preview and the remote views are kept
// as state, custom messages the app sends are recorded (sentMessages), and the remote side of
// the room (the student's app) speaks through remote(): it joins, leaves and sends messages,
// which reach the listener on the main thread as the SDK's callbacks would.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TRTCCloud {
    private static TRTCCloud instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final TXBeautyManager beauty = new TXBeautyManager();
    private TRTCCloudListener listener = new TRTCCloudListener() {
    };
    private int seq;
    public int roomId = -1;
    public boolean previewing;
    public boolean audio;
    public final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    public final List<String> sentMessages = new ArrayList<>();

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener == null ? new TRTCCloudListener() {
        } : listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        roomId = params.roomId;
        long start = System.currentTimeMillis();
        main.post(() -> listener.onEnterRoom(Math.max(1, System.currentTimeMillis() - start)));
    }

    public void exitRoom() {
        roomId = -1;
        previewing = false;
        audio = false;
        remoteViews.clear();
        main.post(() -> listener.onExitRoom(0));
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        previewing = true;
        if (view != null) {
            view.setUserId("local");
        }
    }

    public void stopLocalPreview() {
        previewing = false;
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
        remoteViews.put(userId, view);
        if (view != null) {
            view.setUserId(userId);
        }
    }

    public void setRemoteViewFillMode(String userId, int mode) {
    }

    public void setLocalViewFillMode(int mode) {
    }

    public void setLocalViewRotation(int rotation) {
    }

    public boolean isCameraZoomSupported() {
        return false;
    }

    public boolean isCameraAutoFocusFaceModeSupported() {
        return false;
    }

    public boolean isCameraFocusPositionInPreviewSupported() {
        return false;
    }

    public void setZoom(int distance) {
    }

    public void startLocalAudio() {
        audio = true;
    }

    public void stopLocalAudio() {
        audio = false;
    }

    public TXBeautyManager getBeautyManager() {
        return beauty;
    }

    public void setNetworkQosParam(TRTCCloudDef.TRTCNetworkQosParam param) {
    }

    /** Sends a custom message to the others in the room (kept in sentMessages, as text). */
    public boolean sendCustomCmdMsg(int cmdID, byte[] data, boolean reliable, boolean ordered) {
        if (roomId < 0) {
            return false;
        }
        sentMessages.add(new String(data, StandardCharsets.UTF_8));
        return true;
    }

    /** The other side of the room. */
    public Remote remote(String userId) {
        return new Remote(userId);
    }

    public class Remote {
        private final String userId;

        Remote(String userId) {
            this.userId = userId;
        }

        public void enter() {
            main.post(() -> {
                listener.onRemoteUserEnterRoom(userId);
                listener.onUserVideoAvailable(userId, true);
            });
        }

        public void leave(int reason) {
            main.post(() -> listener.onRemoteUserLeaveRoom(userId, reason));
        }

        public void send(int cmdID, String text) {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            int n = ++seq;
            main.post(() -> listener.onRecvCustomCmdMsg(userId, cmdID, n, bytes));
        }
    }
}
