/*
 * Holds mutable static settings (debug flag, base URL, timeouts and directory names) that any code
 * can read or overwrite.
 */
package com.garmerel.baselib.config;

import com.garmerel.baselib.BaseApplication;

public class AppConfig {
    public static boolean sDebugEnabled = true;
    public static String sBaseUrl = "invalid";
    public static int sConnectTimeout = 180;
    public static int sReadTimeout = 180;
    public static int sWriteTimeout = 180;
    protected static String sTempDirName = "temp";
    protected static String sCacheDirName = "cache";
    protected static String sHttpDirName = "http";
    protected static String sImageDirName = "image";

    public static String getHttpCacheDir() {
        // Builds "<app cache dir>/http" from the context that BaseApplication sets in onCreate, so
        // it needs onCreate to have run.
        return BaseApplication.getAppContext().getCacheDir() + "/" + sHttpDirName;
    }
}
