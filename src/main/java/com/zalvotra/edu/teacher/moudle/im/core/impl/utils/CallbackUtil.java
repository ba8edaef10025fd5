/*
 * Static helpers that pass a result or an error to an optional TICCallback and do nothing with a
 * null callback.
 */
package com.zalvotra.edu.teacher.moudle.im.core.impl.utils;

import com.tencent.liteav.basic.log.TXCLog;
import com.zalvotra.edu.teacher.moudle.im.core.TICManager;

/**
 * Module:   CallbackUtil
 * <p>
 * Function: 用于帮助外部回调函数
 */
public class CallbackUtil {

    public static void notifySuccess(final TICManager.TICCallback callback, final Object data) {
        if (callback == null) {
            return;
        }
        callback.onSuccess(data);
    }

    public static void notifyError(final TICManager.TICCallback callback, final String module, final int errCode, final String errInfo) {
        if (callback != null) {
            callback.onError(module, errCode, errInfo);
        }
        // The error is logged under the module tag even when there is no callback to notify.
        TXCLog.e(module, errInfo);
    }
}
