package com.zalvotra.edu.teacher.http.subscriber;

import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.subscriber.BaseSubscriber;
import com.yu.common.toast.ToastUtils;

/** An XHttp request's result: onSuccess gets it; a failure shows its message as a tip. */
public abstract class TipRequestSubscriber<T> extends BaseSubscriber<T> {

    @Override
    protected void onError(ApiException e) {
        ToastUtils.show(e.getMessage());
    }
}
