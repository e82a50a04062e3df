/*
 * Static file locations: a download folder in the app cache with the update APK inside it, a
 * share-image path on external storage, and one boolean feature switch. The values are computed
 * once, when the class first loads.
 */
package com.wellevik.android.config;

import android.os.Environment;

import com.garmerel.baselib.BaseApplication;

/**
 * 文件路径
 */
public class AppPaths {
    /**
     * The application context must already exist when this class is first used.
     */
    public static String downloadDir = BaseApplication.getAppContext().getCacheDir() + "/download";
    public static String apkPath = downloadDir + "/update.apk";
    public static String shareImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cash_go/share_img.jpg";
    public static boolean applovinEnabled = true;
}
