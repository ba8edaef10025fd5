// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served by any registry here): answers a
// page message that no named handler takes.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}
