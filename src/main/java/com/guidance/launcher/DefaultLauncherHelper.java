/*
 * Helpers for the default home app. One checks whether this app's package owns the activity
 * resolved for the home intent. The other clears the default choices this package has stored. A
 * public static flag records whether the guidance notification is showing.
 */
package com.guidance.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

/**
 * 默认桌面相关
 */
public class DefaultLauncherHelper {
    // 引导通知是否在显示
    public static boolean notificationShown;

    /**
     * 当前默认桌面是否为本应用
     */
    public static boolean isCurrentHomeSelf(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // A null result or missing activity info counts as not being the home app.
        return info != null && info.activityInfo != null && context.getPackageName().equals(info.activityInfo.packageName);
    }

    /**
     * 清除本应用记住的默认选择，下次按Home键时重新弹出桌面选择框
     */
    public static void resetLastChosen(Context context) {
        // Clears only the defaults stored for this package; if another app is the default home
        // app, its choice stays.
        context.getPackageManager().clearPackagePreferredActivities(context.getPackageName());
    }
}
