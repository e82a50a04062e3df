/*
 * Supplies device identifiers: the raw ANDROID_ID, a build fingerprint string, a UUID kept in the
 * private preferences file device_uuid, and the Google advertising ID. getDeviceId generates the
 * UUID once from ANDROID_ID and the build info, then returns the stored copy. getAdvertisingId
 * falls back to that UUID when no advertising ID can be read.
 */
package com.garmerel.baselib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Random;
import java.util.UUID;

public class DeviceUtils {
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

    }

    public static String getBuildInfo() {
        // Joins five Build fields with slashes, as brand/product/device/id/incremental; only its
        // hashCode feeds the UUID.
        return new StringBuffer().append(Build.BRAND).append("/").append(Build.PRODUCT)
                .append("/").append(Build.DEVICE).append("/").append(Build.ID)
                .append("/").append(Build.VERSION.INCREMENTAL).toString();
    }

    /**
     * Return pseudo unique ID
     *
     * @return ID
     */
    public static String getDeviceId(Context context) {
        String uuid = loadUuid(context);
        if (TextUtils.isEmpty(uuid)) {
            // Saved with apply, so the write is asynchronous; later calls read the stored value
            // instead of generating a new one.
            uuid = generateUuid(context);
            saveUuid(context, uuid);
        }
        return uuid;
    }

    private static String generateUuid(Context context) {
        String androidId = getAndroidId(context);
        // 这个特定的ANDROID_ID被许多设备共用, 它和取不到的情况都换成随机数
        if (androidId == null || "9774d56d682e549c".equals(androidId)) {
            Random r = new Random();
            // Three random ints in hex are concatenated without padding, so the length of the
            // string varies.
            androidId = Integer.toHexString(r.nextInt())
                    + Integer.toHexString(r.nextInt())
                    + Integer.toHexString(r.nextInt());
        }
        // Each 32-bit hashCode is sign-extended to a long: hash 1 gives high bits
        // 00000000-0000-0001, and hash -1 gives ffffffff-ffff-ffff.
        UUID uuid = new UUID(androidId.hashCode(), getBuildInfo()
                .hashCode());
        return uuid.toString();
    }


    private static void saveUuid(Context context, String uuid) {
        SharedPreferences preference = context.getSharedPreferences("device_uuid",
                Context.MODE_PRIVATE);
        preference.edit().putString("uuid", uuid).apply();
    }

    @Nullable
    private static String loadUuid(Context context) {
        SharedPreferences preference = context.getSharedPreferences("device_uuid",
                Context.MODE_PRIVATE);
        return preference.getString("uuid", null);
    }
    /**
     * 获取GoogleAdId
     *
     * @param context
     * @return
     */
    public static String getAdvertisingId(Context context) {
        AdvertisingIdClient.Info adInfo = null;
        String advertisingId = "";
        try {
            // Reading the ID blocks on Google Play services and fails on the main thread. Every
            // failure, including a null result, lands in the catch and leaves the empty string.
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
            advertisingId = adInfo.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(advertisingId)) {
            // An empty or unreadable advertising ID is replaced by the stored device UUID.
            advertisingId = getDeviceId(context);
        }
        return advertisingId;
    }
}
