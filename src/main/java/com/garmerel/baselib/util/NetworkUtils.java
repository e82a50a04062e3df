/*
 * Asks the connectivity service for the active network and reduces it to a yes/no availability
 * flag or a coarse 0–4 type code. Both public methods use one private lookup: isNetworkAvailable
 * passes the application context, and getNetworkType passes the caller's.
 */
package com.garmerel.baselib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.garmerel.baselib.BaseApplication;

public class NetworkUtils {

    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo(BaseApplication.getAppContext());
        return info != null && info.isConnected();
    }

    /**
     * @return 0 无网络, 1 WIFI, 2 2G, 3 3G, 4 4G
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // No active network and a network that is not yet connected both map to 0.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // The subtype is read only for networks that are not WiFi. The five listed older mobile
        // types give 2, LTE gives 4, and any subtype not listed, unknown ones included, falls
        // through to 3.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            default:
                return 3;
        }
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }
}
