/*
 * OkHttp interceptor that copies each outgoing request and adds a token header when a token is
 * stored locally. Dynamic parameters pass through unchanged.
 */
package com.zalvotra.edu.teacher.http.interceptor;

import androidx.annotation.NonNull;

import com.xuexiang.xhttp2.interceptor.BaseDynamicInterceptor;
import com.zalvotra.edu.teacher.utils.LocalDataUtils;

import java.io.IOException;
import java.util.TreeMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 自定义动态更新参数的拦截器
 */
public class CustomDynamicInterceptor extends BaseDynamicInterceptor<CustomDynamicInterceptor> {

    @Override
    protected TreeMap<String, Object> updateDynamicParams(TreeMap<String, Object> params) {
        // Parameters are returned as given, so this interceptor adds no fields to them.
        return params;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        String token = LocalDataUtils.getToken();
        // With no stored token, the request proceeds without the header; both branches send the
        // same rebuilt request.
        if (token != null) {
            builder.addHeader("token", token);  //添加动态token
            return chain.proceed(builder.build());
        }
        return chain.proceed(builder.build());

    }
}
