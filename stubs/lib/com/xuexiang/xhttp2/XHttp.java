// Stand-in for XHttp2 (com.xuexiang.xhttp2, not served by any registry here): request builders.
package com.xuexiang.xhttp2;

import com.xuexiang.xhttp2.request.PostRequest;

public final class XHttp {
    public static PostRequest post(String url) {
        return new PostRequest(XHttpSDK.baseUrl + url, XHttpSDK.client());
    }
}
