// Stand-in for XHttp2 (com.xuexiang.xhttp2, not served by any registry here): an interceptor that
// lets a subclass change the query parameters of each request.
package com.xuexiang.xhttp2.interceptor;

import java.io.IOException;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

public abstract class BaseDynamicInterceptor<R extends BaseDynamicInterceptor<R>> implements Interceptor {

    protected abstract TreeMap<String, Object> updateDynamicParams(TreeMap<String, Object> params);

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        HttpUrl url = chain.request().url();
        TreeMap<String, Object> params = new TreeMap<>();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        HttpUrl.Builder builder = url.newBuilder().query(null);
        for (java.util.Map.Entry<String, Object> e : updateDynamicParams(params).entrySet()) {
            builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        return chain.proceed(chain.request().newBuilder().url(builder.build()).build());
    }
}
