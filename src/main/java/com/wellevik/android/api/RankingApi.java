package com.wellevik.android.api;

import com.wellevik.android.model.ranking.RankingDailyBean;
import com.wellevik.android.model.records.WinningRecordsBean;
import com.garmerel.baselib.http.api.DataResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * describe：排行榜
 */
public interface RankingApi {

    /**
     * 日收益排行榜
     */
    @FormUrlEncoded
    @POST("/api/v1/account/balance/day/rank")
    Observable<DataResponse<RankingDailyBean>> dailyBalanceRank(
            @Field("data") String paramsEncrypt);

    /**
     * 总收益排行榜
     */
    @FormUrlEncoded
    @POST("/api/v1/account/balance/total/rank")
    Observable<DataResponse<RankingDailyBean>> totalBalanceRank(
            @Field("data") String paramsEncrypt);

    /**
     * 收益排行榜获奖者
     */
    @FormUrlEncoded
    @POST("/api/v1/account/balance/rank/winner")
    Observable<DataResponse<WinningRecordsBean>> balanceWinnerRank(
            @Field("data") String paramsEncrypt);
}
