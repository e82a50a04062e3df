/*
 * Binds the logged-in user's push tokens to the backend through NotificationApi and subscribes the
 * device to a Firebase topic. registerTokens reads the FCM token from Firebase and the Xiaomi
 * token from the static xiaomiToken field. It sends one bindNotification request per non-empty
 * token, tagged with that token's platform code, and hands the results to the callback methods.
 */
package com.wellevik.android.account;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.wellevik.android.MyApplication;
import com.wellevik.android.api.NotificationApi;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.util.LogUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

public class PushRegistrar {

    /**
     * Xiaomi push token; while null or empty, registerTokens skips the Xiaomi binding.
     */
    public static String xiaomiToken;

    @SuppressLint("CheckResult")
    public static void registerTokens() {
        // Without a logged-in user there is no user id to bind, so no request is sent and no topic
        // is subscribed.
        if (!MyApplication.isLoggedIn()) {
            return;
        }

        // A null or empty token skips the FCM binding below.
        String fcmToken = FirebaseInstanceId.getInstance().getToken();
        if (!TextUtils.isEmpty(fcmToken)) {
            LogUtils.debug("fcm token = " + fcmToken);
            ParamsBuilder params = new ParamsBuilder();
            params.put("userId", MyApplication.getUserInfo().getUserId());
            params.put("registrationToken", fcmToken);
            params.put("platform", 1); // 1/firebase 3/xiaomi

            ServiceFactory.create(NotificationApi.class)
                    .bindNotification(params.build())
                    .compose(RxTransformers.transformer())
                    .subscribe(PushRegistrar::onFcmRegistered, PushRegistrar::onFcmError);
        }
        // subscribe
        FirebaseMessaging.getInstance().subscribeToTopic("cashgo").addOnCompleteListener(task -> {
            LogUtils.debug("fcm subscribe success");
        });

        if (!TextUtils.isEmpty(xiaomiToken)) {
            LogUtils.debug("xiaomi token = " + xiaomiToken);
            // Links the Xiaomi push account to the same user id that the server request binds.
            MiPushClient.setUserAccount(MyApplication.getAppContext(), MyApplication.getUserInfo().getUserId(), null);
            ParamsBuilder params = new ParamsBuilder();
            params.put("userId", MyApplication.getUserInfo().getUserId());
            params.put("registrationToken", xiaomiToken);
            params.put("platform", 3); // 1/firebase 3/xiaomi

            ServiceFactory.create(NotificationApi.class)
                    .bindNotification(params.build())
                    .compose(RxTransformers.transformer())
                    .subscribe(PushRegistrar::onXiaomiRegistered, PushRegistrar::onXiaomiError);
        }
    }

    /**
     * These four callbacks receive the two subscriptions' results and errors, and their bodies are
     * empty.
     */
    private static void onFcmRegistered(Object any) throws Exception {

    }

    private static void onFcmError(Throwable throwable) throws Exception {

    }

    private static void onXiaomiRegistered(Object any) throws Exception {

    }

    private static void onXiaomiError(Throwable throwable) throws Exception {

    }
}
