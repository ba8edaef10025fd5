/*
 * Holds observers through weak references, so registering does not keep an observer from being
 * garbage-collected; subclasses read listObservers to dispatch events.
 */
package com.zalvotra.edu.teacher.moudle.im.core.impl.observer;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 观察的对象
 *
 */
public class TICObservable<T> {

    protected LinkedList<WeakReference<T>> listObservers = new LinkedList<>();

    /**
     * 注册观察者
     */
    public void addObserver(T observer) {
        // Duplicates are detected with equals against live referents, so adding the same observer
        // twice leaves one entry.
        for (WeakReference<T> ref : listObservers) {
            T o = ref.get();
            if (o != null && o.equals(observer)) {
                return;
            }
        }

        WeakReference<T> newRef = new WeakReference<>(observer);
        listObservers.add(newRef);
    }

    /**
     * 注销观察者
     */
    public void removeObserver(T observer) {
        Iterator<WeakReference<T>> iterator = listObservers.iterator();
        while (iterator.hasNext()) {
            WeakReference<T> ref = iterator.next();
            T o = ref.get();
            // Only the first live match is removed; entries whose referent was collected remain.
            if (o != null && o.equals(observer)) {
                iterator.remove();
                break;
            }
        }
    }

}
