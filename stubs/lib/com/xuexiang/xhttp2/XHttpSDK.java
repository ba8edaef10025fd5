// Stand-in for XHttp2 (com.xuexiang.xhttp2, not served by any registry here): the shared settings
// of every request (base URL, interceptors).
package com.xuexiang.xhttp2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class XHttpSDK {
    static String baseUrl = "";
    private static final List<Interceptor> interceptors = new ArrayList<>();
    private static OkHttpClient client;

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static synchronized void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        client = null;
    }

    static synchronized OkHttpClient client() {
        if (client == null) {
            OkHttpClient.Builder b = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS);
            for (Interceptor i : interceptors) {
                b.addInterceptor(i);
            }
            client = b.build();
        }
        return client;
    }
}
