// Stand-in for XHttp2 (com.xuexiang.xhttp2, not served by any registry here): an Observer that
// hands the result to onSuccess and a failure, as an ApiException, to onError.
package com.xuexiang.xhttp2.subscriber;

import com.xuexiang.xhttp2.exception.ApiException;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseSubscriber<T> extends DisposableObserver<T> {

    protected abstract void onSuccess(T t);

    protected abstract void onError(ApiException e);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onError(e instanceof ApiException ? (ApiException) e : new ApiException(e.getMessage() == null ? "网络连接失败" : e.getMessage(), -1));
    }

    @Override
    public void onComplete() {
    }
}
