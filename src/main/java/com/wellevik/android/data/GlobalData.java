/*
 * Holds one process-wide flag, showFreeToken, which starts true.
 */
package com.wellevik.android.data;

/**
 * 全局数据
 */
public class GlobalData {
    public static boolean showFreeToken = true;
}
