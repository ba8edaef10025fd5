/*
 * Keeps the classroom session on top of the Tencent IM and TRTC SDKs as one shared instance. login
 * stores the user id and signature only once IM sign-in succeeds, and createClassroom and
 * joinClassroom refuse with ERR_NOT_LOGIN until then; logout clears them. Classroom ids live in an
 * in-memory set, so an id can be created again only after destroyClassroom. joinClassroom enters
 * the TRTC room named by the class id and then calls the board listener's onTEBInit. Results reach
 * the TICCallback through CallbackUtil, and the classroom calls answer from the main thread.
 */
package com.zalvotra.edu.teacher.moudle.im.core;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.base.Constant;
import com.zalvotra.edu.teacher.moudle.im.core.impl.TICReporter;
import com.zalvotra.edu.teacher.moudle.im.core.impl.observer.TICIMStatusObservable;
import com.zalvotra.edu.teacher.moudle.im.core.impl.utils.CallbackUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * The classroom: IM sign-in, the classrooms (one per teacher, by id), and joining one, which
 * enters its audio/video room and then tells the board listener that the board can be made
 * (onTEBInit).
 */
public class TICManager {
    /**
     * Passed as the module argument of onError to tell which SDK a failure belongs to.
     */
    public static final String MODULE_IMSDK = "IMSDK";
    public static final String MODULE_TRTC = "TRTC";
    /** The classroom id is in use already (an earlier createClassroom). */
    public static final int ERR_CLASS_EXISTS = 10021;
    public static final int ERR_NOT_LOGIN = 6014;

    public interface TICCallback<T> {
        void onSuccess(T data);

        void onError(String module, int errCode, String errMsg);
    }

    public interface TICIMStatusListener {
        void onTICForceOffline();

        void onTICUserSigExpired();
    }

    private static TICManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Registered with TIM as its user status listener in the constructor; it also holds the
     * listeners added through addIMStatusListener.
     */
    private final TICIMStatusObservable imStatus = new TICIMStatusObservable();
    /**
     * This is only the current process's record: it starts empty on each launch, and logout does
     * not clear it.
     */
    private final Set<Integer> classrooms = new HashSet<>();
    private String userId;
    private String userSig;
    /**
     * Holds -1 while in no room; joinClassroom sets it and quitClassroom resets it.
     */
    private int classId = -1;

    public static synchronized TICManager getInstance() {
        if (instance == null) {
            instance = new TICManager();
        }
        return instance;
    }

    private TICManager() {
        TIMManager.getInstance().setUserStatusListener(imStatus);
    }

    public void addIMStatusListener(TICIMStatusListener listener) {
        imStatus.addObserver(listener);
    }

    public void removeIMStatusListener(TICIMStatusListener listener) {
        imStatus.removeObserver(listener);
    }

    public void login(String userId, String userSig, TICCallback callback) {
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                TICReporter.report("login failed " + code);
                CallbackUtil.notifyError(callback, MODULE_IMSDK, code, desc);
            }

            @Override
            public void onSuccess() {
                // Credentials are kept only on success, so a failed login leaves the previous ones
                // in place.
                TICManager.this.userId = userId;
                TICManager.this.userSig = userSig;
                TICReporter.report("login " + userId);
                CallbackUtil.notifySuccess(callback, null);
            }
        });
    }

    public void logout(TICCallback callback) {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                CallbackUtil.notifyError(callback, MODULE_IMSDK, code, desc);
            }

            @Override
            public void onSuccess() {
                userId = null;
                userSig = null;
                CallbackUtil.notifySuccess(callback, null);
            }
        });
    }

    /** Makes the classroom; an id in use already answers ERR_CLASS_EXISTS. */
    public void createClassroom(int classId, int scene, TICCallback callback) {
        main.post(() -> {
            // The check runs after the post, so even a refusal reaches the callback on a later
            // main-thread turn.
            if (userId == null) {
                CallbackUtil.notifyError(callback, MODULE_IMSDK, ERR_NOT_LOGIN, "not logged in");
            } else if (!classrooms.add(classId)) {
                CallbackUtil.notifyError(callback, MODULE_IMSDK, ERR_CLASS_EXISTS, "classroom " + classId + " exists");
            } else {
                TICReporter.report("createClassroom " + classId);
                CallbackUtil.notifySuccess(callback, null);
            }
        });
    }

    public void joinClassroom(TICClassroomOption option, TICCallback callback) {
        main.post(() -> {
            if (userId == null) {
                CallbackUtil.notifyError(callback, MODULE_TRTC, ERR_NOT_LOGIN, "not logged in");
                return;
            }
            classId = option.classId;
            TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
            params.sdkAppId = Constant.SDKAPPID;
            params.userId = userId;
            params.userSig = userSig;
            params.roomId = classId;
            // Entering is asynchronous, so onTEBInit below runs once entry is requested, not once
            // the room is entered.
            TRTCCloud.sharedInstance(APP.getInstance()).enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
            TICReporter.report("joinClassroom " + classId);
            if (option.boardCallback != null) {
                option.boardCallback.onTEBInit();
            }
            CallbackUtil.notifySuccess(callback, null);
        });
    }

    public void quitClassroom(boolean clearBoard, TICCallback callback) {
        TRTCCloud.sharedInstance(APP.getInstance()).exitRoom();
        TICReporter.report("quitClassroom " + classId);
        // Reset right away; the success callback is posted and does not wait for the room to be
        // left.
        classId = -1;
        main.post(() -> CallbackUtil.notifySuccess(callback, null));
    }

    public void destroyClassroom(int classId, TICCallback callback) {
        // Removing an id that was never created still reports success.
        classrooms.remove(classId);
        TICReporter.report("destroyClassroom " + classId);
        main.post(() -> CallbackUtil.notifySuccess(callback, null));
    }
}
