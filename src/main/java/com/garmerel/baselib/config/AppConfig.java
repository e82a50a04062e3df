package com.garmerel.baselib.config;

import com.garmerel.baselib.BaseApplication;

public class AppConfig {
    public static boolean sDebugEnabled = true;
    public static String sInvalidMarker = "invalid";
    public static int sThumbWidth = 180;
    public static int sThumbHeight = 180;
    public static int sThumbSize = 180;
    protected static String sTempDirName = "temp";
    protected static String sCacheDirName = "cache";
    protected static String sHttpDirName = "http";
    protected static String sImageDirName = "image";

    public static String getHttpCacheDir() {
        return BaseApplication.getAppContext().getCacheDir() + "/" + sHttpDirName;
    }
}
