/*
 * Receives API error callbacks carrying an error code, message and request URL, and returns at
 * once when the code is zero or the message is null or empty.
 */
package com.wellevik.android.navigation;

import android.content.Context;
import android.text.TextUtils;

import com.garmerel.baselib.http.api.ApiErrorCallback;

/**
 * API通用错误处理
 */
public class ApiErrorHandler implements ApiErrorCallback {
    private Context context;

    public ApiErrorHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onApiError(int errorCode, String msg, String requestUrl) {
        if (errorCode == 0) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
    }
}
