/*
 * Retrofit service that fetches carousel messages and system notices with GET, sending the request
 * string as the data query parameter instead of in a body.
 */
package com.wellevik.android.api;

import com.wellevik.android.model.news.CarouselList;
import com.wellevik.android.model.news.NewsList;
import com.garmerel.baselib.http.api.DataResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MessageApi {

    /**
     * 获取轮播消息
     */
    @GET("api/v1/message/carousel")
    Observable<DataResponse<CarouselList>> fetchCarousel(@Query("data") String paramsEncrypt);

    /**
     * 系统消息
     */
    @GET("api/v1/message/notice")
    Observable<DataResponse<NewsList>> fetchNotice(@Query("data") String paramsEncrypt);
}
