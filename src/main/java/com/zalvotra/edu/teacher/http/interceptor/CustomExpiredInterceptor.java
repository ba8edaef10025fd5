package com.zalvotra.edu.teacher.http.interceptor;

import android.content.Intent;

import com.xuexiang.xhttp2.interceptor.BaseExpiredInterceptor;
import com.xuexiang.xhttp2.model.ExpiredInfo;
import com.xuexiang.xhttp2.utils.JSONUtils;
import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.data.UserProfile;
import com.zalvotra.edu.teacher.moudle.login.LoginActivity;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 可以根据自己的业务需求，实现特殊的业务场景的拦截处理逻辑
 */
public class CustomExpiredInterceptor extends BaseExpiredInterceptor {

    /**
     * The resultCode value in the response body that marks an expired or invalid token.
     */
    private static final int TOKEN_EXCEPTION_CODE = 14;

    /**
     * 判断Token是否过期
     *
     * @param response   响应结果
     * @param bodyString 响应结果转换的字符串
     * @return 过期信息
     */
    @Override
    protected ExpiredInfo isResponseExpired(Response response, String bodyString) {
        ExpiredInfo expiredInfo;

        // A missing or unparsable resultCode defaults to 0, which never counts as expired.
        int code = JSONUtils.getInt(bodyString, "resultCode", 0);
        expiredInfo = new ExpiredInfo(code);

        // Only code 14 sets the expired type and keeps the body for responseExpired to use.
        if ( code == TOKEN_EXCEPTION_CODE) {
            expiredInfo.setExpiredType(TOKEN_EXCEPTION_CODE);
            expiredInfo.setBodyString(bodyString);
        }

        return expiredInfo;
    }

    /**
     * Token过期的处理
     *
     * @param response 响应结果
     * @param info     过期信息
     * @return 过期处理结果
     */
    @Override
    protected Response responseExpired(Response response, Interceptor.Chain chain, ExpiredInfo info) {
        // Both checks require 14, so only the case marked in isResponseExpired reaches this
        // branch.
        if (info.getExpiredType() == TOKEN_EXCEPTION_CODE && info.getCode() == 14) {
            // Clears the cached user profile first, then opens the login screen in a new task from
            // the application instance.
            UserProfile.getInstance().clean();//清除缓存
            Intent intent = new Intent(APP.getInstance(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            APP.getInstance().startActivity(intent);

            return null;
        }

        return null;
    }

}
