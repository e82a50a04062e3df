package com.wellevik.android.data;

import com.wellevik.android.config.AppConfig;
import com.wellevik.android.model.ConfigBean;

/**
 * 全局数据
 */
public class GlobalData {
    public static boolean showFreeToken = true;

    public static ConfigBean getConfig() {
        return AppConfig.getConfig();
    }
}
