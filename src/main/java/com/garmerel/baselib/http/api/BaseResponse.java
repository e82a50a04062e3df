package com.garmerel.baselib.http.api;

import com.google.gson.annotations.SerializedName;

/**
 * Base API response model with error code and message.
 */
public class BaseResponse {

    @SerializedName("errcode")
    protected int code;

    @SerializedName("errmsg")
    protected String message;

    public boolean isSuccess() {
        return code == 1000;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
