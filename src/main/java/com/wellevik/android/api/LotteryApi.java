/*
 * Retrofit service for the lucky wheel. It reads the prize list and wheel status, draws by video,
 * account balance or a free turn, and claims a doubled reward, each as a form POST carrying a
 * single data field.
 */
package com.wellevik.android.api;

import com.wellevik.android.model.luckyturntable.DrawBean;
import com.wellevik.android.model.luckyturntable.LuckyList;
import com.wellevik.android.model.luckyturntable.LuckyStatus;
import com.garmerel.baselib.http.api.DataResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * These paths have no leading slash, so Retrofit appends them to the base URL's own path. The
 * three draw calls share DrawBean as their reply, while doubleReward leaves its payload untyped as
 * Object.
 */
public interface LotteryApi {


    /**
     * 抽奖物品列表
     */
    @FormUrlEncoded
    @POST("api/v1/lottery/item/list")
    Observable<DataResponse<LuckyList>> itemList(@Field("data") String paramsEncrypt);

    /**
     * 幸运大转盘状态
     */
    @FormUrlEncoded
    @POST("api/v1/lottery/status")
    Observable<DataResponse<LuckyStatus>> lotteryStatus(@Field("data") String paramsEncrypt);

    /**
     * 通过视频抽奖
     */
    @FormUrlEncoded
    @POST("api/v1/lottery/drawByVideo")
    Observable<DataResponse<DrawBean>> drawByVideo(@Field("data") String paramsEncrypt);

    /**
     * 通过账户余额抽奖
     */
    @FormUrlEncoded
    @POST("api/v1/lottery/drawByAccount")
    Observable<DataResponse<DrawBean>> drawByAccount(@Field("data") String paramsEncrypt);

    /**
     * 免费抽奖
     */
    @FormUrlEncoded
    @POST("api/v1/lottery/drawByFree")
    Observable<DataResponse<DrawBean>> drawByFree(@Field("data") String paramsEncrypt);

    /**
     * 双倍奖励
     */
    @FormUrlEncoded
    @POST("api/v1/lottery/double/reward")
    Observable<DataResponse<Object>> doubleReward(
            @Field("data") String paramsEncrypt);

}
