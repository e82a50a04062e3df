package com.wellevik.android.config;

import com.garmerel.baselib.BaseApplication;

/**
 * 文件路径
 */
public class AppPaths {
    public static String downloadDir = BaseApplication.getAppContext().getCacheDir() + "/download";
    public static String apkPath = downloadDir + "/update.apk";
    public static String shareImagePath = BaseApplication.getAppContext().getCacheDir() + "/share.png";
    public static boolean applovinEnabled = false;
}
