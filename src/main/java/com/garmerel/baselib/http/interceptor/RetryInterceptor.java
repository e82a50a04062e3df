/*
 * Re-sends a request whose HTTP status is not 2xx, up to maxRetries extra times. Before each
 * repeat, the shared Token's value is replaced with a new random hex value. When a callback is
 * set, the final body is read as JSON, and "data" is decrypted with the token's current value.
 * After that point every path throws. It throws ApiException when errcode is not 1000, and
 * EmptyDataException when data is empty or "null". Otherwise it hands the data to the callback and
 * throws InterceptDataException.
 */
package com.garmerel.baselib.http.interceptor;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.garmerel.baselib.BaseApplication;
import com.garmerel.baselib.config.AppConfig;
import com.garmerel.baselib.crypto.AesCrypto;
import com.garmerel.baselib.crypto.RandomUtils;
import com.garmerel.baselib.http.api.ApiErrorCallback;
import com.garmerel.baselib.http.exception.ApiException;
import com.garmerel.baselib.http.exception.EmptyDataException;
import com.garmerel.baselib.http.exception.InterceptDataException;
import com.garmerel.baselib.http.sign.Token;
import com.garmerel.baselib.util.JsonUtils;
import com.garmerel.baselib.util.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RetryInterceptor implements Interceptor {

    /**
     * Count of extra attempts, so at most maxRetries + 1 calls; zero or less means a single call.
     */
    private int maxRetries;
    private ApiErrorCallback callback;
    /**
     * Its value is the AES key used to decrypt response data, and it is overwritten here before
     * each retry.
     */
    private Token secretProvider;

    public RetryInterceptor() {
    }

    public RetryInterceptor(ApiErrorCallback callback, int maxRetries, Token secretProvider) {
        this.callback = callback;
        this.maxRetries = maxRetries;
        this.secretProvider = secretProvider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        int retryCount = 0;
        // Example: maxRetries 2 and three non-2xx replies in a row give three calls, and the third
        // response is kept.
        while (!response.isSuccessful() && retryCount < maxRetries) {
            retryCount += 1;
            LogUtils.debug("retryNum =" + retryCount);
            // 重试前更换密钥
            secretProvider.setToken(RandomUtils.randomHex(16));
            // The failed response is closed before proceeding again so its connection is released.
            response.close();
            response = chain.proceed(chain.request());
        }

        ResponseBody responseBody = response.body();
        // Without a callback or body, the response is returned untouched and its body left unread.
        if (callback == null || responseBody == null) {
            return response;
        }

        // string() consumes the body, so this response can no longer be handed on with content;
        // this is why every branch below throws.
        String data = responseBody.string();
        LogUtils.info("Response json : " + data);

        String errcodestr = JsonUtils.getJsonString(data, "errcode");
        int errcode = 0;

        // A missing errcode stays 0, which is not 1000 and so is reported as an API error.
        if (!TextUtils.isEmpty(errcodestr)) {
            errcode = Integer.valueOf(errcodestr);
        }
        String errmsg = JsonUtils.getJsonString(data, "errmsg");
        String encryptedData = JsonUtils.getJsonString(data, "data");
        // Decrypts with the token as it stands after any retry rotation.
        String decryptedData = AesCrypto.decryptAesSafe(encryptedData, secretProvider.getToken());

        if (AppConfig.sDebugEnabled) {
            Log.d("peg", String.format("----接收响应: %s %n返回json: %s %n返回header: %s",
                    response.request().url(), data, response.headers()));
        }

        if (errcode != 1000) {

            Handler mainHandler = BaseApplication.getMainHandler();
            if (mainHandler != null) {
                // errcode is reassigned above, so an effectively final copy is needed for the
                // lambda.
                int code = errcode;
                // Posted to the main thread, so the report runs after this method has already
                // thrown on the network thread.
                mainHandler.post(() -> reportApiError(code, errmsg, decryptedData));
            }
            throw new ApiException(errcode, errmsg, decryptedData);

        }

        if (TextUtils.isEmpty(decryptedData) || "null".equals(decryptedData)) {

            Handler mainHandler = BaseApplication.getMainHandler();
            if (mainHandler != null) {
                int code = errcode;
                mainHandler.post(() -> reportEmptyData(code, errmsg, decryptedData));
            }
            throw new EmptyDataException(errcode, errmsg, decryptedData);
        }

        // Successful data reaches the caller through this callback on the current thread, not
        // through a returned response.
        callback.onApiError(errcode, errmsg, decryptedData);
        throw new InterceptDataException();
    }

    /**
     * Goes to the application-wide callback from createApiErrorCallback, not to the callback
     * field.
     */
    private static void reportApiError(int errorCode, String message, String data) {
        BaseApplication.getInstance().createApiErrorCallback().onApiError(errorCode, message, data);
    }

    /**
     * Uses the same app callback, so empty data arrives as an error carrying code 1000.
     */
    private static void reportEmptyData(int errorCode, String message, String data) {
        BaseApplication.getInstance().createApiErrorCallback().onApiError(errorCode, message, data);
    }

}
