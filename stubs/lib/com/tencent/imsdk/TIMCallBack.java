// Stand-in for Tencent IM (com.tencent.imsdk): the served SDK needs a native library and a cloud
// service. The result of a login or logout.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
