package com.wellevik.android.api;

import com.wellevik.android.model.winners.GashBean;
import com.wellevik.android.model.withdraw.ProductListBean;
import com.wellevik.android.model.withdraw.WithdrawListBean;
import com.garmerel.baselib.http.api.DataResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * describe：提现
 */
public interface WithdrawApi {

    /**
     * 全部提现列表
     */
    @FormUrlEncoded
    @POST("/api/v1/withdraw/all/list")
    Observable<DataResponse<GashBean>> allWithdrawList(
            @Field("data") String paramsEncrypt);


    /**
     * 用户提现(历史记录)
     */
    @FormUrlEncoded
    @POST("/api/v1/withdraw/list")
    Observable<DataResponse<WithdrawListBean>> withdrawList(@Field("data") String paramsEncrypt);

    /**
     * 邀请金额提现
     */
    @FormUrlEncoded
    @POST("/api/v1/withdraw/inviteAmount")
    Observable<DataResponse<WithdrawListBean>> inviteAmountWithdraw(@Field("data") String paramsEncrypt);

    /**
     * 现金提现
     */
    @FormUrlEncoded
    @POST("/api/v1/withdraw/cash")
    Observable<DataResponse<WithdrawListBean>> cashWithdraw(
            @Field("data") String paramsEncrypt);

    /**
     * 提现列表
     */
    @FormUrlEncoded
    @POST("/api/v1/withdraw/product/list")
    Observable<DataResponse<ProductListBean>> withdrawProductList(
            @Field("data") String paramsEncrypt);
}
