/*
 * Keeps one shared manager that preloads AppLovin rewarded videos for slots 1 to 5 and native ads
 * shown as text banners for slots 6 and 9, each stored in a SparseArray keyed by slot number.
 * Callers register an AdCallback per slot and may bind a CardBean. showAd plays a ready video
 * through an AdListener, which reports the display, hands the bound card to onRewarded and, on
 * hide, reports whether the video was fully watched before reloading the slot. A slot loads only
 * while adSwitch is non-zero and its AppKeys key is non-empty. A banner is replaced only after
 * markShown reports its impression.
 */
package com.wellevik.android.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.wellevik.android.account.EventLogger;
import com.wellevik.android.constants.AppKeys;
import com.wellevik.android.model.scratch.CardBean;
import com.garmerel.baselib.util.LogUtils;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.List;
import java.util.Map;

/**
 * 广告管理
 * <p>
 * 全屏广告位：1 强制休息，2 转盘翻倍，3 看视频领币，4 看广告解锁卡片，5 插页；横幅广告位：6 日榜，9 任务
 * <p>
 * 回调顺序：加载完成 → 展示 → 奖励 → 关闭（关闭后自动加载下一条）
 */
public class AdManager {

    // 服务端配置的广告开关，0 为关闭
    public static int adSwitch = 1;

    /**
     * Each getInstance call rebinds this single instance to the calling activity, so later loads
     * and shows use whichever activity asked last.
     */
    private static AdManager instance;

    private Activity activity;
    /**
     * All four maps are keyed by slot number and hold at most one entry per slot, so a later put
     * replaces the earlier entry.
     */
    private SparseArray<AppLovinIncentivizedInterstitial> videos = new SparseArray<>();
    private SparseArray<AppLovinNativeAd> banners = new SparseArray<>();
    private SparseArray<AdCallback> callbacks = new SparseArray<>();
    private SparseArray<CardBean> cards = new SparseArray<>();

