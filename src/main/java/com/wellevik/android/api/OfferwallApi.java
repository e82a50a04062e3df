/*
 * Retrofit service that loads the offerwall guidance page into a GuidanceBean and reports
 * offerwall events, both as form POSTs with one data field.
 */
package com.wellevik.android.api;

import com.wellevik.android.model.scratch.GuidanceBean;
import com.garmerel.baselib.http.api.DataResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The slash-prefixed paths resolve from the host root, not from the base URL's path.
 */
public interface OfferwallApi {

    /**
     * 信息指引页
     */
    @FormUrlEncoded
    @POST("/api/v1/offerwall/detail")
    Observable<DataResponse<GuidanceBean>> offerwallDetail(
            @Field("data") String paramsEncrypt);

    /**
     * 上报offerwall
     */
    @FormUrlEncoded
    @POST("/api/v1/offerwall/report")
    Observable<DataResponse<Object>> offerwallReport(
            @Field("data") String paramsEncrypt);
}
