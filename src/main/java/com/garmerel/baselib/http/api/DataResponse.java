package com.garmerel.baselib.http.api;

import com.google.gson.annotations.SerializedName;

/**
 * Standard API response with a data field.
 */
public class DataResponse<E> extends BaseResponse {

    @SerializedName("data")
    private E data;

    public E getData() {
        return data;
    }
}
