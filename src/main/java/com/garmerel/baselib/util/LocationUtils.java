/*
 * Works out the device's country from three sources: the default locale, the SIM card and
 * reverse-geocoded coordinates. getLocationMap picks an enabled provider, returns the most
 * accurate last known position as a latitude/longitude map, and registers a listener that keeps
 * overwriting the shared static cachedLocation. getCountryCode passes that map to the geocoder,
 * compares the three codes and logs an analytics event for the branch it takes. The static
 * listener field lets each call replace the listener an earlier call registered.
 */
package com.garmerel.baselib.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LocationUtils {

    /**
     * 国家地区 代码
     * @return
     */
    public static String getLocaleCountry() {
        // Locale country codes are conventionally upper case, such as US, and may be empty;
        // callers lowercase them before returning.
        String countryCode = Locale.getDefault().getCountry();
        LogUtils.info("语言国家地区代码 ： " + countryCode.toLowerCase());
        return countryCode;
    }

    public static String getSimCountry(Context context) {

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Empty when no SIM is present, in which case it matches the locale code only if that is
        // empty too.
        String simCountryIso = tm.getSimCountryIso();
        LogUtils.info("sim 卡  国别  ： " + simCountryIso);
        return simCountryIso;
    }
    /**
     * Shared between getLocationMap and its listener and kept across calls, so a later call can
     * return a position the listener stored after an earlier call.
     */
    static Map<String,String> cachedLocation;
    static LocationListener locationListener;
    public static Map<String, String> getLocationMap(final Context context) {

        // Get LocationManager object
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        List<String> providers=locationManager.getProviders(true);

        String provider;

        // The GPS-over-network preference applies only to live updates; the returned last position
        // may come from any enabled provider.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            LogUtils.info("No location provider is available");
            return null;
        }

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        // If no last position exists, cachedLocation keeps whatever an earlier call or the
        // listener stored, which is null on the very first call.
        Location location =getBestLastLocation(locationManager, context);
        if (location != null) {
            // convert the location object into a map
            cachedLocation = locationToMap(location, context);
        }
        // one listener keeps the location fresh: the one an earlier call registered goes
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        // This overload delivers updates on the calling thread's Looper, so the caller's thread
        // needs one.
        locationManager.requestLocationUpdates(
                provider,
                3000,   // 3-second interval.
                1,     // 1 meter.
                locationListener = new LocationListener() {
                    public void onLocationChanged(Location location) {
                        // Called when a new location is found by the location provider.
                        cachedLocation = locationToMap(location, context);
                    }

                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    public void onProviderEnabled(String provider) {
                    }

                    public void onProviderDisabled(String provider) {
                    }
                });
        // Returns the value as it stands now; the listener's later updates show up only in later
        // calls.
        return cachedLocation;
    }

    public static Map<String, String> locationToMap(Location location, Context context) {
        Map<String, String> map = new HashMap<>();
        // Coordinates are stored as decimal strings, and getCountryCode parses them back with
        // Double.valueOf.
        map.put("longitude", "" + location.getLongitude());
        map.put("latitude", "" + location.getLatitude());
        LogUtils.info("location------>经度为："+map.get("longitude")+"纬度为:"+map.get("latitude"));
        return map;
    }


    public static Location getBestLastLocation(LocationManager locationManager, Context context) {
        Location result = null;
        List<String> matchingProviders =locationManager. getProviders(true);
        // we go through the list of providers and keep the most accurate last location
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        for (String provider : matchingProviders) {
            // try to get a last location, and log it
            @SuppressWarnings("ResourceType")
            Location possiblyNextBestLocation = locationManager.getLastKnownLocation(provider);
            LogUtils.debug("last known location, provider: %s, location: %s" + provider + possiblyNextBestLocation);
            // if the location was received, and the new one is more accurate than the one we have,
            // then use it
            if (possiblyNextBestLocation != null && (result == null || possiblyNextBestLocation.getAccuracy() < result.getAccuracy())) {
                result = possiblyNextBestLocation;
                LogUtils.debug("found best last known location: %s" + provider + possiblyNextBestLocation);
            }
        }
        if (result == null) {
           return null;
        }
        return result;
    }

    public static String getCountryFromCoordinates(Context context, double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> locationAddress;

        try {

            // Asks for at most one address; the geocoder throws IOException when the lookup fails.
            locationAddress = geocoder.getFromLocation(latitude, longitude, 1);
            if (locationAddress != null && !locationAddress.isEmpty()) {
                LogUtils.info("经纬度国家码："+ locationAddress.get(0).getCountryCode().toLowerCase());
                return locationAddress.get(0).getCountryCode().toLowerCase();
            }
        } catch (IOException e) {
            // A failure gives an empty string and no match gives null; getCountryCode treats both
            // as missing through isEmpty.
            return "";
        }
        return null;
    }


    /**
     * 1.获取sim卡的国家
     * 2.通过 经纬度  获取
     * 3.对比两个值是否一致
     */
    public static String getCountryCode(Context context) {
        try {
            String countryCode = "";
            Map<String, String> map = LocationUtils.getLocationMap(context);
            if (map != null) {
                LogUtils.info(" location " + map);
                double latitude = Double.valueOf(map.get("latitude"));
                double longitude = Double.valueOf(map.get("longitude"));
                countryCode = LocationUtils.getCountryFromCoordinates(context, latitude, longitude);
            }

            // Trace: with locale FR, SIM de and coordinates fr, this test fails, the next branch
            // matches and fr is returned. With coordinates de instead, the third branch returns
            // de. If all three differ, the locale wins. If the locale and SIM codes are both
            // empty, this branch matches and returns an empty string.
            if (LocationUtils.getLocaleCountry().equalsIgnoreCase(LocationUtils.getSimCountry(context))) {
                MobclickAgent.onEvent(context,"event_location_language");
                return LocationUtils.getLocaleCountry().toLowerCase();
            } else if (!TextUtils.isEmpty(countryCode) && LocationUtils.getLocaleCountry().equalsIgnoreCase(countryCode)) {
                MobclickAgent.onEvent(context,"event_location_coordinate_system");
                return LocationUtils.getLocaleCountry().toLowerCase();
            }else if (!TextUtils.isEmpty(countryCode) && LocationUtils.getSimCountry(context).equalsIgnoreCase(countryCode)) {
                MobclickAgent.onEvent(context,"event_location_SimCard");
                return LocationUtils.getSimCountry(context).toLowerCase();
            }
            MobclickAgent.onEvent(context,"event_location_language");
            return LocationUtils.getLocaleCountry().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            MobclickAgent.onEvent(context,"event_location_default");
            // Any exception in the chain, such as a null location service or an unparsable
            // coordinate, logs the default event and returns cn.
            return "cn";
        }
    }
}
