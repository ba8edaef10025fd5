/*
 * Holds a WeChat login step's token, expiry, refresh token, scope and ids as public fields, and
 * can be serialized.
 */
package com.zalvotra.edu.teacher.moudle.bean;

import java.io.Serializable;

/**
 * 微信第二请求的响应参数
 */
public class WXLoginBean implements Serializable {

    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;
}
