/*
 * Posts and removes the guidance notification by an id the caller chooses, and mirrors whether it
 * is showing in DefaultLauncherHelper.notificationShown. Every post uses one fixed channel, which
 * is created first on Android 8 and later.
 */
package com.guidance.launcher;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.wellevik.android.R;

/**
 * 引导通知：提示用户如何设置默认桌面
 */
public class GuidanceNotifier {
    private static final String CHANNEL_ID = "launcher_guidance";

    public static void showNotification(Context context, int id, String title, String content) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with this id changes nothing, so this can run
            // on every call; from Android 8 on, a notification posted to a channel that does not
            // exist is not shown.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Guidance", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_notify)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
        // Set only here and cleared only in cancelNotification; a tap that auto-cancels the
        // notification leaves it true.
        DefaultLauncherHelper.notificationShown = true;
    }

    public static void cancelNotification(Context context, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(id);
        DefaultLauncherHelper.notificationShown = false;
    }
}
