// Stand-in for XHttp2 (com.xuexiang.xhttp2, not served by any registry here): asks a subclass
// whether a response means an expired login and lets it handle that case.
package com.xuexiang.xhttp2.interceptor;

import com.xuexiang.xhttp2.model.ExpiredInfo;

import okhttp3.Interceptor;
import okhttp3.Response;

public abstract class BaseExpiredInterceptor extends BaseResponseInterceptor {

    protected abstract ExpiredInfo isResponseExpired(Response response, String bodyString);

    protected abstract Response responseExpired(Response response, Interceptor.Chain chain, ExpiredInfo info);

    @Override
    protected Response onAfterRequest(Response response, Interceptor.Chain chain, String bodyString) {
        ExpiredInfo info = isResponseExpired(response, bodyString);
        return info != null && info.getExpiredType() != 0 ? responseExpired(response, chain, info) : null;
    }
}
