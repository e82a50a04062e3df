/*
 * Starts the home-app guidance. It takes the title from the bean's offer wall, sets both
 * GuidanceFlags, posts notification 289 with instructions that name that title, and then opens the
 * system home settings.
 */
package com.guidance.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;

import com.wellevik.android.model.scratch.GuidanceBean;

/**
 * 引导用户把任务应用设为默认桌面：通知栏给出操作提示，并打开系统的默认桌面设置
 */
public class LauncherGuide {

    public static void showGuidance(Activity activity, GuidanceBean bean) {
        String title = bean.getOfferWall().getTitle();
        // The flags are set before the settings screen opens, so they already hold when this
        // activity is paused.
        GuidanceFlags.setGuideArmed(true);
        GuidanceFlags.setAgainGuideNeeded(true);
        // This same id, 289, must be passed to cancelNotification to remove the notification.
        GuidanceNotifier.showNotification(activity, 289, title,
                "Choose " + title + " and tap \"Always\" to make it your home app.");
        openHomeSettings(activity);
    }

    static void openHomeSettings(Activity activity) {
        try {
            // If no app handles ACTION_HOME_SETTINGS, the general settings screen is opened
            // instead; if that is missing too, the exception is not caught.
            activity.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
