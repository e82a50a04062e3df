/*
 * Prepares signed requests and readable responses. For url-encoded POST bodies and GET queries, it
 * adds common parameters (key id, version, millisecond timestamp, random nonce, app version,
 * platform). Any "data" parameter is AES-encrypted with the shared Token's value. All parameters
 * are signed together with the method. Other requests keep their body and URL, and are signed over
 * the common parameters only. Extra device and app headers are attached to every request. In the
 * response, errcode other than 1000 throws ApiException after a main-thread report. Otherwise the
 * quoted "data" string is replaced by its decryption.
 */
package com.garmerel.baselib.http.interceptor;

import android.os.Handler;
import android.text.TextUtils;

import com.garmerel.baselib.BaseApplication;
import com.garmerel.baselib.crypto.AesCrypto;
import com.garmerel.baselib.crypto.KeyUtils;
import com.garmerel.baselib.http.exception.ApiException;
import com.garmerel.baselib.http.sign.SignUtils;
import com.garmerel.baselib.http.sign.Token;
import com.garmerel.baselib.util.AppUtils;
import com.garmerel.baselib.util.DeviceUtils;
import com.garmerel.baselib.util.JsonUtils;
import com.garmerel.baselib.util.PreferenceUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class SignInterceptor implements Interceptor {

    /**
     * Its value is both the AES key for request and response data and, encoded, the "KEY" header,
     * so it must not change between sending and decrypting.
     */
    private Token secretProvider;

    public SignInterceptor() {
    }

    public SignInterceptor(Token secretProvider) {
        this.secretProvider = secretProvider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();

        // A fresh timestamp and UUID nonce per call make each signature different even for
        // identical requests.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("accessKeyId", "YOUR_ACCESS_KEY_ID");
        paramsMap.put("version", "1");
        paramsMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        paramsMap.put("nonce", UUID.randomUUID().toString());
        // The "versionCode" entry is filled with the version name.
        paramsMap.put("versionCode", AppUtils.getVersionName(BaseApplication.getAppContext()));
        paramsMap.put("platform", "1");

        String method = request.method();

        // Only url-encoded forms are rewritten; the subtype check ignores parameters such as
        // charset.
        if (request.method().equals("POST") && request.body().contentType() != null && request.body().contentType().subtype().equals("x-www-form-urlencoded")) {

            String originalBody = bodyToString(request.body());

            // The new body starts with the common parameters; the original fields are appended
            // after them.
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                bodyBuilder.add(entry.getKey(), entry.getValue());
            }
            method = "POST";

            // 获取原始参数, 先拆分再逐个解码
            if (!TextUtils.isEmpty(originalBody)) {

                // Splitting before decoding keeps encoded '&' and '=' inside values intact, e.g.
                // "data=a%3Db&x=1" gives ("data","a=b") and ("x","1").
                String[] vars = originalBody.split("&");
                for (String v : vars) {
                    String[] kv = decodeAll(v.split("="));
                    if (kv.length == 2) {
                        if ("data".equals(kv[0])) {
                            // The ciphertext, not the plain value, goes into both the body and the
                            // signed map.
                            String encrypt = AesCrypto.encryptAesSafe(kv[1], secretProvider.getToken());
                            bodyBuilder.add(kv[0], encrypt);
                            paramsMap.put(kv[0], encrypt);
                        } else {
                            bodyBuilder.add(kv[0], kv[1]);
                            paramsMap.put(kv[0], kv[1]);
                        }

                    } else if (kv.length == 1) {
                        // "a=" splits to one part because trailing empty strings are dropped. Such
                        // a key is therefore added neither to the new body nor to the signature.
                        originalBody = originalBody.replace(kv[0] + "=", "");
                    }
                }
            }

            // 再次获取所有请求参数
            String bodyStr = bodyToString(bodyBuilder.build());
            
            requestBuilder.post(RequestBody
                    .create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), bodyStr));
        } else if (request.method().equals("GET")) {

            // encodedQuery is null when the URL has no query; TextUtils.isEmpty covers both null
            // and empty.
            String query = request.url().encodedQuery();
            HttpUrl.Builder urlBuilder = request.url().newBuilder();

            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }

            method = "GET";

            if (!TextUtils.isEmpty(query)) {

                String[] vars = query.split("&");

                for (String v : vars) {
                    String[] kv = decodeAll(v.split("="));

                    if (kv.length == 2) {
                        if ("data".equals(kv[0])) {
                            String encrypt = AesCrypto.encryptAesSafe(kv[1], secretProvider.getToken());
                            // The plain "data" value is removed before the encrypted one is added,
                            // so the URL carries only ciphertext.
                            urlBuilder.removeAllQueryParameters(kv[0]);
                            urlBuilder.addQueryParameter(kv[0], encrypt);
                            paramsMap.put(kv[0], encrypt);
                        } else {
                            // Other query parameters stay in the URL as they are and are added
                            // only to the signed map.
                            paramsMap.put(kv[0], kv[1]);
                        }
                    } else if (kv.length == 1) {
                        // Keys with empty values are dropped from the URL, matching their absence
                        // from the signature.
                        urlBuilder.removeAllQueryParameters(kv[0]);
                    }
                }
            }

            requestBuilder.url(urlBuilder.build());
        }

        Headers.Builder headerBuilder = request.headers().newBuilder();
        String sign;
        try {
            // Signs the common and original parameters together, with "data" in encrypted form.
            sign = SignUtils.sign(method, paramsMap, "YOUR_SIGN_SECRET");
            headerBuilder.add("Authentication", sign);
            headerBuilder.add("token", PreferenceUtils.getString(BaseApplication.getAppContext(), "token"));
            headerBuilder.add("deviceId", BaseApplication.getDeviceSerial());
            headerBuilder.add("KEY", KeyUtils.encodeKey(secretProvider.getToken()));
            headerBuilder.add("package", AppUtils.getAppPackageName(BaseApplication.getAppContext()));
            headerBuilder.add("GAID", DeviceUtils.getAdvertisingId(BaseApplication.getAppContext()));
            headerBuilder.add("country", PreferenceUtils.getString(BaseApplication.getAppContext(), "country_code"));
            // Any exception above, such as a null header value, skips this line, and the request
            // then goes without any of these headers.
            requestBuilder.headers(headerBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Response response = chain.proceed(requestBuilder.build());

        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        // A body without a content type is returned unread.
        if (body.contentType() == null) {
            return response;
        }

        // Consumes the body, so a replacement body is built below.
        String respStr = body.string();
        String errcodestr = JsonUtils.getJsonString(respStr, "errcode");

        int errcode = 0;

        if (!TextUtils.isEmpty(errcodestr)) {
            errcode = Integer.valueOf(errcodestr);
        }

        String errmsg = JsonUtils.getJsonString(respStr, "errmsg");
        String encryptedData = JsonUtils.getJsonString(respStr, "data");

        if (errcode != 1000) {

            Handler mainHandler = BaseApplication.getMainHandler();
            if (mainHandler != null) {
                int code = errcode;
                // The report carries the still-encrypted data.
                mainHandler.post(() -> reportApiError(code, errmsg, encryptedData));
            }
            throw new ApiException(errcode, errmsg, encryptedData);

        } else {
            if (!TextUtils.isEmpty(encryptedData) && !"null".equals(encryptedData)) {
                String decryptedData = AesCrypto.decryptAesSafe(encryptedData, secretProvider.getToken());
                // Swaps the quoted ciphertext for the decrypted text without quotes. For example,
                // {"errcode":1000,"data":"Xy=="} becomes {"errcode":1000,"data":{...}}. Every
                // occurrence of that quoted string is replaced.
                respStr = respStr.replace("\"" + encryptedData + "\"", decryptedData);
            }
        }

        // The rebuilt body keeps the original content type.
        ResponseBody decryptedBody = ResponseBody.create(body.contentType(), respStr);

        return response.newBuilder().body(decryptedBody).build();
    }

    private static void reportApiError(int errorCode, String message, String data) {
        BaseApplication.getInstance().createApiErrorCallback().onApiError(errorCode, message, data);
    }

    /**
     * Decodes in place and returns the same array.
     */
    private static String[] decodeAll(String[] parts) throws IOException {
        for (int i = 0; i < parts.length; i++) {
            parts[i] = URLDecoder.decode(parts[i], "UTF-8");
        }
        return parts;
    }

    /**
     * 拦截器BODY参数解析
     */
    private static String bodyToString(final RequestBody request) {
        // Serializes the body into memory. A null body gives "", and an IOException gives the
        // literal "did not work" in place of the body text.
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
