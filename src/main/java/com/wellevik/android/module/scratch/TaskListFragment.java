/*
 * Shows the task list of scratch cards and offer-wall entries and routes each tap to the right
 * flow: load a card's detail and open the scratch screen, show a threshold or ad gate, or open a
 * survey or offer SDK. Cards come first from the CardManager cache and are then refreshed through
 * loadData. Tapping a card sets the shared click state (clickedView, clickedPosition, cardDetail,
 * clickLocked), which the detail request and startScratch read later. Rewarded-ad callbacks
 * registered with AdManager for slots 4 and 1 call the server and then re-enter loadCardDetail.
 * EventBus events remove played cards, and a scroll listener pulses one card after a delay.
 */
package com.wellevik.android.module.scratch;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import butterknife.BindView;

import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.ad.AdManager;
import com.wellevik.android.events.CardDetailEvent;
import com.wellevik.android.events.CardListEvent;
import com.wellevik.android.events.ConfigEvent;
import com.wellevik.android.dialog.FyberOfferDialog;
import com.wellevik.android.dialog.PublicDialog;
import com.wellevik.android.dialog.ThresholdAdDialog;
import com.wellevik.android.dialog.ThresholdDialog;
import com.wellevik.android.scratch.CardManager;
import com.wellevik.android.api.ScratchCardApi;
import com.wellevik.android.main.MainAdapter;
import com.wellevik.android.model.account.UserDetail;
import com.wellevik.android.model.scratch.CardBean;
import com.wellevik.android.model.scratch.CardDetail;
import com.wellevik.android.model.scratch.CardList;
import com.wellevik.android.model.scratch.OfferBean;
import com.wellevik.android.module.raffle.RaffleDetailActivity;
import com.garmerel.baselib.util.LogUtils;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.exception.ApiException;
import com.garmerel.baselib.util.ToastUtils;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.baselib.widget.swiperecycler.SwipeRecyclerView;
import com.garmerel.common.list.ListFragment;
import com.garmerel.common.web.BrowserActivity;
import com.garmerel.file.OfferWallHelper;
import com.garmerel.file.ViewAnimHelper;
import com.pollfish.classes.SurveyInfo;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishCompletedSurveyListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishReceivedSurveyListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;
import com.pollfish.main.PollFish;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJAwardCurrencyListener;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;
import com.tapr.sdk.SurveyListener;
import com.tapr.sdk.TRPlacement;
import com.tapr.sdk.TapResearch;
import com.umeng.analytics.MobclickAgent;

import java.util.Hashtable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the Pollfish listener interfaces so the fragment itself receives survey lifecycle
 * callbacks, each of which only shows a toast.
 */
public class TaskListFragment extends ListFragment implements PollfishClosedListener, PollfishCompletedSurveyListener, PollfishOpenedListener, PollfishReceivedSurveyListener, PollfishSurveyNotAvailableListener, PollfishUserNotEligibleListener {

    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;
    /**
     * Runs the 200 ms click-lock reset; it is separate from delayHandler, so the scroll handling
     * that clears delayHandler never cancels a pending reset.
     */
    Handler     handler = new Handler();
    /**
     * Detail of the card being opened; it is cleared on every new tap and set only when the detail
     * request succeeds, so startScratch refuses to open a stale or missing detail.
     */
    private CardDetail cardDetail;
    /**
     * True from the moment a tap is accepted until the press animation finishes or 200 ms pass,
     * whichever comes first; while true, further taps are ignored and startScratch does nothing.
     */
    private boolean clickLocked;
    /**
     * Kept so showBreakDialog can avoid stacking a second dialog and so the slot 1 ad callback can
     * update its loading state.
     */
    private ThresholdAdDialog breakDialog;
    /**
     * Adapter position of the last tapped card; onAdWatched refreshes this row after the ad gate
     * is passed.
     */
    private int       clickedPosition;
    private FyberOfferDialog offerWallDialog;
    /**
     * Set only when TapResearch reports a placement code other than -1; until then
     * showTapResearchWall does nothing.
     */
    private TRPlacement      surveyPlacement;
    private TJPlacement      offerPlacement;
    private UserDetail       userDetail;
    /**
     * The last tapped item view; it is passed to the button transformer of the detail request and
     * to ScratchActivity.start.
     */
    private View             clickedView;
    /**
     * The view currently carrying the pulse, so the next highlight or a scroll can clear its
     * animation first.
     */
    private View                       highlightedView;
    private ScaleAnimation             pulseAnimation;
    private RecyclerView               recyclerView;
    /**
     * Holds only the delayed pulse starts, so removing all of its callbacks on scroll or destroy
     * cancels any pulse that has not started yet.
     */
    private android.os.Handler         delayHandler = new android.os.Handler();

