// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served by any registry here): a reply
// from the page.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
