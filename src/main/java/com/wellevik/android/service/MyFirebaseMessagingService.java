/*
 * Handles incoming FCM messages, counting each receipt as an analytics event. When the data
 * payload is non-empty, its "content" entry is parsed as NotifyBean JSON and shown as a local
 * notification through NotificationHelper with TYPE_FCM. The notification payload's body is only
 * logged.
 */
package com.wellevik.android.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.wellevik.android.model.notify.NotifyBean;
import com.garmerel.baselib.util.JsonUtils;
import com.garmerel.baselib.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * function： Fcm
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogUtils.debug("From: " + remoteMessage.getFrom());
        // Counted for every message before any payload check, including messages that show
        // nothing.
        MobclickAgent.onEvent(this,"receive_push_from_firebase");
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            LogUtils.debug("Message data payload: " + remoteMessage.getData());
            String content = remoteMessage.getData().get("content");
            NotifyBean notifyBean = JsonUtils.fromJson(content, NotifyBean.class);
            // Only a successfully parsed NotifyBean leads to a notification; otherwise the message
            // is dropped after logging.
            if (notifyBean != null) {
                NotificationHelper.show(this,notifyBean,NotificationHelper.TYPE_FCM);
            }
        }
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // No notification is built from this payload here; only its body is logged.
            LogUtils.debug("Message Notification Body: " + remoteMessage.getNotification().getBody());

        }

    }
}
