/*
 * Retrofit service behind the raffle screens: banners, the raffle list and the user's own entries,
 * one raffle's info and detail, winners, and entering a raffle by video or by token. Only
 * bannerList is a GET, sending data as a query parameter; every other call is a form-encoded POST
 * with the same single data field.
 */
package com.wellevik.android.api;

import com.wellevik.android.model.raffle.MyRaffleListBean;
import com.wellevik.android.model.raffle.RaffleBetBean;
import com.wellevik.android.model.raffle.RaffleDetailMyBean;
import com.wellevik.android.model.raffle.RaffleInfoBean;
import com.wellevik.android.model.raffle.RaffleListBean;
import com.wellevik.android.model.raffle.WinnerRaffleBean;
import com.wellevik.android.model.system.BannerList;
import com.garmerel.baselib.http.api.DataResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The two enterTicket calls both parse into RaffleBetBean and differ only in their path segment,
 * video or token. Every path starts with a slash, so Retrofit resolves it from the host root and
 * ignores any path in the base URL.
 */
public interface RaffleApi {

    /**
     * 轮播列表
     */
    @GET("/api/v1/raffle/banner/list")
    Observable<DataResponse<BannerList>> bannerList(@Query("data") String paramsEncrypt);

    /**
     * 抽奖列表
     */
    @FormUrlEncoded
    @POST("/api/v1/raffle/list")
    Observable<DataResponse<RaffleListBean>> raffleList(
            @Field("data") String paramsEncrypt);

    /**
     * 我的抽奖列表
     */
    @FormUrlEncoded
    @POST("/api/v1/raffle/myRaffle")
    Observable<DataResponse<MyRaffleListBean>> myRaffleList(
            @Field("data") String paramsEncrypt);

    /**
     * 抽奖信息
     */
    @FormUrlEncoded
    @POST("/api/v1/raffle/info")
    Observable<DataResponse<RaffleInfoBean>> raffleInfo(
            @Field("data") String paramsEncrypt);


    /**
     * 抽奖详情页详情
     */
    @FormUrlEncoded
    @POST("/api/v1/raffle/detail")
    Observable<DataResponse<RaffleDetailMyBean>> raffleDetail(
            @Field("data") String paramsEncrypt);


    /**
     * 中奖列表
     */
    @FormUrlEncoded
    @POST("/api/v1/raffle/winner")
    Observable<DataResponse<WinnerRaffleBean>> raffleWinner(
            @Field("data") String paramsEncrypt);

    /**
     * 视频下注
     */
    @FormUrlEncoded
    @POST("/api/v1/raffle/video/enterTicket")
    Observable<DataResponse<RaffleBetBean>> enterRaffleByVideo(
            @Field("data") String paramsEncrypt);

    /**
     * token下注
     */
    @FormUrlEncoded
    @POST("/api/v1/raffle/token/enterTicket")
    Observable<DataResponse<RaffleBetBean>> enterRaffleByToken(
            @Field("data") String paramsEncrypt);
}
