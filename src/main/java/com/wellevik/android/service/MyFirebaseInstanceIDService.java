/*
 * Receives FCM token refreshes and sends the new token to the backend's notification binding
 * endpoint. The upload happens only when a user is logged in, and it carries the user id and
 * platform 1. When no user is logged in, the refreshed token is only logged.
 */
package com.wellevik.android.service;

import android.annotation.SuppressLint;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.wellevik.android.MyApplication;
import com.wellevik.android.api.NotificationApi;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.util.LogUtils;

/**
 * function： Fcm
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        String token = FirebaseInstanceId.getInstance().getToken();
        LogUtils.debug("Refreshed token: " + token);
        uploadToken(token);
    }

    @SuppressLint("CheckResult")
    private void uploadToken(String token) {
        // A refresh while logged out is dropped here; the token is not kept anywhere by this
        // class.
        if (MyApplication.isLoggedIn()) {
            ParamsBuilder paramsBuilder = new ParamsBuilder();
            paramsBuilder.put("userId", MyApplication.getUserInfo().getUserId());
            paramsBuilder.put("registrationToken", token);
            paramsBuilder.put("platform",1);
            // The request result is handed to two handlers that take no action on success or
            // error.
            ServiceFactory.create(NotificationApi.class)
                    .bindNotification(paramsBuilder.build())
                    .compose(RxTransformers.transformer())
                    .subscribe(MyFirebaseInstanceIDService::onUploadSuccess, MyFirebaseInstanceIDService::onUploadError);
        }
    }

    private static void onUploadSuccess(Object o) throws Exception{
    }

    private static void onUploadError(Throwable throwable) throws Exception {
    }
}
