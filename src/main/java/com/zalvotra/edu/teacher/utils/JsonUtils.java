package com.zalvotra.edu.teacher.utils;

import com.google.gson.Gson;

public class JsonUtils {
    /** The JSON text as an instance of the class; null when it doesn't parse. */
    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        try {
            return new Gson().fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
