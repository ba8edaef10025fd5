/*
 * Sets up process-wide state when the app starts: preferences, MMKV and toasts, the server
 * addresses derived from the server_url resource, the XHttp base URL and its interceptors, and the
 * WeChat API handle. Everything is held in static fields, which stay unset until onCreate has run,
 * so other code can read them only after the application object exists.
 */
package com.zalvotra.edu.teacher;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.xuexiang.xhttp2.XHttpSDK;
import com.yu.common.toast.ToastUtils;
import com.zalvotra.edu.teacher.base.Constant;
import com.zalvotra.edu.teacher.http.interceptor.CustomDynamicInterceptor;
import com.zalvotra.edu.teacher.http.interceptor.CustomExpiredInterceptor;
import com.zalvotra.edu.teacher.http.interceptor.CustomResponseInterceptor;

import java.util.HashMap;

public class APP extends Application {
    /**
     * Assigned in onCreate; getInstance returns null before that.
     */
    public static APP instance;
    /** App-wide preferences: token, profile and flags (see utils.LocalDataUtils). */
    public static SharedPreferences SP;
    /** Storage bucket that upload tokens are asked for. */
    public static String BUCKET = "teacher";
    /** Public address of uploaded files: this prefix followed by the upload key. */
    public static String IMGURL;
    /** RabbitMQ virtual host of the order pushes. */
    public static String MQHOST;
    public static IWXAPI mWxApi;
    public static Bitmap mBitmap;
    public static Bitmap mBitmapShare;

    public static APP getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SP = getSharedPreferences("teacher", Context.MODE_PRIVATE);
        MMKV.initialize(this);
        ToastUtils.init(this);
        // With the server resource S (ending in "/"), the fields become S, S+"h5/" and S+"files/",
        // and XHttp's base becomes S+"v1". Api reads Constant.BASE_URL when it is first built, so
        // this must run before it.
        String server = getString(R.string.server_url);
        Constant.BASE_URL = server;
        Constant.webUrl = server + "h5/";
        IMGURL = server + "files/";
        MQHOST = getString(R.string.mq_vhost);
        XHttpSDK.setBaseUrl(server + "v1");
        XHttpSDK.addInterceptor(new CustomDynamicInterceptor());
        XHttpSDK.addInterceptor(new CustomExpiredInterceptor());
        XHttpSDK.addInterceptor(new CustomResponseInterceptor());
        // The third argument turns on the SDK's signature check; registerApp then registers the id
        // with WeChat.
        mWxApi = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID, true);
        mWxApi.registerApp(Constant.WX_APP_ID);
    }

    /** Records a usage event (the share counters). */
    public static void onEvent(Context context, String event, HashMap<String, String> map) {
        // Only logs the event name and the map's toString under the tag "APP"; the context is not
        // used.
        Log.i("APP", "event " + event + " " + map);
    }
}
