// Stand-in for XHttp2 (com.xuexiang.xhttp2, not served by any registry here): reads one number of
// a JSON object, with a default when the text or the key doesn't give one.
package com.xuexiang.xhttp2.utils;

import org.json.JSONObject;

public class JSONUtils {
    public static int getInt(String json, String key, int defaultValue) {
        try {
            return new JSONObject(json).optInt(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
