// Stand-in for the AppLovin SDK (no served version has its native ads), not the real service: every ad is ready at once and has no content from a network.
package com.applovin.nativeAds;

import android.content.Context;

import com.applovin.sdk.AppLovinPostbackListener;

public class AppLovinNativeAd {
    private int number;

    AppLovinNativeAd(int number) {
        this.number = number;
    }

    // no image: the stand-in loads nothing from a network
    public String getImageUrl() {
        return null;
    }

    public String getTitle() {
        return "Ad " + number;
    }

    public String getDescriptionText() {
        return "Native ad " + number;
    }

    public String getCtaText() {
        return "Open";
    }

    // the stand-in ad has no click target
    public void launchClickTarget(Context context) {
    }

    public void trackImpression(AppLovinPostbackListener listener) {
        listener.onPostbackSuccess("");
    }
}
