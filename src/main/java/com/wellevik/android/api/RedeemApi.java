/*
 * Retrofit service for redemption: it lists past exchanges as WinnersBean, lists redeemable
 * products, and submits an exchange, each as a form POST whose single field is data.
 */
package com.wellevik.android.api;

import com.wellevik.android.model.winners.ProductBean;
import com.wellevik.android.model.winners.WinnersBean;
import com.garmerel.baselib.http.api.DataResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * exchange parses its reply as ProductBean, the same type as the product list. Its slash-prefixed
 * path, like the others here, resolves from the host root.
 */
public interface RedeemApi {

    /**
     * 兑换列表
     */
    @FormUrlEncoded
    @POST("/api/v1/redeem/exchange/list")
    Observable<DataResponse<WinnersBean>> exchangeList(
            @Field("data") String paramsEncrypt);

    /**
     * 兑换商品列表
     */
    @FormUrlEncoded
    @POST("/api/v1/redeem/product/list")
    Observable<DataResponse<ProductBean>> redeemProductList(
            @Field("data") String paramsEncrypt);

    /**
     * 兑换
     */
    @FormUrlEncoded
    @POST("/api/v1/redeem/exchange")
    Observable<DataResponse<ProductBean>> exchange(
            @Field("data") String paramsEncrypt);

}
