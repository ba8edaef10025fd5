package com.zalvotra.edu.teacher.api;

/**
 * Result of one request, on the main thread. onFailure gets the server's answer when there is one
 * (or an empty one of the same type) and a message; neither is ever null.
 */
public interface ApiListener<T> {
    void onSuccess(T t);

    void onFailure(T t, String errMsg);
}
