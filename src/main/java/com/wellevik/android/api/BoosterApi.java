/*
 * Retrofit service that posts a single data form field to the task coefficient endpoint and parses
 * the reply into a DataResponse holding a BoosterBean.
 */
package com.wellevik.android.api;

import com.wellevik.android.model.booster.BoosterBean;
import com.garmerel.baselib.http.api.DataResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BoosterApi {
    /**
     * 任务系数
     */
    @FormUrlEncoded
    @POST("/api/v1/task/coefficient")
    Observable<DataResponse<BoosterBean>> taskCoefficient(
            @Field("data") String paramsEncrypt);
}
