/*
 * Handles taps on notifications built by NotificationHelper. It reads the extras placed on the
 * click intent and records an analytics event naming the push source. It then hands the jump type,
 * link and title to DeepLinkRouter.
 */
package com.wellevik.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellevik.android.navigation.DeepLinkRouter;
import com.wellevik.android.service.NotificationHelper;
import com.garmerel.baselib.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

public class NotifyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("cc_notification_clicked".equals(action)) {
            LogUtils.debug("on notification click");
            // Missing int extras read as 0, which equals TYPE_FCM, so an intent without "type" is
            // counted as an FCM click; missing strings read as null.
            int type = intent.getIntExtra("type", 0);
            int activityType = intent.getIntExtra("action", 0);
            String url = intent.getStringExtra("url");
            String title = intent.getStringExtra("title");
            if (type == NotificationHelper.TYPE_FCM) {
                MobclickAgent.onEvent(context, "push_click_from_fcm");
            } else if (type == NotificationHelper.TYPE_XIAOMI) {
                MobclickAgent.onEvent(context, "push_click_from_xiaomi");
            }
            // Navigation runs for every intent with this action, including types that matched
            // neither event.
            DeepLinkRouter.navigate(context, activityType, url, title);
        }
    }
}
