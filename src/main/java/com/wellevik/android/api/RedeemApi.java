package com.wellevik.android.api;

import com.wellevik.android.model.winners.ProductBean;
import com.wellevik.android.model.winners.WinnersBean;
import com.garmerel.baselib.http.api.DataResponse;

import io.reactivex.k;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RedeemApi {

    /**
     * 兑换列表
     */
    @FormUrlEncoded
    @POST("/api/v1/redeem/exchange/list")
    k<DataResponse<WinnersBean>> exchangeList(
            @Field("data") String paramsEncrypt);

    /**
     * 兑换商品列表
     */
    @FormUrlEncoded
    @POST("/api/v1/redeem/product/list")
    k<DataResponse<ProductBean>> redeemProductList(
            @Field("data") String paramsEncrypt);

    /**
     * 兑换
     */
    @FormUrlEncoded
    @POST("/api/v1/redeem/exchange")
    k<DataResponse<ProductBean>> exchange(
            @Field("data") String paramsEncrypt);

}
