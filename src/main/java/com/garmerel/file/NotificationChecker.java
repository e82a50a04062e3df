/*
 * Reports whether the user allows this app to post notifications, using the support library's
 * check that works across API levels.
 */
package com.garmerel.file;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

public class NotificationChecker {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
