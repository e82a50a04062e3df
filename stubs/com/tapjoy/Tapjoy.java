// Stand-in for the Tapjoy SDK, which no registry serves. Not the real service: it connects at once and every placement is ready at once (none while `contentAvailable` is cleared).
package com.tapjoy;

import android.app.Activity;
import android.content.Context;

import java.util.Hashtable;

public class Tapjoy {
    private static int balance;
    public static boolean contentAvailable = true;

    public static void setDebugEnabled(boolean enabled) {
    }

    public static boolean connect(Context context, String sdkKey, Hashtable<String, ?> connectFlags, TJConnectListener listener) {
        listener.onConnectSuccess();
        return true;
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(listener);
    }

    public static void onActivityStart(Activity activity) {
    }

    public static void onActivityStop(Activity activity) {
    }

    public static void awardCurrency(int amount, TJAwardCurrencyListener listener) {
        balance += amount;
        listener.onAwardCurrencyResponse("currency", balance);
    }
}
