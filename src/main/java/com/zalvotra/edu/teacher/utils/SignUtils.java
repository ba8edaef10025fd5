package com.zalvotra.edu.teacher.utils;

import com.yu.common.utils.MD5Utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request fields: the MD5 hex of "k1=v1&k2=v2&...&key=KEY", fields sorted by name. The
 * server computes the same over the fields it got.
 */
public class SignUtils {
    public static final String KEY = "zalvotra-teacher";

    public static String signStr(Map<String, String> fields) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(fields).entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("key=").append(KEY);
        return MD5Utils.md5(sb.toString());
    }
}
