package com.garmerel.baselib.http.api;

/**
 * Callback for API errors.
 */
public interface ApiErrorCallback {

    /**
     * errCode is 0 with message "empty data" when a successful response has no data; data is the
     * response's "data" field text.
     */
    void onApiError(int errCode, String errMsg, String data);
}
