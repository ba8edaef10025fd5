/*
 * Runs requests against the app server and hands each outcome to an ApiListener on the main
 * thread. getInstance builds one Retrofit service. scheduler enqueues a call and sorts the answer
 * into success or failure by its BaseResp resultCode. empty builds an empty answer for failures
 * that bring no body.
 */
package com.zalvotra.edu.teacher.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.base.BaseResp;
import com.zalvotra.edu.teacher.base.Constant;
import com.zalvotra.edu.teacher.utils.LocalDataUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the app server (Constant.BASE_URL). Requests carry the login token of the
 * moment they are made, so a request sent just before a logout clears it still goes as the teacher
 * (as CustomDynamicInterceptor adds it to XHttp's requests); results reach the listener on the
 * main thread.
 */
public class Api {
    private static Api instance;
    private static final Gson GSON = new Gson();
    /**
     * Every listener call is posted through this handler, whatever thread Retrofit answers on.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    public final IApiService iApiService;

    private Api(APP app) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // The base URL is read once here, so Constant.BASE_URL must already be set by
        // APP.onCreate; Retrofit rejects a base URL that does not end in "/".
        iApiService = new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .callFactory(request -> {
                    // Read per call, so each request carries the token stored at the moment it is
                    // sent; with no token the request goes without the header.
                    String token = LocalDataUtils.getToken();
                    return client.newCall(token == null ? request : request.newBuilder().addHeader("token", token).build());
                })
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .build()
                .create(IApiService.class);
    }

    public static synchronized Api getInstance(APP app) {
        if (instance == null) {
            instance = new Api(app);
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> void scheduler(Call<T> call, final ApiListener listener) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                // Retrofit gives a null body for non-2xx statuses.
                T body = response.body();
                main.post(() -> {
                    // Example: resultCode 1 goes to onSuccess; resultCode 0 with no message goes
                    // to onFailure with "请求失败"; a body that is not a BaseResp counts as success; a
                    // 404 with no body gives "请求失败(404)".
                    if (body instanceof BaseResp && ((BaseResp) body).resultCode == BaseResp.SUCCESS) {
                        listener.onSuccess(body);
                    } else if (body instanceof BaseResp) {
                        String msg = ((BaseResp) body).message;
                        listener.onFailure(body, msg != null ? msg : "请求失败");
                    } else if (body != null) {
                        listener.onSuccess(body);
                    } else {
                        listener.onFailure(empty(listener), "请求失败(" + response.code() + ")");
                    }
                });
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                // Network errors and bodies that cannot be parsed land here.
                main.post(() -> listener.onFailure(empty(listener), "网络连接失败"));
            }
        });
    }

    /** An empty answer of the type the listener takes, so that onFailure never gets null. */
    private static Object empty(ApiListener listener) {
        // Walks the listener's class and its superclasses for an ApiListener<X> that it
        // implements, such as the anonymous listeners in the presenters. Gson then builds an X
        // from "{}", leaving its fields at their defaults.
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == ApiListener.class) {
                    try {
                        return GSON.fromJson("{}", ((ParameterizedType) type).getActualTypeArguments()[0]);
                    } catch (RuntimeException e) {
                        // If Gson cannot build the type, the search moves on to the superclass.
                        break;
                    }
                }
            }
        }
        // Reached for a listener that names no type argument.
        return new com.zalvotra.edu.teacher.api.resp.CommonResp();
    }
}
