package com.wellevik.android.api;

import com.wellevik.android.model.system.BannerList;
import com.wellevik.android.model.system.VersionData;
import com.garmerel.baselib.http.api.DataResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * describe：系统
 */
public interface SystemApi {

    /**
     * 版本判断
     */
    @FormUrlEncoded
    @POST("api/v1/system/version/info")
    Observable<DataResponse<VersionData>> checkVersion(@Field("data") String paramsEncrypt);

    /**
     * 获取版本
     */
    @GET("api/v1/system/version/info")
    Observable<DataResponse<VersionData>> getVersionInfo(@Query("data") String paramsEncrypt);


    /**
     * 上报广告事件
     */
    @FormUrlEncoded
    @POST("/api/v1/ad/report")
    Observable<DataResponse<Object>> reportAdEvent(
            @Field("data") String paramsEncrypt);


    /**
     * 轮播列表
     */
    @GET("api/v1/system/banner/list")
    Observable<DataResponse<BannerList>> getBannerList(@Query("data") String paramsEncrypt);

    /**
     * 分享任务
     */
    @FormUrlEncoded
    @POST("api/v1/task/share")
    Observable<DataResponse<Object>> shareTask(@Field("data") String paramsEncrypt);
}
