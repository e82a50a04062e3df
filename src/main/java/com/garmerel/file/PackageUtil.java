/*
 * Queries the package manager: whether a package is installed, and whether a given package owns
 * the activity chosen by default for the home intent.
 */
package com.garmerel.file;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

public class PackageUtil {

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // The lookup throws NameNotFoundException for an unknown package, and that becomes
            // false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 该应用是否为默认桌面
     */
    public static boolean isDefaultLauncher(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Only a match on the resolved activity's package counts; a null result or missing
        // activity info gives false.
        return info != null && info.activityInfo != null && packageName.equals(info.activityInfo.packageName);
    }
}
