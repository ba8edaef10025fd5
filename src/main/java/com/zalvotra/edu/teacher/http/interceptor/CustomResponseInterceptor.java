/*
 * Rewrites each JSON response body before it is parsed further. A data field that is neither an
 * object nor an array is replaced by the whole body as an object, an array data is wrapped under a
 * list key, and a string resultCode becomes an integer. The rebuilt body keeps the original
 * content type. On any exception, the stack trace is printed and null is returned.
 */
package com.zalvotra.edu.teacher.http.interceptor;

import android.text.TextUtils;

import com.xuexiang.xhttp2.interceptor.BaseResponseInterceptor;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 可以根据自己的业务需求，实现特殊的业务场景的拦截处理逻辑
 */
public class CustomResponseInterceptor extends BaseResponseInterceptor {
    /**
     * 请求完成后进行的操作
     *
     * @param response     响应结果
     * @param chain        拦截器链
     * @param responseBody 请求完成结果的字符串
     * @return 处理响应结果
     */
    @Override
    protected Response onAfterRequest(Response response, Interceptor.Chain chain, String responseBody) {
        ResponseBody body = response.body();
        try {
            MediaType mediaType = body.contentType();

            // 下面代码可按自己的业务需求，进行自己的响应结果解析处理
            JSONObject jsonObject = new JSONObject(responseBody);
            // optJSONObject and optJSONArray return null on a type mismatch, so at most one of
            // them is non-null; a missing or scalar data field leaves both null.
            JSONObject obj = jsonObject.optJSONObject("data");
            JSONArray objList = jsonObject.optJSONArray("data");
            String resultCode = jsonObject.optString("resultCode");

            // 返回值结果处理，可根据后端接口进行定制，
            if (obj == null && objList == null) {
                // The whole body is re-parsed and nested as data, e.g. {"resultCode":"0"} becomes
                // {"resultCode":0,"data":{"resultCode":"0"}}, because only the outer code is
                // converted.
                jsonObject.put("data", TextUtils.isEmpty(responseBody) ? new JSONObject() : new JSONObject(responseBody));
            } else if (objList != null) {
                JSONObject listObj = new JSONObject();
                // e.g. data [1,2] becomes data {"list":[1,2]}.
                listObj.put("list", objList);
                jsonObject.put("data", listObj);
            }
            if (!TextUtils.isEmpty(resultCode)) {
                // "5" is stored as the number 5; a non-numeric code such as "abc" makes parseInt
                // throw and lands in the catch.
                jsonObject.put("resultCode", Integer.parseInt(resultCode));
            }
            return response.newBuilder()
                    .body(ResponseBody.create(mediaType, jsonObject.toString()))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, such as a body that is not a JSON object.
        return null;
    }
}
