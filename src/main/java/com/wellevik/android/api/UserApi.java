/*
 * Retrofit service for accounts. Social-media login, AccountKit login and AccountKit registration
 * all reply with a Login; the other calls read and write user detail, log out, and finish the
 * newcomer task.
 */
package com.wellevik.android.api;

import com.wellevik.android.model.account.Login;
import com.wellevik.android.model.account.UserDetail;
import com.garmerel.baselib.http.api.DataResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getUserDetail and logout are GETs carrying data as a query parameter; the rest are form-encoded
 * POSTs. logout and finishNewHand parse their reply as UserDetail, while setUserDetail leaves its
 * payload untyped. Paths have no leading slash, so they sit under the base URL's path.
 */
public interface UserApi {

    /**
     * 社交媒体登录
     */
    @FormUrlEncoded
    @POST("api/v1/user/socialmedia/login")
    Observable<DataResponse<Login>> socialMediaLogin(@Field("data") String paramsEncrypt);

    /**
     * AccountKit登录
     */
    @FormUrlEncoded
    @POST("api/v1/user/accountkit/direct/login")
    Observable<DataResponse<Login>> accountKitDirectLogin(@Field("data") String paramsEncrypt);

    /**
     * AccountKit注册
     */
    @FormUrlEncoded
    @POST("api/v1/user/accountkit/register")
    Observable<DataResponse<Login>> accountKitRegister(@Field("data") String paramsEncrypt);

    /**
     * 设置用户信息
     */
    @FormUrlEncoded
    @POST("api/v1/user/setUserDetail")
    Observable<DataResponse<Object>> setUserDetail(@Field("data") String paramsEncrypt);

    /**
     * 获得用户信息
     */
    @GET("api/v1/user/getUserDetail")
    Observable<DataResponse<UserDetail>> getUserDetail(@Query("data") String paramsEncrypt);

    /**
     * 登出
     */
    @GET("api/v1/user/logout")
    Observable<DataResponse<UserDetail>> logout(@Query("data") String paramsEncrypt);

    /**
     * 完成新手任务
     */
    @FormUrlEncoded
    @POST("api/v1/user/finish/newhand")
    Observable<DataResponse<UserDetail>> finishNewHand(@Field("data") String paramsEncrypt);

}
