/*
 * Parses a JSON array string into a list of clazz with fastjson, returning null for null input or
 * after logging a parse error through JsonLogger.
 */
package com.jalnorex.common.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.util.List;

public class JsonUtils {

    public static <T> List<T> parseList(String jsonString, Class<T> clazz) {
        if (jsonString == null) {
            return null;
        }
        try {
            return JSON.parseArray(jsonString, clazz);
        } catch (JSONException e) {
            JsonLogger.logJsonError("JsonUtil:", e);
        }
        return null;
    }

}
