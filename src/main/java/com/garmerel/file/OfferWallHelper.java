/*
 * Wraps the Fyber SDK for the offer wall in two ways: launchOfferWall starts the SDK with the app
 * id, the current user's id from MyApplication and a security token, while requestOffers asks for
 * offers inside the app. The callback from createOfferCallback only logs errors, and when offers
 * exist it starts the returned intent.
 */
package com.garmerel.file;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fyber.Fyber;
import com.fyber.requesters.RequestError;
import com.wellevik.android.MyApplication;
import com.garmerel.baselib.util.LogUtils;

public class OfferWallHelper {

    /**
     * 启动Fyber
     */
    public static void launchOfferWall(Activity activity,String appId,String securityToken) {
        //启动Fyber offer流程
        Fyber.with(appId, activity)
                .withUserId(MyApplication.getUserInfo().getUserId())
                .withSecurityToken(securityToken)
                .start();
    }

    /**
     * 应用内请求offer流程
     */
    public static void requestOffers(Context context) {
        com.fyber.requesters.OfferWallRequester.create(createOfferCallback(context))
                .request(context);
    }

    public static com.fyber.requesters.RequestCallback createOfferCallback(Context context) {
        return new com.fyber.requesters.RequestCallback() {
            @Override
            public void onRequestError(RequestError requestError) {
                LogUtils.info( "Something went wrong with the request: " + requestError.getDescription());
            }

            @Override
            public void onAdAvailable(Intent offerIntent) {
                LogUtils.info("Offers are available");
                // The context passed to requestOffers is held by the callback until the answer
                // arrives, then used to open the offers.
                context.startActivity(offerIntent);
            }
        };
    }

}
