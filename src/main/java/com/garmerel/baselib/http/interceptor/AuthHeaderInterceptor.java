/*
 * Signs every outgoing request with credentials from the SignParams given at construction. The
 * fields of that object are copied into a map, which SignUtils signs together with the HTTP
 * method. The signature is added as an "Authentication" header, and the stored "token" preference
 * is added as a "token" header. If signing or building the headers throws, the request still
 * proceeds without any of the new headers.
 */
package com.garmerel.baselib.http.interceptor;

import com.garmerel.baselib.BaseApplication;
import com.garmerel.baselib.http.sign.SignParams;
import com.garmerel.baselib.http.sign.SignUtils;
import com.garmerel.baselib.util.PreferenceUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthHeaderInterceptor implements Interceptor {

    /**
     * Held by reference and read on every intercept, so the signed values only change when this
     * same object's fields are updated.
     */
    private SignParams params;

    public AuthHeaderInterceptor(SignParams params) {
        this.params = params;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("accessKeyId", params.accessKeyId);
        paramsMap.put("version", params.version);
        // The numeric timestamp is signed as its decimal text.
        paramsMap.put("timestamp", String.valueOf(params.timestamp));
        paramsMap.put("nonce", params.nonce);
        paramsMap.put("token", params.token);

        String method = request.method();
        // Starts from the request's own headers so they are kept. add appends rather than
        // replaces, so a request that already has "token" ends up with two.
        Headers.Builder headerBuilder = request.headers().newBuilder();
        String sign;
        try {
            sign = SignUtils.sign(method, paramsMap, "YOUR_SIGN_SECRET");
            headerBuilder.add("Authentication", sign);
            headerBuilder.add("token", PreferenceUtils.getString(BaseApplication.getAppContext(), "token"));
            // Only reached when signing and both adds succeed; otherwise requestBuilder still
            // carries the original headers.
            requestBuilder.headers(headerBuilder.build());
        } catch (Exception e) {
            // Any signing failure is printed and swallowed so the call is not blocked.
            e.printStackTrace();
        }

        Response response = chain.proceed(requestBuilder.build());

        return response;
    }
}
