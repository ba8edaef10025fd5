// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served by any registry here): handles a
// message the page sends.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
