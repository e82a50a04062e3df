/*
 * Turns a response body into T after checking the server's JSON envelope. The body is read once to
 * a string, parsed as BaseResponse for errcode and errmsg, and its data field extracted. A failed
 * code or empty data is posted to the application's error callback on the main handler and thrown;
 * otherwise the whole string is decoded into T, so T describes the entire envelope, such as
 * DataResponse.
 */
package com.garmerel.baselib.http.gson;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.garmerel.baselib.BaseApplication;
import com.garmerel.baselib.http.api.BaseResponse;
import com.garmerel.baselib.http.exception.ApiException;
import com.garmerel.baselib.http.exception.EmptyDataException;
import com.garmerel.baselib.util.JsonUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Converts HTTP response bodies to Java objects via Gson.
 * Non-success responses and empty data are reported to the application's
 * callback on the main handler and thrown as exceptions.
 */
public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the stream, so every later step works from jsonString.
        String jsonString = value.string();

        BaseResponse baseResponse = gson.fromJson(jsonString, BaseResponse.class);
        String encodeJson = JsonUtils.getJsonString(jsonString, "data");

        // Success means errcode 1000; errcode 1003, for example, throws ApiException(1003, errmsg,
        // data). A null baseResponse, as Gson returns for an empty string, skips this check and
        // falls to the empty-data check.
        if (baseResponse != null && !baseResponse.isSuccess()) {
            Handler mainHandler = BaseApplication.getMainHandler();
            if (mainHandler != null) {
                // The callback runs later on the main thread while the exception is thrown at
                // once; with no handler the error is thrown unreported.
                mainHandler.post(() -> {
                    reportApiError(baseResponse, encodeJson);
                });
            }
            value.close();
            throw new ApiException(baseResponse.getCode(), baseResponse.getMessage(), encodeJson);
        }

        // A data field that is missing, empty or the literal null is rejected with code 0.
        if (TextUtils.isEmpty(encodeJson) || "null".equals(encodeJson)) {
            Handler mainHandler = BaseApplication.getMainHandler();
            if (mainHandler != null) {
                mainHandler.post(() -> {
                    reportEmptyData(encodeJson);
                });
            }
            value.close();
            throw new EmptyDataException(0, "empty data", encodeJson);
        }

        MediaType contentType = value.contentType();
        Charset charset = Charset.forName("UTF-8");
        if (contentType != null) {
            charset = contentType.charset(charset);
        }
        // Re-encodes the text in the body's charset, UTF-8 by default, and reads it back with the
        // same charset.
        ByteArrayInputStream bis = new ByteArrayInputStream(jsonString.getBytes(charset));
        InputStreamReader inputStreamReader = new InputStreamReader(bis, charset);
        JsonReader jsonReader = gson.newJsonReader(inputStreamReader);
        try {
            return adapter.read(jsonReader);
        } finally {
            value.close();
        }
    }

    private static void reportApiError(BaseResponse baseResponse, String encodeJson) {
        BaseApplication.getInstance().createApiErrorCallback()
                .onApiError(baseResponse.getCode(), baseResponse.getMessage(), encodeJson);
    }

    private static void reportEmptyData(String encodeJson) {
        BaseApplication.getInstance().createApiErrorCallback().onApiError(0, "empty data", encodeJson);
    }
}
