// Stand-in for XHttp2 (com.xuexiang.xhttp2, not served by any registry here): what an expired
// check found.
package com.xuexiang.xhttp2.model;

public class ExpiredInfo {
    private final int code;
    private int expiredType;
    private String bodyString;

    public ExpiredInfo(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int getExpiredType() {
        return expiredType;
    }

    public ExpiredInfo setExpiredType(int expiredType) {
        this.expiredType = expiredType;
        return this;
    }

    public String getBodyString() {
        return bodyString;
    }

    public ExpiredInfo setBodyString(String bodyString) {
        this.bodyString = bodyString;
        return this;
    }
}
