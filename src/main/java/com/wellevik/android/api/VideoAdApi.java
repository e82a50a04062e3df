/*
 * Retrofit service for rewarded video ads: it reads play status, claims the reward for a watched
 * video and reports ad clicks, all as form POSTs with one data field.
 */
package com.wellevik.android.api;

import com.wellevik.android.model.ads.VideoRewards;
import com.wellevik.android.model.ads.VideoStatus;
import com.garmerel.baselib.http.api.DataResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * reportAdClick posts to a path under task rather than ad, and like the other relative paths it
 * resolves under the base URL's own path.
 */
public interface VideoAdApi {
    /**
     * 激励视频播放状态
     */
    @FormUrlEncoded
    @POST("api/v1/ad/video/status")
    Observable<DataResponse<VideoStatus>> videoStatus(@Field("data") String paramsEncrypt);

    /**
     * 观看激励视频的奖励
     */
    @FormUrlEncoded
    @POST("api/v1/ad/video/watch")
    Observable<DataResponse<VideoRewards>> videoWatch(@Field("data") String paramsEncrypt);

    /**
     * 上报广告点击
     */
    @FormUrlEncoded
    @POST("api/v1/task/adclick")
    Observable<DataResponse<Object>> reportAdClick(@Field("data") String paramsEncrypt);
}
