/*
 * Builds a request signature: the request method, then &key=value pairs in ascending key order,
 * signed with HMAC-SHA1 under a secret and Base64-encoded on one line.
 */
package com.garmerel.baselib.http.sign;

import android.util.Base64;

import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignUtils {

    /**
     * 请求方法和按参数名排序的参数拼接后, 用密钥做HmacSHA1签名
     */
    public static String sign(String method, Map<String, String> params, String secret) throws Exception {
        StringBuilder builder = new StringBuilder(method);
        // TreeMap sorts by key, so the same parameters always give the same string: GET with {b=2,
        // a=1} becomes GET&a=1&b=2. Values are appended raw, without URL encoding.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            builder.append("&").append(entry.getKey()).append("=").append(entry.getValue());
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA1"));
        // NO_WRAP keeps the 28-character result (20 HMAC bytes) free of line breaks.
        return Base64.encodeToString(mac.doFinal(builder.toString().getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
