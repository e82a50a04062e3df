package com.wellevik.android.api;

import com.wellevik.android.model.invitation.HistoryBean;
import com.wellevik.android.model.invitation.HistoryNewBean;
import com.wellevik.android.model.invitation.InvitationBindBean;
import com.wellevik.android.model.invitation.InvitationInfoBean;
import com.wellevik.android.model.invitation.InviteRankBean;
import com.wellevik.android.model.invitation.ShareHistoryBean;
import com.wellevik.android.model.invitation.WheelEntity;
import com.garmerel.baselib.http.api.DataResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * describe：邀请接口
 */
public interface InvitationApi {
    /**
     * 邀请好友历史记录列表
     */
    @FormUrlEncoded
    @POST("/api/v1/invitation/history")
    Observable<DataResponse<HistoryBean>> invitationHistory(
            @Field("data") String paramsEncrypt);

    /**
     * 邀请好友历史记录列表
     */
    @FormUrlEncoded
    @POST("/api/v2/invitation/history")
    Observable<DataResponse<HistoryNewBean>> invitationHistoryV2(
            @Field("data") String paramsEncrypt);

    /**
     * 邀请用户列表
     */
    @GET("api/v2/invitation/user/list")
    Observable<DataResponse<WheelEntity>> inviteUserList(
            @Query("data") String paramsEncrypt);

    /**
     * 分享历史记录列表
     */
    @FormUrlEncoded
    @POST("/api/v1/invitation/share/list")
    Observable<DataResponse<ShareHistoryBean>> invitationShareList(
            @Field("data") String paramsEncrypt);

    /**
     * 邀请信息
     */
    @FormUrlEncoded
    @POST("/api/v2/invitation/info")
    Observable<DataResponse<InvitationInfoBean>> invitationInfoV2(
            @Field("data") String paramsEncrypt);

    /**
     * 邀请信息
     */
    @FormUrlEncoded
    @POST("/api/v1/invitation/info")
    Observable<DataResponse<InvitationInfoBean>> invitationInfo(
            @Field("data") String paramsEncrypt);

    /**
     * 绑定邀请码
     */
    @FormUrlEncoded
    @POST("/api/v1/invitation/bind/inviteCode")
    Observable<DataResponse<Object>> bindInviteCode(
            @Field("data") String paramsEncrypt);

    /**
     * 邀请总排行榜
     */
    @FormUrlEncoded
    @POST("/api/v1/invitation/total/rank")
    Observable<DataResponse<InviteRankBean>> totalInviteRank(
            @Field("data") String paramsEncrypt);

    /**
     * 是否绑定邀请码
     */
    @FormUrlEncoded
    @POST("/api/v2/invitation/isbind")
    Observable<DataResponse<InvitationBindBean>> isInvitationBound(
            @Field("data") String paramsEncrypt);
}
