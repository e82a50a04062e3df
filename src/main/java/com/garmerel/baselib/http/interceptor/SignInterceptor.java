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

    private Token secretProvider;

    public SignInterceptor() {
    }

    public SignInterceptor(Token secretProvider) {
        this.secretProvider = secretProvider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.a();
        Request.Builder requestBuilder = request.e();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("accessKeyId", "YOUR_ACCESS_KEY_ID");
        paramsMap.put("version", "1");
        paramsMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        paramsMap.put("nonce", UUID.randomUUID().toString());
        paramsMap.put("versionCode", AppUtils.getVersionName(BaseApplication.getAppContext()));
        paramsMap.put("platform", "1");

        String method = request.b();

        if (request.b().equals("POST") && request.d().contentType().b().equals("x-www-form-urlencoded")) {

            String requestGetString = bodyToString(request.d());

            FormBody.Builder bodyBuilder = new FormBody.Builder();
            for (Map.Entry<String, String> values : paramsMap.entrySet()) {
                bodyBuilder.a(values.getKey(), values.getValue());
            }
            method = "POST";

            // 获取原始参数
            String result = URLDecoder.decode(requestGetString, "UTF-8");
            if (!TextUtils.isEmpty(result)) {

                String[] vars = result.split("&");
                for (String v : vars) {
                    String[] kv = v.split("=");
                    if (kv.length == 2) {
                        if ("data".equals(kv[0])) {
                            String encrypt = AesCrypto.encryptAesSafe(kv[1], secretProvider.getToken());
                            bodyBuilder.a(kv[0], encrypt);
                            paramsMap.put(kv[0], encrypt);
                        } else {
                            bodyBuilder.a(kv[0], kv[1]);
                            paramsMap.put(kv[0], kv[1]);
                        }

                    } else if (kv.length == 1) {
                        requestGetString = requestGetString.replace(kv[0] + "=", "");
                    }
                }
            }

            // 再次获取所有请求参数
            String bodyStr = bodyToString(bodyBuilder.a());
            
            requestBuilder.a(RequestBody
                    .create(MediaType.a("application/x-www-form-urlencoded;charset=UTF-8"), bodyStr));
        } else if (request.b().equals("GET")) {

            String query = request.a().l();
            HttpUrl.Builder urlBuilder = request.a().o();

            for (Map.Entry<String, String> values : paramsMap.entrySet()) {
                urlBuilder.a(values.getKey(), values.getValue());
            }

            method = "GET";

            String result = URLDecoder.decode(query, "UTF-8");

            if (!TextUtils.isEmpty(result)) {

                String[] vars = result.split("&");

                for (String v : vars) {
                    String[] kv = v.split("=");

                    if (kv.length == 2) {
                        if ("data".equals(kv[0])) {
                            String str = AesCrypto.encryptAesSafe(kv[1], secretProvider.getToken());
                            urlBuilder.f(kv[0]);
                            urlBuilder.a(kv[0], str);
                            paramsMap.put(kv[0], str);
                        } else {
                            paramsMap.put(kv[0], kv[1]);
                        }
                    } else if (kv.length == 1) {
                        urlBuilder.f(kv[0]);
                    }
                }
            }

            requestBuilder.url(urlBuilder.c());
        }

        Headers.Builder headerBuilder = request.c().b();
        String sign;
        try {
            sign = SignUtils.sign(method, paramsMap, "YOUR_SIGN_SECRET");
            headerBuilder.a("Authentication", sign);
            headerBuilder.a("token", PreferenceUtils.getString(BaseApplication.getAppContext(), "token"));
            headerBuilder.a("deviceId", BaseApplication.getDeviceId());
            headerBuilder.a("KEY", KeyUtils.deriveKey(secretProvider.getToken()));
            headerBuilder.a("package", AppUtils.getAppPackageName(BaseApplication.getAppContext()));
            headerBuilder.a("GAID", DeviceUtils.getAdvertisingId(BaseApplication.getAppContext()));
            headerBuilder.a("country", PreferenceUtils.getString(BaseApplication.getAppContext(), "country_code"));
            requestBuilder.headers(headerBuilder.a());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Response response = null;
        response = chain.proceed(requestBuilder.a());

        ResponseBody body = response.h();
        if (body == null) {
            return response;
        }
        if (body.contentType() == null) {
            return response;
        }

        String respStr = body.string();
        String errcodestr = JsonUtils.getJsonString(respStr, "errcode");

        int errcode = 0;

        if (!TextUtils.isEmpty(errcodestr)) {
            errcode = Integer.valueOf(errcodestr);
        }

        String errmsg = JsonUtils.getJsonString(respStr, "errmsg");
        String data3 = JsonUtils.getJsonString(respStr, "data");

        if (errcode != 1000) {

            Handler mainHandler = BaseApplication.getMainHandler();
            if (mainHandler != null) {
                int code = errcode;
                mainHandler.post(() -> reportApiError(code, errmsg, data3));
            }
            throw new ApiException(errcode, errmsg, data3);

        } else {
            if (!TextUtils.isEmpty(data3) && !"null".equals(data3)) {
                String data = AesCrypto.decryptAesSafe(data3, secretProvider.getToken());
                respStr = respStr.replace("\"" + data3 + "\"", data);
            } else {
                respStr = data3;
            }
        }

        ResponseBody contentType = ResponseBody.create(body.contentType(), respStr);

        return response.i().body(contentType).a();
    }

    private static void reportApiError(int errorCode, String message, String data) {
        BaseApplication.getInstance().createHttpConfig().onApiError(errorCode, message, data);
    }

    /**
     * 拦截器BODY参数解析
     */
    private static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.s();
        } catch (final IOException e) {
            return "did not work";
        }

    }

}
