// Stand-in for the AppLovin SDK (no served version has its native ads), not the real service: every ad is ready at once and has no content from a network.
package com.applovin.nativeAds;

import java.util.List;

public interface AppLovinNativeAdLoadListener {
    void onNativeAdsLoaded(List<AppLovinNativeAd> nativeAds);

    void onNativeAdsFailedToLoad(int errorCode);
}
