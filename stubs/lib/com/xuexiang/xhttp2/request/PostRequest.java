// Stand-in for XHttp2 (com.xuexiang.xhttp2, not served by any registry here): a form POST whose
// answer, {"resultCode": 1, "message": ..., "data": ...}, is turned into the data's class. Any
// other resultCode, or a failed call, ends the Observable with an ApiException. The call runs off
// the main thread and the result is delivered on it.
package com.xuexiang.xhttp2.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xuexiang.xhttp2.exception.ApiException;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PostRequest {
    private static final int SUCCESS = 1;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String url;
    private final OkHttpClient client;
    private final Map<String, Object> params = new LinkedHashMap<>();

    public PostRequest(String url, OkHttpClient client) {
        this.url = url;
        this.client = client;
    }

    public PostRequest params(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public PostRequest params(Map map) {
        for (Object e : map.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            params.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        return this;
    }

    public <T> Observable<T> execute(final Class<T> clazz) {
        return Observable.fromCallable(() -> call(clazz))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(MAIN::post));
    }

    private <T> T call(Class<T> clazz) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() != null) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        try (Response response = client.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            JsonObject json;
            try {
                json = JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiException("数据解析错误", response.code());
            }
            int code = json.has("resultCode") ? json.get("resultCode").getAsInt() : response.code();
            if (code != SUCCESS) {
                String msg = json.has("message") && !json.get("message").isJsonNull() ? json.get("message").getAsString() : "请求失败";
                throw new ApiException(msg, code);
            }
            JsonElement data = json.get("data");
            T result = new Gson().fromJson(data == null || data.isJsonNull() ? new JsonObject() : data, clazz);
            return result != null ? result : new Gson().fromJson("{}", clazz);
        }
    }
}
