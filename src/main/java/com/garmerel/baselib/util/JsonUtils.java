/*
 * Thin Gson and org.json helpers that convert maps and objects to and from JSON text and read one
 * string field; each call builds a fresh Gson. Three of the four methods catch parsing errors and
 * return null, but fromJsonList lets Gson's exceptions reach the caller.
 */
package com.garmerel.baselib.util;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {



    public static String toJsonString(Map<?, ?> map) {
        Gson gson = new Gson();
        try {
            return gson.toJson(map);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }



    public static <T> T fromJson(String json,Class<T> clzz) {
        Gson gson = new Gson();
        T t=null;
        try {
              t= gson.fromJson(json, clzz);
        }catch (Exception e){
            e.printStackTrace();
        }
        return t;
    }



    public static <T> List<T> fromJsonList(String json,Type type) {
        Gson gson = new Gson();
        // type must describe a List, for example one built with a TypeToken; the result is cast to
        // List<T> without a check.
        return gson.fromJson(json,type);
    }


    /**
     * 取出json中指定字段的字符串值
     *
     * @return 输入为空或不含该字段时返回"",解析失败时返回null
     */
    public static String getJsonString(String s, String prm) {
        String status = "";
        if (TextUtils.isEmpty(s)) {
            return status;
        } else {
            // A cheap substring test that only skips parsing. A match inside a value still goes on
            // to parse, and a missing key then throws JSONException, which returns null.
            if (!s.contains(prm)) {
                return status;
            }
        }
        try {
            JSONObject obj = new JSONObject(s);
            status = obj.getString(prm);
        } catch (JSONException e) {
            e.printStackTrace();
            status = null;
        }
        return status;
    }
}
