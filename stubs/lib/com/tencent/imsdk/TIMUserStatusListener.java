// Stand-in for Tencent IM (com.tencent.imsdk): told when the account is signed in elsewhere or
// its signature expires.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
