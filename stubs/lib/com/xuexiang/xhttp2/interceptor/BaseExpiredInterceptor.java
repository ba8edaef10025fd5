// Stand-in for XHttp2 (com.xuexiang.xhttp2, not served by any registry here): asks a subclass
// whether a response means an expired login and lets it handle that case.
package com.xuexiang.xhttp2.interceptor;

import com.xuexiang.xhttp2.model.ExpiredInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class BaseExpiredInterceptor implements Interceptor {

    protected abstract ExpiredInfo isResponseExpired(Response response, String bodyString);

    protected abstract Response responseExpired(Response response, Interceptor.Chain chain, ExpiredInfo info);

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        String text = body.string();
        Response kept = response.newBuilder().body(ResponseBody.create(body.contentType(), text)).build();
        ExpiredInfo info = isResponseExpired(kept, text);
        if (info != null && info.getExpiredType() != 0) {
            Response handled = responseExpired(kept, chain, info);
            if (handled != null) {
                return handled;
            }
        }
        return response.newBuilder().body(ResponseBody.create(body.contentType(), text)).build();
    }
}
