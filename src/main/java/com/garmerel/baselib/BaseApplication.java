/*
 * Holds process-wide state in static fields that are set when the Application is created: the app
 * context, a Handler made on the main thread, a key-value extras map and a device serial read
 * once. Lifecycle callbacks registered in onCreate count created and started activities, and the
 * started count answers isInForeground. A separate activity stack is filled only by explicit
 * pushActivity and removeActivity calls, not by the callbacks, and the lookup and finish helpers
 * walk that stack. Until onCreate has run, the static getters return null or "".
 */
package com.garmerel.baselib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.garmerel.baselib.http.api.ApiErrorCallback;
import com.garmerel.baselib.util.AppUtils;
import com.garmerel.baselib.util.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

public class BaseApplication extends Application {
    protected static BaseApplication sInstance = null;

    @SuppressLint({"StaticFieldLeak"})
    protected static Context sAppContext = null;
    protected static Handler sMainHandler = null;
    private static int sCreatedCount = 0;
    private static int sStartedCount = 0;
    private static Map<String, Object> sExtras = null;
    private static String sDeviceId = "";
    protected static Stack<Activity> sActivityStack;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        sAppContext = getApplicationContext();
        // Application.onCreate runs on the main thread, so this Handler uses the main looper and
        // work posted to it runs on the UI thread.
        sMainHandler = new Handler();
        // The map is created here, so putExtra and getExtra work only after onCreate; a repeated
        // key replaces the old value and an absent key reads as null.
        sExtras = new HashMap();
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Start and stop calls pair up per activity, so during a switch A starts (1), B
                // starts (2) and A stops (1), and the app still counts as in the foreground.
                BaseApplication.sStartedCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                BaseApplication.sCreatedCount--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                BaseApplication.sCreatedCount++;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                BaseApplication.sStartedCount++;
            }
        });
        // This runs after the callbacks are registered; until it finishes, getDeviceSerial returns
        // the initial "".
        initDeviceId();
    }

    @SuppressLint({"MissingPermission"})
    private void initDeviceId() {
        sDeviceId = AppUtils.getDeviceSerial(sAppContext);
        LogUtils.debug("deviceId = " + sDeviceId);
    }

    public static BaseApplication getInstance() {
        return sInstance;
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static Handler getMainHandler() {
        return sMainHandler;
    }

    public static void putExtra(String key, Object value) {
        sExtras.put(key, value);
    }

    public static Object getExtra(String key) {
        return sExtras.get(key);
    }

    public static String getDeviceSerial() {
        return sDeviceId;
    }

    public static boolean isInForeground() {
        return sStartedCount > 0;
    }

    public static void pushActivity(Activity activity) {
        if (sActivityStack == null) {
            sActivityStack = new Stack<>();
        }
        // The activity pushed last is on top, so getTopActivity returns it, while findActivity
        // scans from the oldest entry.
        sActivityStack.add(activity);
    }

    public static void removeActivity(Activity activity) {
        if (activity != null && sActivityStack.contains(activity)) {
            sActivityStack.remove(activity);
        }
    }

    public static void finishActivities(Class<?> cls) {
        Stack<Activity> stack = sActivityStack;
        if (stack != null) {
            Iterator<Activity> it = stack.iterator();
            while (it.hasNext()) {
                Activity next = it.next();
                // The class match uses equals, so subclasses of cls are not finished; it.remove
                // drops the entry during iteration without a ConcurrentModificationException.
                if (next.getClass().equals(cls)) {
                    next.finish();
                    it.remove();
                }
            }
        }
    }

    public static Activity findActivity(Class<?> cls) {
        Iterator<Activity> it = sActivityStack.iterator();
        while (it.hasNext()) {
            Activity next = it.next();
            // When several instances of cls are on the stack, this returns the earliest pushed
            // one.
            if (next.getClass().equals(cls)) {
                return next;
            }
        }
        return null;
    }

    public static Activity getTopActivity() {
        Stack<Activity> stack = sActivityStack;
        if (stack == null || stack.size() <= 0) {
            return null;
        }
        return sActivityStack.lastElement();
    }

    /**
     * The base class supplies no callback; a subclass can override this to return one.
     */
    public ApiErrorCallback createApiErrorCallback() {
        return null;
    }
}
