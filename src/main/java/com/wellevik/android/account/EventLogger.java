/*
 * Sends event reports to the server through a single shared instance created on first use.
 * reportEvent runs only for a logged-in user and packs user id, event type, status, device model,
 * OS release, a network label and app version into one request. reportAdClick sends just a type to
 * the video ad API. Both subscribe asynchronously, ignore the success result and print any error.
 */
package com.wellevik.android.account;

import android.content.Context;

import com.wellevik.android.MyApplication;
import com.wellevik.android.api.SystemApi;
import com.wellevik.android.api.VideoAdApi;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.util.AppUtils;
import com.garmerel.baselib.util.NetworkUtils;
import com.garmerel.file.StringUtils;

public class EventLogger {

    private static EventLogger instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static EventLogger getInstance() {
        if (instance == null) {
            instance = new EventLogger();
        }
        return instance;
    }

    private EventLogger() {

    }

    public void reportEvent(Context context, int eventType, int status) {
        // When no user is logged in nothing is sent and no error is raised, since the request
        // needs the user id.
        if (!MyApplication.isLoggedIn()) {
            return;
        }

        int networkType = NetworkUtils.getNetworkType(context);

        String network = null;
        // Maps the numeric type to a label: 1 gives "WIFI", and 2, 3 and 4 give "2G", "3G" and
        // "4G". Any other value leaves network null, and that null is still put into the params.
        switch (networkType) {
            case 4:
                network = "4G";
                break;
            case 3:
                network = "3G";
                break;
            case 2:
                network = "2G";
                break;
            case 1:
                network = "WIFI";
                break;
            default:
                break;
        }

        ParamsBuilder params = new ParamsBuilder();
        params.put("userId", MyApplication.getUserInfo().getUserId());
        params.put("eventType", eventType);
        params.put("status", status);
        params.put("model", StringUtils.sanitize(android.os.Build.MODEL));
        params.put("systemVersion", StringUtils.sanitize(android.os.Build.VERSION.RELEASE));
        params.put("network", network);
        params.put("appVersion", AppUtils.getVersionName(context));
        // The call returns at once; the response is handled later by the two method references
        // passed to subscribe.
        ServiceFactory.create(SystemApi.class)
                .reportAdEvent(params.build())
                .compose(RxTransformers.transformer())
                .subscribe(EventLogger::onEventResponse, this::logError);
    }

    /**
     * Success handler for reportEvent; the response body is not read.
     */
    private static void onEventResponse(Object result) throws Exception {
    }

    private void logError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Unlike reportEvent, this sends without checking login state and carries only the type.
     */
    public void reportAdClick(int type) {
        ParamsBuilder params = new ParamsBuilder();
        params.put("type", type);

        ServiceFactory.create(VideoAdApi.class)
                .reportAdClick(params.build())
                .compose(RxTransformers.transformer())
                .subscribe(EventLogger::onAdClickResponse, this::logError);
    }

    private static void onAdClickResponse(Object result) throws Exception {
    }
}
