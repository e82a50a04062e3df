package com.garmerel.baselib.http.api;

public interface ApiErrorCallback {

    void onApiError(int errCode, String errMsg, String data);
}
