// Stand-in for XHttp2 (com.xuexiang.xhttp2, not served by any registry here): a refused or failed
// request, with the server's code and message.
package com.xuexiang.xhttp2.exception;

public class ApiException extends Exception {
    private final int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
