/*
 * Retrofit service for scratch cards. Reads such as the card feed, task cards, config and one
 * card's detail are GETs that carry data as a query parameter. Actions such as scratching,
 * claiming a double reward, setting the threshold, resetting, sharing to Telegram and rating are
 * form POSTs with a data field.
 */
package com.wellevik.android.api;

import com.wellevik.android.model.scratch.CardDetail;
import com.wellevik.android.model.scratch.CardList;
import com.wellevik.android.model.scratch.ConfigEntity;
import com.wellevik.android.model.scratch.ScratchBean;
import com.garmerel.baselib.http.api.DataResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * cardNewfeed and cardTaskList both parse into CardList. Among the POSTs only scratchCard has a
 * typed result, so the rest return their payload without a model class. Paths have no leading
 * slash and sit under the base URL's path.
 */
public interface ScratchCardApi {

    /**
     * 卡片列表
     */
    @GET("api/v1/card/newfeedV2")
    Observable<DataResponse<CardList>> cardNewfeed(@Query("data") String paramsEncrypt);

    /**
     * 任务卡片列表
     */
    @GET("api/v1/card/task")
    Observable<DataResponse<CardList>> cardTaskList(@Query("data") String paramsEncrypt);

    /**
     * 配置
     */
    @GET("api/v1/card/config")
    Observable<DataResponse<ConfigEntity>> cardConfig(@Query("data") String paramsEncrypt);

    /**
     * 卡片详情
     */
    @GET("api/v1/card/detail")
    Observable<DataResponse<CardDetail>> cardDetail(@Query("data") String paramsEncrypt);

    /**
     * 刮卡
     */
    @FormUrlEncoded
    @POST("api/v1/card/scratch")
    Observable<DataResponse<ScratchBean>> scratchCard(@Field("data") String paramsEncrypt);

    /**
     * 刮奖双倍奖励
     */
    @FormUrlEncoded
    @POST("api/v1/card/double/reward")
    Observable<DataResponse<Object>> scratchDoubleReward(@Field("data") String paramsEncrypt);

    /**
     * 设置刮奖阈值
     */
    @FormUrlEncoded
    @POST("api/v1/card/threshold/setting")
    Observable<DataResponse<Object>> setScratchThreshold(@Field("data") String paramsEncrypt);

    /**
     * 重置刮卡
     */
    @FormUrlEncoded
    @POST("api/v1/card/scratch/reset")
    Observable<DataResponse<Object>> resetScratch(@Field("data") String paramsEncrypt);

    /**
     * 刮卡telegram
     */
    @FormUrlEncoded
    @POST("api/v1/card/telegram")
    Observable<DataResponse<Object>> shareTelegram(@Field("data") String paramsEncrypt);

    /**
     * appstore评分
     */
    @FormUrlEncoded
    @POST("api/v1/card/appstore/rate")
    Observable<DataResponse<Object>> rateOnAppStore(@Field("data") String paramsEncrypt);

}
