// Stand-in for the private com.yu.common framework: the callbacks of RxCountDown, each one optional.
package com.yu.common.countdown;

public class RxCountDownAdapter {
    public void onStart() {
    }

    public void onNext(Integer integer) {
    }

    public void onError(Throwable e) {
    }

    public void onComplete() {
    }
}
