package com.garmerel.baselib.http.api;

/**
 * Callback for API errors.
 */
public interface ApiFailureListener {
    void onApiError(int code, String message, String data);
}
