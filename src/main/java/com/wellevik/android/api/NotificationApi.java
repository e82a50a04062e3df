/*
 * Retrofit call that binds push notifications through a GET whose only query parameter is data;
 * the reply payload stays untyped.
 */
package com.wellevik.android.api;

import com.garmerel.baselib.http.api.DataResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NotificationApi {

    /**
     * 绑定push
     */
    @GET("api/v1/notification/bind")
    Observable<DataResponse<Object>> bindNotification(@Query("data") String paramsEncrypt);
}
