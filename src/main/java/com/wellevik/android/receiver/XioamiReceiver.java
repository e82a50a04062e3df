/*
 * Handles Xiaomi push callbacks by counting arrivals and clicks as analytics events, routing
 * clicked notifications, and registering the device token. A click is routed straight to its
 * in-app target while the app is in the foreground; otherwise MainActivity is launched with the
 * raw content. A successful registration stores the regId in PushRegistrar.xiaomiToken. If a user
 * is logged in, it also sets the user account, subscribes to a topic and uploads the token to the
 * backend. The login and foreground checks both read state held by MyApplication.
 */
package com.wellevik.android.receiver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellevik.android.MyApplication;
import com.wellevik.android.main.MainActivity;
import com.wellevik.android.model.notify.NotifyBean;
import com.wellevik.android.navigation.DeepLinkRouter;
import com.wellevik.android.account.PushRegistrar;
import com.wellevik.android.api.NotificationApi;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.util.JsonUtils;
import com.garmerel.baselib.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class XioamiReceiver extends PushMessageReceiver {
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        LogUtils.debug("xiaomi onReceivePassThroughMessage");
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        LogUtils.debug("xiaomi onNotificationMessageClicked");
        if (miPushMessage == null) {
            return;
        }
        String content = miPushMessage.getContent();
        if (!TextUtils.isEmpty(content)) {
            // While the app is in the foreground the JSON is parsed here and routed directly; in
            // the background, MainActivity receives the unparsed content instead.
            if (MyApplication.isInForeground()) {
                NotifyBean notifyBean = JsonUtils.fromJson(content, NotifyBean.class);
                // If parsing yields null nothing is opened, but the click is still counted below.
                if (notifyBean != null) {
                    DeepLinkRouter.navigate(context, notifyBean.getJumpType(), notifyBean.getJumpLink(),notifyBean.getTitle());
                }
            } else {
                // FLAG_ACTIVITY_NEW_TASK is needed because the context here is not an Activity;
                // "from" and "content" carry the source and raw JSON to MainActivity.
                context.startActivity(new Intent(context, MainActivity.class)
                        .putExtra("from", "xiaomi")
                        .putExtra("content", content)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            // Logged for any non-empty content, whichever branch ran and whether or not parsing
            // succeeded.
            MobclickAgent.onEvent(context,"push_click_from_xiaomi");
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        LogUtils.debug("xiaomi onNotificationMessageArrived");
        if (miPushMessage == null) {
            return;
        }
        // Counted for every non-null message; the message body is not inspected.
        MobclickAgent.onEvent(context,"receive_push_from_xiaomi");
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        LogUtils.debug("xiaomi onNotificationMessageArrived");
    }

    @SuppressLint("CheckResult")
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        String regId = null;
        // The regId is the first command argument; it stays null when the argument list is missing
        // or empty.
        if (arguments != null && arguments.size() > 0) {
            regId = arguments.get(0);
        }
        if ("register".equals(command)) {
            // A result code of 0 means success; on any other code nothing is stored or uploaded.
            if (miPushCommandMessage.getResultCode() == 0) {
                // 注册成功
                LogUtils.debug("xiaomi regId = " + regId);
                // Stored before the login check, so the token is kept even when no user is logged
                // in.
                PushRegistrar.xiaomiToken = regId;
                if (MyApplication.isLoggedIn()) {
                    String TOPIC = "cashgo";
                    // Binds the logged-in user's id as the push account and subscribes to the
                    // fixed topic.
                    MiPushClient.setUserAccount(context, MyApplication.getUserInfo().getUserId(), null);
                    MiPushClient.subscribe(context, TOPIC, TOPIC);

                    // 绑定到自己的服务器
                    ParamsBuilder paramsBuilder = new ParamsBuilder();
                    paramsBuilder.put("userId", MyApplication.getUserInfo().getUserId());
                    paramsBuilder.put("registrationToken", regId);
                    // Platform is 3 here, while the FCM token upload sends 1.
                    paramsBuilder.put("platform",3);
                    // Posts userId, token and platform to the notification binding endpoint;
                    // neither subscribe handler acts on the outcome.
                    ServiceFactory.create(NotificationApi.class)
                            .bindNotification(paramsBuilder.build())
                            .compose(RxTransformers.transformer())
                            .subscribe(XioamiReceiver::onRegisterSuccess, XioamiReceiver::onRegisterError);
                }
            }
        }
    }

    private static void onRegisterSuccess(Object o) throws Exception{

    }

    private static void onRegisterError(Throwable throwable) throws Exception {

    }
}
