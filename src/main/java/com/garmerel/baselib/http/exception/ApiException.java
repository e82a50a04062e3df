/*
 * Carries a numeric error code and message from a failed API response as an IOException, so it
 * travels along ordinary I/O error paths.
 */
package com.garmerel.baselib.http.exception;

import java.io.IOException;

/**
 * 接口返回的errcode不是1000
 */
public class ApiException extends IOException {

    /**
     * Kept apart from getMessage() so callers can read the code and the text together.
     */
    private int errorCode;
    private String errorMsg;

    public ApiException(int errorCode, String errorMsg, String data) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
