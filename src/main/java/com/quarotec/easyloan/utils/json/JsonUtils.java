/*
 * Converts objects to and from JSON through one shared Gson instance, which is thread-safe, so
 * every caller reuses it.
 */
package com.quarotec.easyloan.utils.json;

import com.google.gson.Gson;

public class JsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * 对象转json字符串
     */
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * json字符串转对象
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
