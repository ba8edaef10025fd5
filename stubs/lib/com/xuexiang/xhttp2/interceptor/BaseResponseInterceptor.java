// Stand-in for XHttp2 (com.xuexiang.xhttp2, not served by any registry here): hands each response
// body to a subclass, which may replace the response; null keeps the original.
package com.xuexiang.xhttp2.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class BaseResponseInterceptor implements Interceptor {

    protected abstract Response onAfterRequest(Response response, Interceptor.Chain chain, String bodyString);

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        String text = body.string();
        Response kept = response.newBuilder().body(ResponseBody.create(body.contentType(), text)).build();
        Response changed = onAfterRequest(kept, chain, text);
        return changed != null ? changed : response.newBuilder().body(ResponseBody.create(body.contentType(), text)).build();
    }
}
