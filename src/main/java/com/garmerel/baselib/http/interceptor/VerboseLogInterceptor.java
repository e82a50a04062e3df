/*
 * Logs requests and responses in more detail than SimpleLogInterceptor when the debug flag is on.
 * POST bodies are URL-decoded for display. If errcode is 1000 and a Token was given, the
 * response's "data" string is decrypted with the token's current value and shown in place of the
 * ciphertext. Bodies over 4000 characters are printed a second time through Logger's JSON
 * formatting. Only the log text is changed; the response itself is returned as it came.
 */
package com.garmerel.baselib.http.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.garmerel.baselib.config.AppConfig;
import com.garmerel.baselib.crypto.AesCrypto;
import com.garmerel.baselib.http.sign.Token;
import com.garmerel.baselib.util.JsonUtils;

import java.io.IOException;
import java.net.URLDecoder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * 日志输出
 */
public class VerboseLogInterceptor implements Interceptor {

    /**
     * Null when built with the no-argument constructor, in which case responses are logged still
     * encrypted.
     */
    private Token secretProvider;

    public VerboseLogInterceptor() {
    }

    public VerboseLogInterceptor(Token secretProvider) {
        this.secretProvider = secretProvider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        long t1 = System.nanoTime();

        if ("POST".equals(request.method())) {
            String bodyString = bodyToString(request.body());
            if (AppConfig.sDebugEnabled) {
                try {
                    // Also turns '+' into spaces; malformed percent sequences throw
                    // IllegalArgumentException, which is caught so the raw body is printed.
                    bodyString = URLDecoder.decode(bodyString, "UTF-8");
                } catch (IllegalArgumentException e) {
                    // 不是表单编码的请求体, 原样输出
                }
                Log.d("peg", String.format("----发送请求 %s %n发送header>> %sRequestParams:%s",
                        request.url(), request.headers(), bodyString));
            }
        } else {
            if (AppConfig.sDebugEnabled) {
                Log.d("peg", String.format("----发送请求 %s %n发送header: %s", request.url(), request.headers()));
            }
        }

        Response response = chain.proceed(request);
        long t2 = System.nanoTime();

        // 1024*1024*4 = 4,194,304 bytes are peeked at most.
        ResponseBody responseBody = response.peekBody(1024 * 1024 * 4); // 4M

        if (AppConfig.sDebugEnabled) {
            String data = responseBody.string();

            String errcodestr = JsonUtils.getJsonString(data, "errcode");
            int errcode = 0;
            // A missing errcode stays 0, so decryption is skipped.
            if (!TextUtils.isEmpty(errcodestr)) {
                errcode = Integer.valueOf(errcodestr);
            }
            String encryptedData = JsonUtils.getJsonString(data, "data");
            if (errcode == 1000 && secretProvider != null) {

                if (!TextUtils.isEmpty(encryptedData) && !"null".equals(encryptedData)) {
                    String resultData = AesCrypto.decryptAesSafe(encryptedData, secretProvider.getToken());
                    // Replaces the quoted ciphertext with plain text only in the logged string.
                    data = data.replace("\"" + encryptedData + "\"", resultData);
                }
            }
            Log.d("peg", String.format("----接收响应: %s %n返回json: %s %n返回time: %.1fms %n返回header: %s",
                    response.request().url(), data, (t2 - t1) / 1e6d, response.headers()));
            // Long logcat entries get cut off, so bodies past 4000 characters are printed again in
            // pieces between start and end markers.
            if (data != null && data.length() > 4000) {
                Log.d("peg", ">>>>long start:" + response.request().url());
                // Logger prints only through registered adapters, and a new one is registered on
                // each long response.
                Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter());
                Logger.json(data);
                Log.d("peg", ">>>>long end:" + response.request().url());
            }
        }

        return response;
    }

    /**
     * Parse interceptor parma body
     */
    private static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }

    }

}
