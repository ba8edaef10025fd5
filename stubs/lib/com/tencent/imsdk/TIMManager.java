// Stand-in for Tencent IM (com.tencent.imsdk): the served SDK needs a native library and a cloud
// service. Keeps who is signed in; a login needs an account and a signature, and answers on the
// main thread as the SDK does.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String loginUser;
    private TIMUserStatusListener statusListener;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void login(String identifier, String userSig, TIMCallBack callBack) {
        main.post(() -> {
            if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
                callBack.onError(6017, "invalid identifier or userSig");
                return;
            }
            loginUser = identifier;
            callBack.onSuccess();
        });
    }

    public void logout(TIMCallBack callBack) {
        main.post(() -> {
            loginUser = null;
            callBack.onSuccess();
        });
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        statusListener = listener;
    }
}
