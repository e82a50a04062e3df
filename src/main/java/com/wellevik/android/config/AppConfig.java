/*
 * Holds server-driven settings as public static flags plus a cached ConfigBean. save keeps the
 * bean in memory and as Gson JSON in preferences, and getConfig lazily restores it from there
 * after a restart. The flags are plain fields written by other code, except loggedIn, which
 * MyApplication keeps matched to the stored token.
 */
package com.wellevik.android.config;

import android.text.TextUtils;

import com.garmerel.baselib.BaseApplication;
import com.garmerel.baselib.util.PreferenceUtils;
import com.google.gson.Gson;
import com.wellevik.android.model.ConfigBean;

/**
 * 应用配置: 服务端下发的 ConfigBean 及各功能开关
 */
public class AppConfig {
    private static final String KEY_CONFIG = "app_config";

    // 审核开关, 来自版本信息
    public static boolean checkSwitch;
    // 审核通过后解锁金钱相关功能(余额、任务、抽奖)
    public static boolean isUnlocked = true;
    public static boolean loggedIn;

    // 功能开关
    public static boolean showCardContent = true;
    public static boolean showDollar = true;
    public static boolean dollarEnabled = true;
    public static boolean showEntries = true;
    public static boolean showHowToPlay = true;
    public static boolean rewardsEnabled = true;
    public static boolean shareEnabled = true;
    public static boolean shareAnimationEnabled = true;
    public static boolean freeTokenEnabled = true;
    public static boolean leaderboardEnabled = true;

    // 视频奖励: 是否允许观看 / 剩余观看次数 / 观看次数上限
    public static boolean adEnabled;
    public static int watchCount;
    public static int watchLimit;

    /**
     * Null until the first save or getConfig call.
     */
    private static ConfigBean sConfig;

    public static void save(ConfigBean config) {
        sConfig = config;
        PreferenceUtils.putString(BaseApplication.getAppContext(), KEY_CONFIG, new Gson().toJson(config));
    }

    public static ConfigBean getConfig() {
        if (sConfig == null) {
            String json = PreferenceUtils.getString(BaseApplication.getAppContext(), KEY_CONFIG);
            // With nothing stored, a default ConfigBean is cached, so callers get an object with
            // unset fields, for example empty page URLs.
            sConfig = TextUtils.isEmpty(json) ? new ConfigBean() : new Gson().fromJson(json, ConfigBean.class);
        }
        return sConfig;
    }

    public static boolean isVideoEnabled() {
        // Needs both the switch and at least one remaining watch. For example, adEnabled true with
        // watchCount 0 gives false.
        return adEnabled && watchCount > 0;
    }
}
