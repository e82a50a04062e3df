// Stand-in for the AppLovin SDK (no served version has its native ads), not the real service: every ad is ready at once and has no content from a network.
package com.applovin.nativeAds;

import java.util.ArrayList;
import java.util.List;

public class AppLovinNativeAdService {

    public void loadNativeAds(int count, AppLovinNativeAdLoadListener listener) {
        List<AppLovinNativeAd> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(new AppLovinNativeAd(i + 1));
        }
        listener.onNativeAdsLoaded(ads);
    }
}