    @Override
    public void onItemClick(View view, int position, Object item) {
        handleCardClick(view, position, (CardBean) item);
    }

    /**
     * Registers the ad callbacks before the cached cards are shown, so a reward arriving from an
     * ad started earlier still has a handler. EventBus is registered here and unregistered in
     * onDestroy.
     */
    @Override
    protected void initViews(View view) {
        super.initViews(view);
        registerCardListeners();
        showData(CardManager.getInstance().getCards());
        EventBus.getDefault().register(this);
        setupScrollListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadingEvent(CardListEvent event) {
        initData();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigEvent(ConfigEvent configEvent) {
        ((MainAdapter) adapter).updateTimer();
    }


    /**
     * Removes the finished card from both the adapter and the CardManager cache, then counts down
     * the remaining-plays value on every play-threshold card (module 1, type 3, subtype 5).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScratchOffEvent(CardDetailEvent event) {
        adapter.removeItem(event.card);
        CardManager.getInstance().removeCard(event.card);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            CardBean card = (CardBean) adapter.getItem(i);
            if (card.getModuleType() == 1 && card.getCardType() == 3 && card.getCardSubType() == 5) {
                // Decrements but never goes below zero: 2 becomes 1, and 0 stays 0.
                card.setUserLeftCard(card.getUserLeftCard() == 0 ? 0 : card.getUserLeftCard() - 1);
                adapter.notifyItemChanged(i);
            }
        }
    }


    @Override
    protected BaseRecyclerAdapter<CardBean> createAdapter() {
        return new MainAdapter(getActivity(), 1);
    }

    /**
     * Enables pull-to-refresh and refresh on creation, and disables paging, so loadData is always
     * called for the whole list.
     */
    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        refreshEnable = true;
        loadMoreEnable = false;
        autoRefresh = true;
    }

    /**
     * Accepts a tap only when no other tap is in progress. The card action runs after the press
     * animation, and either that callback or the 200 ms reset below clears the lock.
     */
    public void handleCardClick(View view, int position, final CardBean card) {
        if (!clickLocked) {
            clickedView = view;
            clickedPosition = position;
            cardDetail = null;
            clickLocked = true;

            ViewAnimHelper.playPressAnimation(view, () -> runCardAction(card));
        }
        // Posted on every tap, even one that was ignored, so the lock is cleared within about 200
        // ms even if the animation callback never fires.
        handler.postDelayed(this::resetClickLock, 200L);
    }

    /**
     * Clears the lock before dispatching, because dispatchCard can lead to startScratch, which
     * refuses to run while the lock is held.
     */
    private void runCardAction(CardBean card) {
        clickLocked = false;
        dispatchCard(card);
    }

    private void resetClickLock() {
        clickLocked = false;
    }

    /**
     * Chooses the flow from the module type and, for module 1, from the card type and subtype.
     * Unknown module types do nothing, and unknown module-1 card types load the detail directly.
     */
    private void dispatchCard(CardBean card) {
        if (card == null) {
            return;
        }
        switch (card.getModuleType()) {
            case 1:
                switch (card.getCardType()) {
                    case 1:
                        loadCardDetail(card.getId(), card);
                        break;
                    case 2: {
                        loadCardDetail(card.getId(), card);
                    }
                    break;
                    case 3: {
                        switch (card.getCardSubType()) {
                            // Ad-gated card: if no ad has been watched yet, a slot 4 rewarded ad
                            // is shown. Its reward callback calls watchAdForCard, which marks the
                            // card and loads its detail.
                            case 3: {
                                if (card.getIsWatchAd() == 0) {
                                    AdManager.getInstance(getActivity()).showAd(4, card);
                                } else {
                                    loadCardDetail(card.getId(), card);
                                }
                                MobclickAgent.onEvent(getActivity(), "event_card_unlock_btn_click");
                                break;
                            }
                            // Login-day gate: with getUserLeftDay() of 3, the threshold dialog is
                            // formatted with 3 and the detail is not requested; it is loaded only
                            // once the value reaches 0.
                            case 4: {
                                if (card.getUserLeftDay() > 0) {
                                    new ThresholdDialog(getActivity(), String.format(getString(R.string.login_threshold), card.getUserLeftDay())).show();
                                } else {
                                    loadCardDetail(card.getId(), card);
                                }
                                break;
                            }
                            // Play-count gate works the same way using getUserLeftCard(), which
                            // onScratchOffEvent lowers each time a card is finished.
                            case 5:
                                if (card.getUserLeftCard() > 0) {
                                    new ThresholdDialog(getActivity(), String.format(getString(R.string.play_threshold), card.getUserLeftCard())).show();
                                } else {
                                    loadCardDetail(card.getId(), card);
                                }
                                break;
                        }
                        break;
                    }
                    default:
                        loadCardDetail(card.getId(), card);
                        break;
                }
                break;
            case 4: {
                OfferWallHelper.requestOffers(getActivity());
                ToastUtils.showToast(getString(R.string.offer_by_fyber));
                MobclickAgent.onEvent(getActivity(), "event_freetoken_page_watch_ad");
            }
            // Opens the offer dialog only when the card carries an offer; its submit button goes
            // to onOfferWallClicked.
            case 7: {
                MobclickAgent.onEvent(getActivity(), "event_task_Fybercard_Click");
                if (card.getOfferWall() != null) {
                    OfferBean offerBean = card.getOfferWall();
                    offerWallDialog = new FyberOfferDialog(getActivity(), offerBean);
                    offerWallDialog.show();
                    offerWallDialog.setSubmitListener(v -> onOfferWallClicked(offerBean, card, v));
                }
                break;
            }
            case 8: {
                // Category 1 opens ScratchGuidanceActivity and any other category opens
                // ScratchGuidanceAppActivity; getCustomOfferWall() is dereferenced without a null
                // check.
                if (card.getCustomOfferWall().getCategory() == 1) {
                    ScratchGuidanceActivity.launch(getActivity(), card);
                } else {
                    ScratchGuidanceAppActivity.start(getActivity(), card);
                }
                break;

            }
            case 10: {
                MobclickAgent.onEvent(getActivity(), "event_task_Tapresearch_Click");
                showTapResearchWall();
                break;
            }
            case 15: {
                RaffleDetailActivity
                        .start(getActivity(), 0, card.getRaffle().getId(), card.getRaffle().getType(), 0, card.getRaffle().getId(), card);
                break;
            }
            case 12: {
                MobclickAgent.onEvent(getActivity(), "event_task_Pollfish_Click");
                showPollfish();
                break;
            }
            // The loading indicator stays until the placement request reports success or failure.
            case 13: {
                MobclickAgent.onEvent(getActivity(), "event_task_Tapjoy_Click");
                showLoading();
                awardTapjoyCurrency();
                requestTapjoyPlacement();
                break;
            }
        }
    }

    /**
     * Opens the offer link, reports the card id to the server, ignoring both the result and any
     * error, and then posts a CardDetailEvent. This fragment receives that event itself in
     * onScratchOffEvent and removes the card.
     */
    private void onOfferWallClicked(OfferBean offer, CardBean card, View v) {
        offerWallDialog.dismiss();
        BrowserActivity.openInBrowser(getActivity(), offer.getLink());
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("cardId", card.getId());
        ServiceFactory.create(ScratchCardApi.class).shareTelegram(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(json -> {
                }, e -> {
                });

        EventBus.getDefault().post(new CardDetailEvent(card, null));
    }

    /**
     * The TapResearch placement and the Tapjoy connection are set up on every resume, so
     * surveyPlacement is refreshed whenever the page returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        initTapResearch();
        connectTapjoy();
    }

    /**
     * Tapjoy session tracking is paired with the fragment's start and stop.
     */
    @Override
    public void onStart() {
        super.onStart();
        Tapjoy.onActivityStart(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        Tapjoy.onActivityStop(getActivity());
    }

    private void initTapResearch() {
        TapResearch.getInstance()
                .initPlacement("YOUR_TAPRESEARCH_PLACEMENT_ID", this::onPlacementReady);
    }

    /**
     * A placement code of -1 means the SDK is not ready, and surveyPlacement keeps its previous
     * value.
     */
    private void onPlacementReady(TRPlacement placement) {

        if (placement.getPlacementCode() != -1) {
            surveyPlacement = placement;
            if (surveyPlacement.isSurveyWallAvailable()) {
                LogUtils.info("If there are surveys available for the user, display the placement");
            }
        } else {
            LogUtils.info("SDK is not ready");
        }
    }


    /**
     * Connects with the current user id as the Tapjoy user, so awarded currency and offers are
     * tied to that account; the result is only logged.
     */
    private void connectTapjoy() {
        Hashtable<String, Object> connectFlags = new Hashtable<>();
        connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "false");
        connectFlags.put("TJC_OPTION_USER_ID", MyApplication.getUserInfo().getUserId());
        Tapjoy.connect(getActivity().getApplicationContext(), "YOUR_TAPJOY_SDK_KEY", connectFlags, new TJConnectListener() {
            @Override
            public void onConnectSuccess() {
                LogUtils.info("Tapjoy connect call success");
            }

            @Override
            public void onConnectFailure() {
                LogUtils.info("Tapjoy connect call failed");
            }
        });
    }


    /**
     * Asks Tapjoy to award 10 units of currency; both outcomes are only logged.
     */
    private void awardTapjoyCurrency() {
        Tapjoy.awardCurrency(10, new TJAwardCurrencyListener() {

            @Override
            public void onAwardCurrencyResponse(String s, int i) {
                LogUtils.info(" onAwardCurrencyResponse :" + s + ": " + i);
            }

            @Override
            public void onAwardCurrencyResponseFailure(String s) {
                LogUtils.info("awardCurrency error: " + s);
            }
        });
    }


    /**
     * Requests the "Special Offers" placement and shows its content as soon as it is ready. The
     * success and failure callbacks dismiss the loading indicator shown by dispatchCard.
     */
    private void requestTapjoyPlacement() {
        offerPlacement = Tapjoy.getPlacement("Special Offers", new TJPlacementListener() {
            @Override
            public void onRequestSuccess(TJPlacement tjPlacement) {
                LogUtils.info("onRequestSuccess");
                dismissLoading();
            }

            @Override
            public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
                LogUtils.info("onRequestFailure");
                dismissLoading();
            }

            @Override
            public void onContentReady(TJPlacement tjPlacement) {
                tjPlacement.showContent();
                LogUtils.info("onContentReady");
            }

            @Override
            public void onContentShow(TJPlacement tjPlacement) {
                LogUtils.info("onContentShow");
            }

            @Override
            public void onContentDismiss(TJPlacement tjPlacement) {
                LogUtils.info("onContentDismiss");
            }

            @Override
            public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s) {
                LogUtils.info("onPurchaseRequest");
            }

            @Override
            public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s, int i) {
                LogUtils.info("onContentReady");
            }
        });
        offerPlacement.setVideoListener(new TJPlacementVideoListener() {
            @Override
            public void onVideoStart(TJPlacement tjPlacement) {
                LogUtils.info("onVideoStart");
            }

            @Override
            public void onVideoError(TJPlacement tjPlacement, String s) {
                LogUtils.info("onVideoError");
            }

            @Override
            public void onVideoComplete(TJPlacement tjPlacement) {
                LogUtils.info("onVideoComplete");
            }
        });
        // Content is requested only after both listeners are attached, so no callback is missed.
        offerPlacement.requestContent();
    }


    public void showPollfish() {
        PollFish.show();
    }

    /**
     * The user id is set before the wall is shown; if no ready placement has arrived yet, the tap
     * has no visible effect.
     */
    private void showTapResearchWall() {
        TapResearch.getInstance().setUniqueUserIdentifier(MyApplication.getUserInfo().getUserId());
        if (surveyPlacement != null) {
            surveyPlacement.showSurveyWall(new SurveyListener() {


                @Override
                public void onSurveyWallOpened() {
                    LogUtils.info("tap research success   可见");
                }

                @Override
                public void onSurveyWallDismissed() {
                    LogUtils.info("测试墙关闭移除");
                }
            });
        }
    }


    /**
     * Requests the card's detail for the current user; on success it opens the scratch screen, and
     * on failure an API error code chooses a dialog. The disposable is tracked so the request is
     * released with the fragment.
     */
    private void loadCardDetail(final int cardId, final CardBean card) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("userId", MyApplication.getUserInfo().getUserId());
        builder.put("cardId", cardId);
        addDisposable(ServiceFactory.create(ScratchCardApi.class).cardDetail(builder.build())
                .compose(RxTransformers.transformer())
                .compose(RxTransformers.buttonTransformer(clickedView))
                .subscribe(cardDetail -> onCardDetailLoaded(cardId, card, cardDetail), e -> handleCardError(card, e)));
    }

    /**
     * The RxJava Consumer signature allows throws Exception, which is why these handlers declare
     * it.
     */
    private void onCardDetailLoaded(int cardId, CardBean card, CardDetail cardDetail) throws Exception {
        this.cardDetail = cardDetail;

        LogUtils.debug("toScratch from cardDetail");
        startScratch(cardId, card);
    }

    /**
     * Only ApiException errors are handled; other errors and unknown codes are silently ignored.
     */
    private void handleCardError(CardBean card, Throwable e) throws Exception {
        if (e instanceof ApiException) {
            ApiException ex = (ApiException) e;

            // 1002 shows a dialog whose button removes the card from the list and from the
            // CardManager cache.
            if (ex.getErrorCode() == 1002) {
                PublicDialog dialog = new PublicDialog(getActivity(), 0, "", getString(R.string.card_has_played), getString(R.string.ok), null);
                dialog.show();
                dialog.setContentGravity(Gravity.CENTER);
                dialog.setSubmitListener(v -> removeCardAndDismiss(card, dialog, v));

            } else if (ex.getErrorCode() == 1003) {
                new ThresholdDialog(getActivity(), String.format(getString(R.string.login_threshold), card.getUserLeftDay())).show();
            } else if (ex.getErrorCode() == 1004) {
                new ThresholdDialog(getActivity(), String.format(getString(R.string.play_threshold), card.getUserLeftCard())).show();
            } else if (ex.getErrorCode() == 1005) {
                // 1005 binds the card to ad slot 1 first, so the slot 1 reward callback knows
                // which card to reset through claimCard.
                AdManager.getInstance(getActivity()).bindCard(1, card);
                showBreakDialog(card);
            }
        }
    }




    private void removeCardAndDismiss(CardBean card, PublicDialog dialog, View v) {
        adapter.removeItem(card);
        CardManager.getInstance().removeCard(card);
        dialog.dismiss();
    }

    /**
     * Called from the slot 4 reward. It records the ad view on the server and, only on success,
     * continues in onAdWatched; errors are passed to ignoreValue.
     */
    private void watchAdForCard(final int cardId, final CardBean card) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("userId", MyApplication.getUserInfo().getUserId());
        builder.put("cardId", cardId);
        addDisposable(ServiceFactory.create(ScratchCardApi.class).setScratchThreshold(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(result -> onAdWatched(card, cardId, result), this::ignoreValue));
    }


    /**
     * Sets isWatchAd to 1 so the next tap on this card skips the ad gate, then refreshes the row
     * at clickedPosition and loads the detail.
     */
    private void onAdWatched(CardBean card, int cardId, Object result) throws Exception {
        card.setIsWatchAd(1);
        adapter.notifyItemChanged(clickedPosition);
        loadCardDetail(cardId, card);
    }

    /**
     * Called from the slot 1 reward. It asks the server to reset the scratch limit and, on
     * success, loads the card's detail again.
     */
    private void claimCard(final int cardId, final CardBean card) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("userId", MyApplication.getUserInfo().getUserId());
        builder.put("cardId", cardId);
        addDisposable(ServiceFactory.create(ScratchCardApi.class).resetScratch(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(result -> reloadCard(cardId, card, result), this::ignoreValue));
    }

    private void reloadCard(int cardId, CardBean card, Object result) throws Exception {
        loadCardDetail(cardId, card);
    }


    /**
     * Opens ScratchActivity only when the detail arrived and no new tap is in progress; a tap made
     * while the request was running clears cardDetail and blocks the older result.
     */
    private void startScratch(int cardId, CardBean card) {
        LogUtils.debug("toScratch card type = " + card.getCardSubType());
        if (clickLocked || cardDetail == null) {
            return;
        }
        ScratchActivity.start(getActivity(), clickedView, cardId, cardDetail, userDetail);
    }

    /**
     * Returns early when a break dialog is already showing, so repeated 1005 errors do not stack
     * dialogs.
     */
    private void showBreakDialog(final CardBean card) {
        if (breakDialog != null) {
            if (breakDialog.getDialog() != null && breakDialog.getDialog().isShowing()) {
                return;
            }
        }

        breakDialog = new ThresholdAdDialog(getActivity(), getString(R.string.take_a_break), getString(R.string.ad_threshold));
        breakDialog.show();
        // The flag passed to setLoading follows isAdLoaded(1), and when no ad is loaded one is
        // requested. Later changes arrive through the slot 1 onLoadStateChanged callback.
        if (AdManager.getInstance(getActivity()).isAdLoaded(1)) {
            breakDialog.setLoading(true);
        } else {
            breakDialog.setLoading(false);
            AdManager.getInstance(getActivity()).loadAd(1);
        }
        MobclickAgent.onEvent(getActivity(), "event_3n_page_occur");
        breakDialog.setOkClickListener(v -> onBreakContinue(card, v));
    }

    /**
     * Dismisses the dialog and shows the slot 1 ad for this card; its reward leads to claimCard.
     */
    private void onBreakContinue(CardBean card, View v) {
        breakDialog.dismiss();
        AdManager.getInstance(getActivity()).showAd(1, card);
        MobclickAgent.onEvent(getActivity(), "event_3n_page_btn_continue");
    }

    // 广告回调每个广告位只有一个，切回本页时重新注册
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            registerCardListeners();
        }
    }

    /**
     * Slot 4 rewards lead to watchAdForCard and slot 1 rewards lead to claimCard; both ignore a
     * null card. Slot 1 also forwards load-state changes to the break dialog.
     */
    private void registerCardListeners() {
        AdManager.getInstance(getActivity()).setAdCallback(4,
                new AdManager.AdCallback() {
                    @Override
                    public void onRewarded(final CardBean card) {
                        if (card != null) {
                            watchAdForCard(card.getId(), card);
                        }
                    }
                });

        AdManager.getInstance(getActivity()).setAdCallback(1, new AdManager.AdCallback() {
            @Override
            public void onLoadStateChanged(boolean isLoading) {
                if (breakDialog != null) {
                    breakDialog.setLoading(isLoading);
                }
            }

            @Override
            public void onRewarded(final CardBean card) {
                if (card != null) {
                    claimCard(card.getId(), card);
                }
            }
        });

    }

    @Override
    public void initData() {

    }

    /**
     * The page argument is not used, because paging is disabled and every call loads the full list
     * for the current user.
     */
    @Override
    protected void loadData(int page) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("userId", MyApplication.getUserInfo().getUserId());
        // Built with a retry count of 0; load errors go to the base class onLoadError.
        addDisposable(ServiceFactory.createWithRetries(ScratchCardApi.class, 0).cardTaskList(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(cardList -> onCardListLoaded(cardList), this::onLoadError));
    }

    private void onCardListLoaded(CardList cardList) throws Exception {
        showData(cardList.getCard());
    }

    /**
     * 500 ms after setup, the card below the first fully visible one is highlighted. After each
     * scroll settles, the first fully visible card is highlighted instead, and any movement stops
     * the pulse.
     */
    public void setupScrollListener() {
        recyclerView = swipeRecyclerView.getRecyclerView();
        // Highlight the card after the first fully visible one
        new android.os.Handler().postDelayed(this::highlightNextCard, 500L);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) layoutManager;

                    // Highlights only when the scroll has come to rest, and skips header or footer
                    // positions.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int firstVisible = llm.findFirstCompletelyVisibleItemPosition();
                        if (!swipeRecyclerView.isHeaderOrFooter(firstVisible)) {
                            View view = llm.findViewByPosition(firstVisible);

                            highlightCard(view);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (pulseAnimation != null) {
                    pulseAnimation.cancel();
                }
                if (highlightedView != null) {
                    highlightedView.clearAnimation();
                }
                if (delayHandler != null) {
                    delayHandler.removeCallbacksAndMessages(null);
                }

            }
        });
    }

    /**
     * Uses the position after the first fully visible item: with the first full item at 2, view 3
     * is picked. A position with no laid-out view gives null, which highlightCard ignores.
     */
    private void highlightNextCard() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            View view = llm.findViewByPosition(llm.findFirstCompletelyVisibleItemPosition() + 1);
            highlightCard(view);
        }
    }


    /**
     * Clears the previous view's animation, then prepares a pulse that scales from 100% to 90%
     * around the view's center and back, 500 ms each way and repeating without end. The pulse
     * starts only after the list has stayed still for 5 seconds.
     */
    public void highlightCard(View view) {
        if (view == null) {
            return;
        }
        if (highlightedView != null) {
            highlightedView.clearAnimation();
        }
        highlightedView = view;
        pulseAnimation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulseAnimation.setRepeatMode(Animation.REVERSE);
        pulseAnimation.setRepeatCount(Animation.INFINITE);
        pulseAnimation.setDuration(500L);
        delayHandler.postDelayed(() -> startHighlightAnimation(), 5000);
    }

    /**
     * Runs only through delayHandler, so a scroll within the 5 seconds cancels it before it
     * starts.
     */
    private void startHighlightAnimation() {
        highlightedView.startAnimation(pulseAnimation);
    }

    /**
     * Unregisters from EventBus and drops pending pulse starts, so no event or animation reaches
     * the destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        delayHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPollfishClosed() {
        ToastUtils.showToast("onPollfishClosed");
    }

    @Override
    public void onPollfishSurveyCompleted(SurveyInfo surveyInfo) {
        ToastUtils.showToast("Pollfish Survey Completed");
    }

    /**
     * Also dismisses the loading indicator, since this is the only Pollfish callback that does so.
     */
    @Override
    public void onPollfishOpened() {
        dismissLoading();
        ToastUtils.showToast("Pollfish Opened");
    }

    @Override
    public void onPollfishSurveyReceived(SurveyInfo surveyInfo) {
        ToastUtils.showToast("Pollfish Survey Received");
    }

    @Override
    public void onPollfishSurveyNotAvailable() {
        ToastUtils.showToast("Pollfish Offerwall available");
    }

    @Override
    public void onUserNotEligible() {
        ToastUtils.showToast("Pollfish Offerwall available");
    }
}
