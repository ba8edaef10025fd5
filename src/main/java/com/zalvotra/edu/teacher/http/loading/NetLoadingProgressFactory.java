/*
 * Creates loading indicators. A registered producer is asked first, and when none is registered or
 * it returns null, the built-in dialog is used instead.
 */
package com.zalvotra.edu.teacher.http.loading;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.yu.common.loading.LoadingProgress;
import com.yu.common.loading.LoadingProgressFactory;

public class NetLoadingProgressFactory {

    /**
     * Set by registerProducer; a later registration replaces the earlier one.
     */
    private static LoadingProgressFactory.Producer producer;

    /**
     * 创建加载方式
     */
    public static LoadingProgress createLoadingProgress(Activity activity) {
        LoadingProgress loadingProgress = producer == null ? null : producer.create(activity);
        if (loadingProgress == null) {
            loadingProgress = new NetLoadingProgressImpl(activity);
        }
        return loadingProgress;
    }

    /**
     * 注册
     */
    public static void registerProducer(LoadingProgressFactory.Producer p) {
        producer = p;
    }

    public interface Producer {
        @NonNull
        LoadingProgress create(Activity activity);
    }

}
