/*
 * Retrofit service for daily-task data: every call is a form-encoded POST whose single field,
 * data, carries the caller's request string, and each reply is parsed into a DataResponse of its
 * matching bean.
 */
package com.wellevik.android.api;

import com.wellevik.android.model.dailyreward.DailyRewardTaskBean;
import com.wellevik.android.model.dailyreward.GradeClassBean;
import com.wellevik.android.model.dailyreward.LevelBean;
import com.wellevik.android.model.dailyreward.RuleBean;
import com.garmerel.baselib.http.api.DataResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Paths begin with a slash, so Retrofit resolves them from the host root and drops any path
 * segment in the base URL. No request is sent until the returned Observable is subscribed.
 */
public interface DailyTaskApi {

    /**
     * 任务列表
     */
    @FormUrlEncoded
    @POST("/api/v1/task/list")
    Observable<DataResponse<DailyRewardTaskBean>> taskList(@Field("data") String paramsEncrypt);

    /**
     * 等级列表
     */
    @FormUrlEncoded
    @POST("/api/v1/task/grade")
    Observable<DataResponse<GradeClassBean>> taskGrade(@Field("data") String paramsEncrypt);

    /**
     * 规则
     */
    @FormUrlEncoded
    @POST("/api/v1/task/rule")
    Observable<DataResponse<RuleBean>> taskRule(@Field("data") String paramsEncrypt);

    /**
     * 等级信息
     */
    @FormUrlEncoded
    @POST("/api/v1/task/level/info")
    Observable<DataResponse<LevelBean>> taskLevelInfo(@Field("data") String paramsEncrypt);
}