    public static AdManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new AdManager();
        }
        instance.activity = activity;
        return instance;
    }

    /**
     * 初始化广告平台并预加载所有广告位
     */
    public void init() {
        AppLovinSdk.initializeSdk(activity);
        // Slots 1 to 5 are video slots. Banner slots 6 and 9 are loaded separately below.
        for (int type = 1; type <= 5; type++) {
            loadAd(type);
        }
        loadBanner(6);
        loadBanner(9);
    }

    // 广告位的key，审核模式下被清空的广告位不加载
    private static String keyOf(int type) {
        // Slots 1 to 6 each have their own key. Any other number, including banner slot 9, falls
        // through to eighthKey.
        switch (type) {
            case 1:
                return AppKeys.secondKey;
            case 2:
                return AppKeys.thirdKey;
            case 3:
                return AppKeys.fourthKey;
            case 4:
                return AppKeys.fifthKey;
            case 5:
                return AppKeys.sixthKey;
            case 6:
                return AppKeys.seventhKey;
            default:
                return AppKeys.eighthKey;
        }
    }

    private boolean isEnabled(int type) {
        // For example, adSwitch 0 disables every slot. With adSwitch 1, slot 3 loads only if
        // fourthKey is non-empty.
        return adSwitch != 0 && !TextUtils.isEmpty(keyOf(type));
    }

    public void setAdCallback(int type, AdCallback callback) {
        callbacks.put(type, callback);
    }

    /**
     * 记下广告对应的卡片，奖励时回传
     */
    public void bindCard(int type, CardBean card) {
        cards.put(type, card);
    }

    public boolean isAdLoaded(int type) {
        AppLovinIncentivizedInterstitial video = videos.get(type);
        // A slot counts as loaded only when an instance exists and the SDK reports it ready. An
        // instance that is still preloading returns false.
        return video != null && video.isAdReadyToDisplay();
    }

    public void loadAd(final int type) {
        // A ready slot is left alone. A slot that is still preloading is not ready, so it gets a
        // fresh instance that replaces the pending one in the map.
        if (!isEnabled(type) || isAdLoaded(type)) {
            return;
        }
        AppLovinIncentivizedInterstitial video = AppLovinIncentivizedInterstitial.create(activity);
        videos.put(type, video);
        video.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                notifyLoadState(type, true);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                LogUtils.debug("ad " + type + " load failed code = " + errorCode);
                // A failed load is reported with status 0, the same value used for banner
                // failures. A displayed ad reports 1.
                EventLogger.getInstance().reportEvent(activity, type, 0);
                notifyLoadState(type, false);
            }
        });
    }

    /**
     * 播放广告，未加载完成时先加载
     */
    public void showAd(int type, CardBean card) {
        // The card is bound before the ready check, so it is still in place when a later showAd,
        // or a reward from this slot's next video, uses it.
        cards.put(type, card);
        if (!isAdLoaded(type)) {
            // Nothing plays in this case. The caller learns of readiness through
            // onLoadStateChanged(true) and must call showAd again.
            loadAd(type);
            return;
        }
        AdListener listener = new AdListener(type);
        // One listener object receives display, playback and reward events, so the completion flag
        // set during playback is available when the ad is hidden.
        videos.get(type).show(activity, listener, listener, listener);
    }

    private void notifyLoadState(int type, boolean loaded) {
        AdCallback callback = callbacks.get(type);
        if (callback != null) {
            callback.onLoadStateChanged(loaded);
        }
    }

    private void loadBanner(final int type) {
        if (!isEnabled(type)) {
            return;
        }
        // Requests a single native ad, and only the first entry of the returned list is kept.
        AppLovinSdk.getInstance(activity).getNativeAdService().loadNativeAds(1, new AppLovinNativeAdLoadListener() {
            @Override
            public void onNativeAdsLoaded(List<AppLovinNativeAd> nativeAds) {
                // An empty result leaves the slot with no banner, so the next getBannerView call
                // triggers another load.
                if (!nativeAds.isEmpty()) {
                    banners.put(type, nativeAds.get(0));
                }
            }

            @Override
            public void onNativeAdsFailedToLoad(int errorCode) {
                EventLogger.getInstance().reportEvent(activity, type, 0);
            }
        });
    }

    /**
     * 横幅广告View，尚未加载完成时返回null
     */
    public View getBannerView(int type) {
        AppLovinNativeAd ad = banners.get(type);
        // With nothing cached, this starts a load and returns null, so callers must handle null
        // and ask again later.
        if (ad == null) {
            loadBanner(type);
            return null;
        }
        TextView view = new TextView(activity);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 30, 0, 30);
        // The text joins the title and description with " - ", then adds two spaces and the
        // call-to-action text.
        view.setText(ad.getTitle() + " - " + ad.getDescriptionText() + "  " + ad.getCtaText());
        view.setOnClickListener(v -> onBannerClick(type, ad));
        return view;
    }

    private void onBannerClick(int type, AppLovinNativeAd ad) {
        ad.launchClickTarget(activity);
        EventLogger.getInstance().reportAdClick(type);
    }

    /**
     * 横幅已展示：上报并预加载下一条
     */
    public void markShown(int type) {
        EventLogger.getInstance().reportEvent(activity, type, 1);
        // The shown ad is dropped, so getBannerView returns null until the replacement loaded
        // below arrives.
        banners.remove(type);
        loadBanner(type);
    }

    private class AdListener implements AppLovinAdDisplayListener, AppLovinAdVideoPlaybackListener, AppLovinAdRewardListener {
        private int type;
        /**
         * Set only when playback ends. If that event never comes, onAdClosed receives false.
         */
        private boolean completed;

        AdListener(int type) {
            this.type = type;
        }

        @Override
        public void adDisplayed(AppLovinAd ad) {
            EventLogger.getInstance().reportEvent(activity, type, 1);
            // The slot is reported as not playable, because the ready ad is being consumed by this
            // display.
            notifyLoadState(type, false);
        }

        @Override
        public void videoPlaybackBegan(AppLovinAd ad) {
        }

        @Override
        public void userRewardVerified(AppLovinAd ad, Map<String, String> response) {
            AdCallback callback = callbacks.get(type);
            if (callback != null) {
                // The card is whatever was bound for this slot, or null if none was.
                callback.onRewarded(cards.get(type));
            }
        }

        @Override
        public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
            completed = fullyWatched;
        }

        @Override
        public void adHidden(AppLovinAd ad) {
            AdCallback callback = callbacks.get(type);
            if (callback != null) {
                callback.onAdClosed(completed);
            }
            // The card is cleared after close so it is not handed to the slot's next video. The
            // slot then starts loading its next ad.
            cards.remove(type);
            loadAd(type);
        }
    }

    /**
     * Every method has an empty default, so callers override only the events they need.
     */
    public interface AdCallback {
        // 加载状态变化，true 为可播放
        default void onLoadStateChanged(boolean loaded) {
        }

        // 看完广告获得奖励
        default void onRewarded(CardBean card) {
        }

        default void onAdClosed(boolean completed) {
        }
    }
}
