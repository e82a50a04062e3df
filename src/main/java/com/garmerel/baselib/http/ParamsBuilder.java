/*
 * Collects key-value pairs into a map through chained put calls, then serializes the whole map to
 * one JSON string in build and logs that string when debug output is on.
 */
package com.garmerel.baselib.http;

import android.util.Log;

import com.garmerel.baselib.config.AppConfig;
import com.garmerel.baselib.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Fluent builder for JSON string parameters.
 */
public class ParamsBuilder {
    private Map<String, Object> params = new HashMap<>();

    public ParamsBuilder put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public String build() {
        String json = JsonUtils.toJsonString(params);
        if (AppConfig.sDebugEnabled) {
            Log.d("peg", "----params: " + json);
        }
        return json;
    }
}
