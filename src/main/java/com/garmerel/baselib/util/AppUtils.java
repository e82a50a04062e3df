/*
 * Static Android helpers for app and device details: version name, package name and a device id
 * string. It also has a tolerant version-string comparison and a method that opens a URL with an
 * ACTION_VIEW intent. Package lookups catch every exception and return a fallback value instead of
 * throwing.
 */
package com.garmerel.baselib.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

public class AppUtils {


    public static String getVersionName(Context context) {
        // Stays "" if the package lookup throws.
        String versionName = "";
        try {

            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * return a negative value if vs1 < vs2
     * <br>0 if vs1 = vs2
     * <br>a positive value if vs1 > vs2
     **/
    public static int compareVersions(String vs1, String vs2) {
        // A null version sorts before any non-null one, and two nulls are equal.
        if (vs1 == null && vs2 == null)
            return 0;
        if (vs1 == null)
            return -1;
        if (vs2 == null)
            return 1;
        // Splits on runs of non-alphanumeric characters, so "1.10-beta" becomes ["1", "10",
        // "beta"].
        String[] ss1 = vs1.split("[^a-zA-Z0-9]+");
        String[] ss2 = vs2.split("[^a-zA-Z0-9]+");

        System.out.println(ss1.toString());
        int size = Math.min(ss1.length, ss2.length);
        // The loop runs up to size inclusive so that reaching the end of the shorter array is
        // seen. For "1.2" vs "1.2.3", at i = 2 ss1 is exhausted, giving -1.
        for (int i = 0; i <= size; i++) {
            if (i == ss1.length)
                return (i == ss2.length) ? 0 : -1;
            if (i == ss2.length)
                return 1;
            // A segment that is not a number keeps MAX_VALUE, so it ranks above any number. For
            // "1.2" vs "1.a", this gives 2 - MAX_VALUE, a negative result.
            int n1 = Integer.MAX_VALUE;
            int n2 = Integer.MAX_VALUE;
            try {
                n1 = Integer.parseInt(ss1[i]);
            } catch (Exception e) {
            }
            try {
                n2 = Integer.parseInt(ss2[i]);
            } catch (Exception e) {
            }
            if (n1 != n2)
                return n1 - n2;
            // Breaks ties between segments with equal numbers but different text. "01" and "1"
            // both parse to 1, yet "01" sorts first.
            int rs = ss1[i].compareTo(ss2[i]);
            if (rs != 0)
                return rs;
        }
        return 0;
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(url));
        context.startActivity(intent);
    }


    /**
     * 获取设备串号
     *
     * @return 串号
     */
    public static String getDeviceSerial(Context context) {
        String serial;
        serial = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Joins ANDROID_ID and Build.SERIAL directly, with no separator.
        serial += Build.SERIAL;
        return serial;
    }
    /**
     * 获取包名
     * @param context
     * @return
     */
    public static String getAppPackageName(Context context) {
        // Returned when the lookup throws or yields an empty package name.
        String packageName = "failed";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (!TextUtils.isEmpty(packageInfo.packageName))
                packageName = packageInfo.packageName;
        }catch (Exception e){
            e.printStackTrace();
        }

        return packageName;
    }

}
