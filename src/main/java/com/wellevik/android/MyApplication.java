/*
 * Application subclass that at startup sets the API base URL, registers with Xiaomi push and seeds
 * the login flag from the stored token. It also acts as a static store over PreferenceUtils for
 * the token, the cached User, balances and invite codes, all keyed by the constants below and read
 * through the base class's sAppContext. setToken keeps config.AppConfig.loggedIn in step with the
 * stored token, and backToMainActivity unwinds the base class's activity stack.
 */
package com.wellevik.android;

import android.app.Activity;
import android.text.TextUtils;

import com.garmerel.baselib.BaseApplication;
import com.garmerel.baselib.config.AppConfig;
import com.garmerel.baselib.http.api.ApiErrorCallback;
import com.garmerel.baselib.util.PreferenceUtils;
import com.wellevik.android.main.MainActivity;
import com.wellevik.android.model.account.User;
import com.wellevik.android.navigation.ApiErrorHandler;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyApplication extends BaseApplication {
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER = "user";
    private static final String KEY_TOKEN_BALANCE = "token_balance";
    private static final String KEY_DOLLAR_BALANCE = "dollar_balance";
    private static final String KEY_INVITE_CODE = "invite_code";
    private static final String KEY_SHARE_INVITE_CODE = "share_invite_code";
    private static final String KEY_COUNTRY_CODE = "country_code";

    /**
     * A cached pool creates threads on demand, reuses idle ones and has no upper bound on thread
     * count.
     */
    public static ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * In-memory copy of the stored user. getUserInfo loads it lazily and setUser replaces it.
     */
    private static User sUser;

    @Override
    public void onCreate() {
        super.onCreate();
        // A JVM system property named "api.base.url" overrides the string resource. Without that
        // property, the resource value is used.
        AppConfig.sBaseUrl = System.getProperty("api.base.url", getString(R.string.api_base_url));
        MiPushClient.registerPush(this, getString(R.string.xiaomi_app_id), getString(R.string.xiaomi_app_key));
        // Seeds the flag from the stored token so it is already correct before any setToken call.
        com.wellevik.android.config.AppConfig.loggedIn = isLoggedIn();
    }

    @Override
    public ApiErrorCallback createApiErrorCallback() {
        return new ApiErrorHandler(this);
    }

    // 用户 (静态 getUser() 与 Context.getUser() 冲突, 故名 getUserInfo)
    public static User getUserInfo() {
        // The first call reads the stored object. If nothing is stored, a blank User is cached in
        // memory, not written to preferences, so callers get an object instead of null.
        if (sUser == null) {
            sUser = PreferenceUtils.getObject(sAppContext, KEY_USER, User.class);
            if (sUser == null) {
                sUser = new User();
            }
        }
        return sUser;
    }

    public static void setUser(User user) {
        sUser = user;
        // Writes through to preferences so that getUserInfo in a later process returns the same
        // user.
        PreferenceUtils.putObject(sAppContext, KEY_USER, user);
    }

    public static void setToken(String token) {
        PreferenceUtils.putString(sAppContext, KEY_TOKEN, token);
        // A null or empty token sets loggedIn to false, so passing either one clears the flag.
        com.wellevik.android.config.AppConfig.loggedIn = !TextUtils.isEmpty(token);
    }

    public static boolean isLoggedIn() {
        // Reads preferences on each call instead of the cached config flag.
        return !TextUtils.isEmpty(PreferenceUtils.getString(sAppContext, KEY_TOKEN));
    }

    // 余额
    public static String getTokenBalance() {
        // Returns the raw stored string. RedeemRewardActivity parses it as a double before
        // comparing it with a price.
        return PreferenceUtils.getString(sAppContext, KEY_TOKEN_BALANCE);
    }

    public static void setTokenBalance(String balance) {
        PreferenceUtils.putString(sAppContext, KEY_TOKEN_BALANCE, balance);
    }

    public static String getDollarBalance() {
        return PreferenceUtils.getString(sAppContext, KEY_DOLLAR_BALANCE);
    }

    public static void setDollarBalance(String balance) {
        PreferenceUtils.putString(sAppContext, KEY_DOLLAR_BALANCE, balance);
    }

    // 邀请码
    public static String getInviteCode() {
        return PreferenceUtils.getString(sAppContext, KEY_INVITE_CODE);
    }

    public static void setInviteCode(String code) {
        PreferenceUtils.putString(sAppContext, KEY_INVITE_CODE, code);
    }

    public static String getShareInviteCode() {
        return PreferenceUtils.getString(sAppContext, KEY_SHARE_INVITE_CODE);
    }

    public static void setShareInviteCode(String code) {
        PreferenceUtils.putString(sAppContext, KEY_SHARE_INVITE_CODE, code);
    }

    public static void setCountryCode(String code) {
        PreferenceUtils.putString(sAppContext, KEY_COUNTRY_CODE, code);
    }

    /**
     * 关闭 MainActivity 之上的所有页面
     */
    public static void backToMainActivity() {
        // Pops from the top of the shared stack and finishes each activity until a MainActivity is
        // on top. If the stack holds no MainActivity, every activity is finished and the stack
        // ends empty.
        while (!sActivityStack.isEmpty() && !(sActivityStack.peek() instanceof MainActivity)) {
            Activity activity = sActivityStack.pop();
            activity.finish();
        }
    }
}
