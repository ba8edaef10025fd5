/*
 * Relays two IM account events from the SDK's user-status listener to each registered
 * TICIMStatusListener whose reference is still live, after reporting the event name through
 * TICReporter. Both handlers walk a copy of the inherited weak-reference list rather than the list
 * itself.
 */
package com.zalvotra.edu.teacher.moudle.im.core.impl.observer;

import com.tencent.imsdk.TIMUserStatusListener;
import com.zalvotra.edu.teacher.moudle.im.core.TICManager;
import com.zalvotra.edu.teacher.moudle.im.core.impl.TICReporter;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

/**
 * IM 连接状态监听
 */
public class TICIMStatusObservable extends TICObservable<TICManager.TICIMStatusListener> implements TIMUserStatusListener {

    /**
     * 账号被踢下线
     */
    @Override
    public void onForceOffline() {
        TICReporter.report("onForceOffline");
        // Iterating a copy means an observer that calls addObserver or removeObserver inside its
        // callback does not change the list being looped over.
        List<WeakReference<TICManager.TICIMStatusListener>> copyOf = new LinkedList<>(listObservers);
        for (WeakReference<TICManager.TICIMStatusListener> listener : copyOf) {
            TICManager.TICIMStatusListener observer = listener.get();
            // A cleared reference is skipped here but stays in the list.
            if (observer != null) {
                observer.onTICForceOffline();
            }
        }
    }

    /**
     * IM帐号失效
     */
    @Override
    public void onUserSigExpired() {
        TICReporter.report("onUserSigExpired");
        List<WeakReference<TICManager.TICIMStatusListener>> copyOf = new LinkedList<>(listObservers);
        for (WeakReference<TICManager.TICIMStatusListener> listener : copyOf) {
            TICManager.TICIMStatusListener observer = listener.get();
            if (observer != null) {
                observer.onTICUserSigExpired();
            }
        }
    }
}
