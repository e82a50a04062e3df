/*
 * Builds one set of request parameters in a single call: a fixed access key id that is also copied
 * into appKey, version "1", the current time in milliseconds, a random UUID nonce, and the stored
 * "token" preference, which is also copied into body.
 */
package com.garmerel.baselib.http.sign;

import android.content.Context;

import com.garmerel.baselib.util.PreferenceUtils;

import java.util.UUID;

/**
 * 上传接口的签名参数
 */
public class SignParams {

    public String appKey;
    public String accessKeyId;
    public String token;
    public String nonce;
    public String version;
    public String timestamp;
    public String body;

    public static SignParams create(Context context) {
        SignParams params = new SignParams();
        params.accessKeyId = "YOUR_ACCESS_KEY_ID";
        params.appKey = params.accessKeyId;
        params.version = "1";
        params.timestamp = String.valueOf(System.currentTimeMillis());
        params.nonce = UUID.randomUUID().toString();
        params.token = PreferenceUtils.getString(context, "token");
        params.body = params.token;
        return params;
    }
}
