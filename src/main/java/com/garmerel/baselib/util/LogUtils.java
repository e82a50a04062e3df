/*
 * Debug and info logging, gated by AppConfig.sDebugEnabled, with fixed tags and a "========"
 * prefix on each message.
 */
package com.garmerel.baselib.util;

import android.util.Log;

import com.garmerel.baselib.config.AppConfig;

public class LogUtils {


    public static void debug(String msg) {
        if (AppConfig.sDebugEnabled) {
            Log.d("dddd", "========" + msg);
        }
    }

    public static void info(String msg) {
        if (AppConfig.sDebugEnabled) {
            Log.i("iiii", "========" + msg);
        }
    }
}
