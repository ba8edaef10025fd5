// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served by any registry here): a WebView
// whose page registers handlers with WebViewJavascriptBridge.registerHandler(name, fn); the app
// calls one with callHandler(name, data, callback), and the page answers through
// window.AndroidBridge.respond(id, data) or sends a message with AndroidBridge.send(data).
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler = new DefaultHandler();
    private int nextId;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "AndroidBridge");
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String id = "cb_" + (++nextId);
        if (callBack != null) {
            callbacks.put(id, callBack);
        }
        String js = "javascript:WebViewJavascriptBridge._handle(" + JSONObject.quote(handlerName) + ","
                + JSONObject.quote(data == null ? "" : data) + "," + JSONObject.quote(id) + ");";
        loadUrl(js);
    }

    @JavascriptInterface
    public void respond(String id, String data) {
        main.post(() -> {
            CallBackFunction f = callbacks.remove(id);
            if (f != null) {
                f.onCallBack(data);
            }
        });
    }

    @JavascriptInterface
    public void send(String data) {
        // The default handler gets a null callback here, so any reply it makes never reaches the
        // page, whereas JsBridge hands it a callback object even when the page expects no answer.
        main.post(() -> defaultHandler.handler(data, null));
    }
}
