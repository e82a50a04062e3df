/*
 * Keeps the scratch-card list and per-user pop data fetched from the server, shared through a
 * singleton created on first use. loadCards requests the card feed, replaces the cached list on
 * success, posts a CardListEvent and calls the optional listener. On failure it logs an analytics
 * event and asks the stored RetryPolicy to repeat the request. fetchConfig, for logged-in users
 * only, pushes the ad switch into AdManager, saves the app config, posts a ConfigEvent and keeps
 * the user data for getPopData.
 */
package com.wellevik.android.scratch;

import android.annotation.SuppressLint;

import com.wellevik.android.MyApplication;
import com.wellevik.android.ad.AdManager;
import com.wellevik.android.config.AppConfig;
import com.wellevik.android.api.ScratchCardApi;
import com.wellevik.android.events.CardListEvent;
import com.wellevik.android.events.ConfigEvent;
import com.wellevik.android.model.scratch.CardBean;
import com.wellevik.android.model.scratch.CardList;
import com.wellevik.android.model.scratch.ConfigEntity;
import com.wellevik.android.model.scratch.PopData;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RetryPolicy;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CardManager {

    private static CardManager instance;

    /**
     * Replaced by every loadCards call, so an error retries the request of the most recent call,
     * with that call's listener.
     */
    private RetryPolicy retryPolicy;
    /**
     * Cleared and refilled in place on each successful load, so the list object returned by
     * getCards stays the same.
     */
    private List<CardBean> cards = new ArrayList<>();
    private PopData popData;

    public interface CardListener {
        void onLoaded(CardList cardList);
    }

    public interface ConfigListener {
        void onConfigUpdated(ConfigEntity config);
    }

    public static CardManager getInstance() {
        if (instance == null) {
            instance = new CardManager();
        }
        return instance;
    }

    private CardManager() {
    }

    public void refresh() {
        loadCards(null);
    }

    public void loadCards(CardListener listener) {
        requestCards(listener);
        // The policy is built after the first request has started. Its callback runs requestCards
        // again with the same listener.
        retryPolicy = RetryPolicy.create(1, () -> requestCards(listener));
    }

    @SuppressLint("CheckResult")
    private void requestCards(CardListener listener) {
        ParamsBuilder params = new ParamsBuilder();
        params.put("userId", MyApplication.getUserInfo().getUserId());
        ServiceFactory.createWithRetries(ScratchCardApi.class, 0)
                .cardNewfeed(params.build())
                .compose(RxTransformers.transformer())
                .subscribe(cardList -> onCardsLoaded(listener, cardList), e -> onCardsError(e));
    }

    private void onCardsLoaded(CardListener listener, CardList cardList) throws Exception {
        // A null response or a null card list leaves the cache unchanged and skips both the event
        // and the listener.
        if (cardList != null && cardList.getCard() != null) {
            cards.clear();
            cards.addAll(cardList.getCard());
            EventBus.getDefault().post(new CardListEvent(cards));
            if (listener != null) {
                listener.onLoaded(cardList);
            }
        }
    }

    private void onCardsError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        MobclickAgent.onEvent(MyApplication.getAppContext(), "event_card_list_failed");
        if (retryPolicy != null) {
            retryPolicy.retry();
        }
    }

    @SuppressLint("CheckResult")
    public void fetchConfig(ConfigListener listener) {
        // When logged out there is no request and no listener call.
        if (MyApplication.isLoggedIn()) {
            ParamsBuilder params = new ParamsBuilder();
            params.put("userId", MyApplication.getUserInfo().getUserId());
            ServiceFactory.create(ScratchCardApi.class)
                    .cardConfig(params.build())
                    .compose(RxTransformers.transformer())
                    .subscribe(config -> onConfigLoaded(listener, config), e -> onConfigError(e));
        }
    }

    private void onConfigLoaded(ConfigListener listener, ConfigEntity config) throws Exception {
        // The global ad switch and the saved config are updated before the event is posted, so
        // subscribers that read them see the new values.
        AdManager.adSwitch = config.getAppConfig().getAdSwitch();
        AppConfig.save(config.getAppConfig());
        EventBus.getDefault().post(new ConfigEvent(config));
        // This can set popData to null if the config has no user data; getPopData then substitutes
        // an empty object.
        popData = config.getUserData();
        if (listener != null) {
            listener.onConfigUpdated(config);
        }
    }

    private static void onConfigError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    //获取卡牌数据
    public List<CardBean> getCards() {
        // Returns the field itself, so later loads and removeCard change what callers hold.
        return cards;
    }

    public void removeCard(CardBean card) {
        cards.remove(card);
    }

    public PopData getPopData() {
        // Creates an empty PopData on demand, so callers never get null, even before any config
        // has loaded.
        if (popData == null) {
            popData = new PopData();
        }
        return popData;
    }
}
