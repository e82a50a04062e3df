/*
 * Shows the home list of scratch cards under a header of auto-scrolling pagers, shortcut buttons
 * and a lucky-wheel entry, and sends each tapped card to the flow chosen by its module type, card
 * type and subtype. Cards are not paged in through loadData. A CardListEvent delivers them, then
 * initData fetches banners, the message carousel and wheel status, and a later FlagEvent starts
 * the timed pager loops and the card highlight. A tap takes a short click lock and plays a press
 * animation, then opens a dialog, an offer or survey SDK, or a card-detail request; that request's
 * success opens the scratch screen and its error codes choose a threshold or ad dialog.
 * Rewarded-ad callbacks registered per ad slot on AdManager lead back into unlock, reset and
 * video-reward requests, and a CardDetailEvent removes a finished card.
 */
package com.wellevik.android.module.scratch;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.ad.AdManager;
import com.wellevik.android.config.AppConfig;
import com.wellevik.android.api.LotteryApi;
import com.wellevik.android.api.MessageApi;
import com.wellevik.android.api.ScratchCardApi;
import com.wellevik.android.api.SystemApi;
import com.wellevik.android.api.VideoAdApi;
import com.wellevik.android.scratch.CardManager;
import com.wellevik.android.dialog.FyberOfferDialog;
import com.wellevik.android.dialog.PublicDialog;
import com.wellevik.android.dialog.RewardsVideoDialog;
import com.wellevik.android.dialog.ThresholdAdDialog;
import com.wellevik.android.dialog.ThresholdDialog;
import com.wellevik.android.events.CardDetailEvent;
import com.wellevik.android.events.CardListEvent;
import com.wellevik.android.events.ConfigEvent;
import com.wellevik.android.events.FlagEvent;
import com.wellevik.android.main.BannerPagerAdapter;
import com.wellevik.android.main.CarouselPagerAdapter;
import com.wellevik.android.main.MainAdapter;
import com.wellevik.android.model.account.UserDetail;
import com.wellevik.android.model.ads.VideoRewards;
import com.wellevik.android.model.ads.VideoStatus;
import com.wellevik.android.model.luckyturntable.LuckyStatus;
import com.wellevik.android.model.news.CarouselList;
import com.wellevik.android.model.scratch.CardBean;
import com.wellevik.android.model.scratch.CardDetail;
import com.wellevik.android.model.scratch.OfferBean;
import com.wellevik.android.model.system.Banner;
import com.wellevik.android.model.system.BannerList;
import com.wellevik.android.model.system.VersionData;
import com.wellevik.android.module.incentiveplan.DailyRewardActivity;
import com.wellevik.android.module.invitation.InvitationActivity;
import com.wellevik.android.module.luckyturntable.LuckyTurntableActivity;
import com.wellevik.android.module.raffle.RaffleDetailActivity;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.http.exception.ApiException;
import com.garmerel.baselib.util.LogUtils;
import com.garmerel.baselib.util.ScreenUtils;
import com.garmerel.baselib.util.ToastUtils;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.baselib.widget.swiperecycler.SwipeRecyclerView;
import com.garmerel.common.list.ListFragment;
import com.garmerel.common.web.BrowserActivity;
import com.garmerel.file.OfferWallHelper;
import com.garmerel.file.ViewAnimHelper;
import com.garmerel.ui.RecyclerViewUtils;
import com.garmerel.ui.ViewPagerUtils;
import com.garmerel.widget.CustomChronometer;
import com.garmerel.widget.CustomFontTextView;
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
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the Pollfish closed, completed, opened, received, not-available and not-eligible
 * listener. Those callbacks at the end of the class only show toasts, and the opened callback also
 * ends the loading state.
 */
public class CardListFragment extends ListFragment implements PollfishClosedListener,
        PollfishCompletedSurveyListener, PollfishOpenedListener, PollfishReceivedSurveyListener,
        PollfishSurveyNotAvailableListener, PollfishUserNotEligibleListener{

    /**
     * Views bound by ButterKnife from the layout that getLayoutId returns. The bound header is
     * slid up as the list scrolls (see setupHeader), and its visibility follows
     * AppConfig.showEntries.
     */
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.ll_turntable)
    LinearLayout ll_turntable;
    @BindView(R.id.img_icon)
    ImageView img_icon;
    @BindView(R.id.home_turntable_text)
    CustomFontTextView home_turntable_text;
    /**
     * Countdown shown in place of the FREE text once every free wheel spin is used; when it
     * completes, wheel status is reloaded.
     */
    @BindView(R.id.home_turntable_counting)
    CustomChronometer home_turntable_counting;
    @BindView(R.id.horn)
    ImageView horn;

    /**
     * Found in the inflated list header, not the fragment layout; hidden together with the bound
     * header when AppConfig.showEntries is false.
     */
    private View entryLayout;
    //轮播广告View
    private ViewPager bannerPager;
    //轮播广告Adapter
    private BannerPagerAdapter bannerAdapter;
    //轮播广告List
    private List<Banner> banners;
    private LinearLayout dotLayout;
    /**
     * One indicator per banner, rebuilt by updateBannerDots. It stays null until a non-empty
     * banner list arrives, so onPageSelected checks it before indexing.
     */
    private ImageView[] dots;
    private View bannerLayout;
    private RecyclerView recyclerView;
    /**
     * Card view that carries, or is waiting to carry, the pulsing scale animation. Its animation
     * is cleared before another view replaces it and whenever the list scrolls.
     */
    private View highlightedView;
    private ScaleAnimation scaleAnimation;
    /**
     * Endless spin for img_icon, built once from initViews by startRotateAnimation.
     */
    RotateAnimation rotateAnimation;
    // view for take break in scratch
    private ThresholdAdDialog takeBreakDialog;
    /**
     * Tapjoy "Special Offers" placement, replaced with a new one each time a module-13 card is
     * tapped.
     */
    private TJPlacement tapjoyPlacement;
    /**
     * Stored by the TapResearch init callback that runs on each resume; while it is null,
     * showTapResearchSurvey shows nothing.
     */
    private TRPlacement surveyPlacement;

    /**
     * Kept so the submit handler of the current offer-wall card's dialog can dismiss it.
     */
    private FyberOfferDialog offerWallDialog;
    /**
     * Spacer inside the list header, sized in setupHeader to the carousel height plus 20dp.
     */
    private View marginView;
    /**
     * Detail of the last accepted tap. It is reset to null on each accepted tap and set only when
     * that card's detail request succeeds, so openScratchActivity does not start with an earlier
     * card's detail.
     */
    private CardDetail cardDetail;
    /**
     * Header spinner that is visible only while video ads are enabled and the slot-3 ad has not
     * loaded; null until setupHeaderButtons finds it.
     */
    private ProgressBar loadingBar;
    /**
     * Set by an accepted tap and cleared either by the press animation callback or by a release
     * posted 200ms after a tap. While it is set, taps are ignored and openScratchActivity will not
     * start the scratch screen.
     */
    private boolean clickLocked;
    /**
     * View from the last accepted tap. It is passed to RxTransformers.buttonTransformer for the
     * detail request and to ScratchActivity.start.
     */
    private View cardView;
    /**
     * Adapter position from the last accepted tap; onUnlockSuccess redraws the row at this
     * position after an ad unlock.
     */
    private int cardPosition;
    private CarouselPagerAdapter carouselAdapter;
    /**
     * Supplied from outside through setUserDetail and handed to the scratch screen and the video
     * reward dialog. It stays null if never set.
     */
    private UserDetail userDetail;

    /**
     * Each message advances the carousel by one page and queues the next message 10 seconds later,
     * so one message keeps the loop running. The first message is sent 5 seconds after a
     * FlagEvent, and onDestroy clears the queue. This handler also carries the click-lock release
     * posted by onCardClick.
     */
    @SuppressLint("HandlerLeak")
    private Handler autoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            autoScrollHandler.sendEmptyMessageDelayed(0, 10000);
        }
    };

    /**
     * Same self-rescheduling loop as the carousel, but for the banner pager, stepping every 3
     * seconds.
     */
    @SuppressLint("HandlerLeak")
    private Handler bannerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1);
            bannerHandler.sendEmptyMessageDelayed(0, 3000);
        }
    };
    /**
     * Holds only the delayed start of the highlight animation, so scrolling can drop a pending
     * highlight by clearing this handler without stopping either pager loop.
     */
    private Handler animationHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.scratch_card_list_fragment;
    }

    @Override
    public void onItemClick(View itemView, int position, Object model) {
        onCardClick(itemView, position, (CardBean) model);
    }

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        refreshEnable = false;
        loadMoreEnable = false;
        autoRefresh = false;
    }

    @Override
    protected void initViews(View rootView) {
        // setupHeader runs before EventBus registration because the event handlers use what it
        // creates: updateHeaderVisibility reads marginView and entryLayout with no null check, and
        // onLoadingEvent ends up in onBannersLoaded, which uses the banner views.
        super.initViews(rootView);
        setupHeader();
        registerCardActionListeners();
        startRotateAnimation();
        EventBus.getDefault().register(this);
    }

    /**
     * Called on every VersionData event; it shows or hides the bound header, the spacer, the entry
     * row and the wheel entry all together.
     */
    private void updateHeaderVisibility() {
        if (AppConfig.showEntries) {
            header.setVisibility(View.VISIBLE);
            marginView.setVisibility(View.VISIBLE);
            entryLayout.setVisibility(View.VISIBLE);
            ll_turntable.setVisibility(View.VISIBLE);
        } else {
            header.setVisibility(View.GONE);
            marginView.setVisibility(View.GONE);
            entryLayout.setVisibility(View.GONE);
            ll_turntable.setVisibility(View.GONE);
        }
    }

    public void setUserDetail(UserDetail userDetail) {
        this.userDetail = userDetail;
    }

    @OnClick(R.id.ll_turntable)
    public void turntableClick(View view) {
        // Logs the analytics event, then opens the wheel screen with false as its second argument.
        MobclickAgent.onEvent(getActivity(), "event_home_wheel_Click");
        LuckyTurntableActivity.start(getActivity(), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadingEvent(CardListEvent event) {
        showData(event.cards);
        initData();

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigEvent(ConfigEvent configEvent) {
        ((MainAdapter) adapter).updateTimer();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVersionUpdateEvent(VersionData versionData) {
        updateHeaderVisibility();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScratchOffEvent(CardDetailEvent cardDetailEvent) {
        adapter.removeItem(cardDetailEvent.card);
        CardManager.getInstance().removeCard(cardDetailEvent.card);
        for(int i=0; i< adapter.getItemCount(); i++) {
            CardBean cardBean = (CardBean) adapter.getItem(i);
            if(cardBean!=null&&cardBean.getModuleType()==1&&cardBean.getCardType()==3&&cardBean.getCardSubType()==5) {
                cardBean.setUserLeftCard(cardBean.getUserLeftCard()==0?0:cardBean.getUserLeftCard()-1);
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadingFinishEvent(FlagEvent flagEvent) {
        autoScrollHandler.sendEmptyMessageDelayed(0, 5000);
        bannerHandler.sendEmptyMessageDelayed(0, 3000);
        initScrollListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLuckyStatusEvent(LuckyStatus luckyStatus) {
        updateTurntableStatus(luckyStatus);
    }

    @Override
    protected BaseRecyclerAdapter<CardBean> createAdapter() {
        return new MainAdapter(getActivity());
    }

    @Override
    protected void loadData(int pageIndex) {
    }

    /**
     * A tap is accepted only while clickLocked is false. It records the tapped view and position,
     * clears the previous detail, takes the lock, and dispatches the card once the press animation
     * calls back.
     */
    public void onCardClick(final View itemView, final int position, final CardBean cardBean) {
        if (!clickLocked) {
            this.cardView = itemView;
            this.cardPosition = position;
            this.cardDetail = null;
            clickLocked = true;
            ViewAnimHelper.playPressAnimation(itemView, () -> runCardAction(cardBean));
        }
        // Posted for every tap, accepted or ignored, so the lock clears about 200ms after a tap
        // even if the press animation has not yet reached runCardAction.
        autoScrollHandler.postDelayed(() -> releaseClickLock(), 200);
    }

    private void runCardAction(CardBean cardBean) {
        // The lock is cleared before dispatch so a detail response that comes back later passes
        // the lock check in openScratchActivity.
        clickLocked = false;
        handleCardAction(cardBean);
    }

    private void releaseClickLock() {
        clickLocked = false;
    }

    /**
     * Dispatches on module type, then card type and subtype. A null card, a module type with no
     * case, or a type-3 card whose subtype is not 3, 4 or 5 leads to no action.
     */
    private void handleCardAction(final CardBean cardBean) {
        if (cardBean == null) {
            return;
        }
        switch (cardBean.getModuleType()) {
            case 1:
                // For module 1, every card type other than 3 goes straight to a detail request;
                // type 3 first checks the requirement named by its subtype.
                switch (cardBean.getCardType()) {
                    case 1:
                        requestCardDetail(cardBean.getId(), cardBean);
                        break;
                    case 2:
                        requestCardDetail(cardBean.getId(), cardBean);
                        break;
                    case 3:
                        switch (cardBean.getCardSubType()) {
                            case 3: //看广告解锁
                                // When isWatchAd is 0, the slot-4 rewarded ad is shown bound to
                                // this card, and its reward callback runs unlockCardWithAd. Once
                                // isWatchAd is non-zero, the detail is requested directly.
                                if (cardBean.getIsWatchAd() == 0) {
                                    AdManager.getInstance(getActivity()).showAd(4, cardBean);
                                } else {
                                    requestCardDetail(cardBean.getId(), cardBean);
                                }
                                MobclickAgent.onEvent(getActivity(), "event_card_unlock_btn_click");
                                break;
                            case 4://连续登陆
                                // A userLeftDay of 2 formats login_threshold with 2 and shows it
                                // as a dialog; zero or less lets the detail request go ahead.
                                if (cardBean.getUserLeftDay() > 0) {
                                    ThresholdDialog thresholdDialog = new ThresholdDialog(getActivity(), String.format(getString(R.string.login_threshold), cardBean.getUserLeftDay()));
                                    thresholdDialog.show();
                                } else {
                                    requestCardDetail(cardBean.getId(), cardBean);
                                }
                                break;
                            case 5: //连续玩卡
                                // Same check as subtype 4, using userLeftCard and play_threshold.
                                // onScratchOffEvent lowers this count after each scratched card.
                                if (cardBean.getUserLeftCard() > 0) {
                                    ThresholdDialog playThresholdDialog = new ThresholdDialog(getActivity(), String.format(getString(R.string.play_threshold), cardBean.getUserLeftCard()));
                                    playThresholdDialog.show();
                                } else {
                                    requestCardDetail(cardBean.getId(), cardBean);
                                }
                                break;

                        }
                        break;
                    default:
                        requestCardDetail(cardBean.getId(), cardBean);
                        break;
                }
                break;
            case 4:
                OfferWallHelper.requestOffers(getActivity());
                ToastUtils.showToast(getString(R.string.offer_by_fyber));
                MobclickAgent.onEvent(getActivity(), "event_freetoken_page_watch_ad");
                // falls through to the offer wall card handling
            case 7:     // Fyber模块
                MobclickAgent.onEvent(getActivity(), "event_home_Fybercard_Click");
                // A card without an offer wall still logs the click but opens nothing.
                if (cardBean.getOfferWall() != null) {
                    final OfferBean offerBean = cardBean.getOfferWall();
                    offerWallDialog = new FyberOfferDialog(getActivity(), offerBean);
                    offerWallDialog.show();
                    // The submit listener is set after show and runs onOfferWallClick with this
                    // offer and card.
                    offerWallDialog.setSubmitListener(v -> onOfferWallClick(offerBean, cardBean, v));
                }
                break;
            case 8:
                // Module-8 cards must carry a custom offer wall. Category 1 opens
                // ScratchGuidanceActivity, and any other category opens
                // ScratchGuidanceAppActivity.
                if (cardBean.getCustomOfferWall().getCategory() == 1) {
                    ScratchGuidanceActivity.launch(getActivity(), cardBean);
                } else {
                    ScratchGuidanceAppActivity.start(getActivity(), cardBean);
                }
                break;
            case 10:
                MobclickAgent.onEvent(getActivity(), "event_task_Tapresearch_Click");
                showTapResearchSurvey();
                break;
            case 12:
                MobclickAgent.onEvent(getActivity(), "event_task_Pollfish_Click");

                showPollfish();
                break;
            case 13:
                MobclickAgent.onEvent(getActivity(), "event_task_Tapjoy_Click");
                // The loading state begun here ends in the placement's request success or failure
                // callback. Before the placement is requested, 10 units of Tapjoy currency are
                // awarded.
                showLoading();
                awardTapjoyCurrency();
                setupTapjoyPlacement();
                break;
            case 15:
                // Passes the raffle id in two argument positions and zero in two others, along
                // with the raffle type and the card.
                RaffleDetailActivity.start(getActivity(), 0, cardBean.getRaffle().getId(), cardBean.getRaffle().getType(),0, cardBean.getRaffle().getId(), cardBean);
                break;
        }
    }

    private void onOfferWallClick(OfferBean offerBean, CardBean cardBean, View view) {
        // Dismisses the dialog, opens the offer link in a browser, and reports the card id to
        // ScratchCardApi.shareTelegram; both the result and any error of that request are
        // discarded.
        offerWallDialog.dismiss();
        BrowserActivity.openInBrowser(getActivity(), offerBean.getLink());
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("cardId", cardBean.getId());
        ServiceFactory.create(ScratchCardApi.class).shareTelegram(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(CardListFragment::ignoreResult, CardListFragment::ignoreError);
        // A CardDetailEvent with a null detail reaches this fragment's own onScratchOffEvent,
        // which removes the card just as a finished scratch would.
        EventBus.getDefault().post(new CardDetailEvent(cardBean, null));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tells the Tapjoy SDK the host activity has started; onStop sends the matching stop call.
        Tapjoy.onActivityStart(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
         Tapjoy.onActivityStop(this.getActivity());
    }

    @Override
    public void onResume() {
        // On every resume, the TapResearch placement is set up again and Tapjoy is reconnected
        // with the current user id. Both calls read MyApplication.getUserInfo() without a null
        // check.
        super.onResume();
        initTapResearch();
        connectTapjoy();
    }

    /**
     * Sends userId and cardId to ScratchCardApi.cardDetail, using cardView as the button for
     * buttonTransformer. Success goes to onCardDetailLoaded and failure to onCardError, and the
     * subscription is registered through addDisposable.
     */
    private void requestCardDetail(int cardId, CardBean cardBean) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("userId", MyApplication.getUserInfo().getUserId());
        builder.put("cardId", cardId);
        addDisposable(ServiceFactory.create(ScratchCardApi.class).cardDetail(builder.build())
                .compose(RxTransformers.transformer())
                .compose(RxTransformers.buttonTransformer(cardView))
                .subscribe(cardDetail -> onCardDetailLoaded(cardId, cardBean, cardDetail),
                        error -> onCardError(cardBean, error)
                ));
    }

    private void onCardDetailLoaded(int cardId, CardBean cardBean, CardDetail cardDetail) throws Exception {
        // The detail is stored before openScratchActivity runs because that method reads the
        // field, not this parameter.
        this.cardDetail = cardDetail;
        LogUtils.debug("toScratch from cardDetail");
        openScratchActivity(cardId, cardBean);
    }

    private void onCardError(CardBean cardBean, Throwable error) throws Exception {
        // Only ApiException codes 1002 to 1005 produce a dialog; other codes and other error types
        // are dropped with no message to the user.
        if (error instanceof ApiException) {
            ApiException exception = (ApiException) error;
            if (exception.getErrorCode() == 1002) {
                // 处理已刮卡错误码
                PublicDialog playedDialog = new PublicDialog(getActivity(), 0, "", getString(R.string.card_has_played), getString(R.string.ok), null);
                playedDialog.show();
                playedDialog.setContentGravity(Gravity.CENTER);
                playedDialog.setSubmitListener(v -> onAlreadyPlayedConfirm(cardBean, playedDialog, v));
            } else if (exception.getErrorCode() == 1003) {
                // Codes 1003 and 1004 build their threshold text from the card's locally held
                // userLeftDay and userLeftCard, not from anything in the error.
                ThresholdDialog dialog = new ThresholdDialog(getActivity(), String.format(getString(R.string.login_threshold), cardBean.getUserLeftDay()));
                dialog.show();
            } else if (exception.getErrorCode() == 1004) {
                ThresholdDialog dialog = new ThresholdDialog(getActivity(), String.format(getString(R.string.play_threshold), cardBean.getUserLeftCard()));
                dialog.show();
            } else if (exception.getErrorCode() == 1005) {
                // Code 1005: the card is bound to ad slot 1 first so that the slot-1 reward
                // callback receives it and can call requestCardAfterAd.
                AdManager.getInstance(getActivity()).bindCard(1, cardBean);
                showAdThresholdDialog(cardBean);
            }
        }
    }

    private void onAlreadyPlayedConfirm(CardBean cardBean, PublicDialog playedDialog, View v) {
        // Runs only from the OK button; if the dialog closes any other way, the card stays in the
        // list.
        adapter.removeItem(cardBean);
        CardManager.getInstance().removeCard(cardBean);
        playedDialog.dismiss();
    }

    /**
     * Reports the watched ad through ScratchCardApi.setScratchThreshold. On success,
     * onUnlockSuccess requests the detail; a failure is discarded by ignoreResult.
     */
    private void unlockCardWithAd(int cardId, CardBean cardBean) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("userId", MyApplication.getUserInfo().getUserId());
        builder.put("cardId", cardId);
        addDisposable(ServiceFactory.create(ScratchCardApi.class).setScratchThreshold(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(o -> onUnlockSuccess(cardBean, cardId, o), CardListFragment::ignoreResult));
    }

    private void onUnlockSuccess(CardBean cardBean, int cardId, Object o) throws Exception {
        // Marking isWatchAd as 1 makes the card's next tap skip the ad. The row redrawn is the one
        // at cardPosition, the position of the most recent accepted tap.
        cardBean.setIsWatchAd(1);
        adapter.notifyItemChanged(cardPosition);
        requestCardDetail(cardId, cardBean);
    }

    /**
     * After the slot-1 reward, calls ScratchCardApi.resetScratch for the card; on success it
     * requests the card's detail again, and failures are discarded.
     */
    private void requestCardAfterAd(int cardId, CardBean cardBean) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("userId", MyApplication.getUserInfo().getUserId());
        builder.put("cardId", cardId);
        addDisposable(ServiceFactory.create(ScratchCardApi.class).resetScratch(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(o -> onCardAfterAdSuccess(cardId, cardBean, o), CardListFragment::ignoreResult));
    }

    private void onCardAfterAdSuccess(int cardId, CardBean cardBean, Object o) throws Exception {
        requestCardDetail(cardId, cardBean);
    }

    private void openScratchActivity(int cardId, CardBean cardBean) {
        LogUtils.debug("toScratch card type = " + cardBean.getCardSubType());
        // The scratch screen opens only when no tap is holding the lock and a detail has been
        // loaded since the last accepted tap.
        if (!clickLocked && cardDetail != null) {
            ScratchActivity.start(getActivity(), cardView, cardId, cardDetail, userDetail);
        }
    }

    private void showAdThresholdDialog(final CardBean cardBean) {
        // Returns early while a take-break dialog is showing, so repeated 1005 errors do not stack
        // dialogs.
        if (takeBreakDialog != null && takeBreakDialog.getDialog() != null && takeBreakDialog.getDialog().isShowing()) {
            return;
        }
        takeBreakDialog = new ThresholdAdDialog(getActivity(), getString(R.string.take_a_break), getString(R.string.ad_threshold));
        takeBreakDialog.show();
        // Calls setLoading(true) when slot 1 already has an ad, or setLoading(false) plus
        // loadAd(1) when it does not. After that, the slot-1 onLoadStateChanged callback keeps the
        // dialog updated.
        if (AdManager.getInstance(getActivity()).isAdLoaded(1)) {
            takeBreakDialog.setLoading(true);
        } else {
            takeBreakDialog.setLoading(false);
            AdManager.getInstance(getActivity()).loadAd(1);
        }
        MobclickAgent.onEvent(getActivity(), "event_3n_page_occur");
        takeBreakDialog.setOkClickListener(view -> onAdDialogContinue(cardBean, view));
    }

    private void onAdDialogContinue(CardBean cardBean, View v) {
        // Dismisses the dialog and shows the slot-1 ad bound to the card, so its reward reaches
        // requestCardAfterAd.
        takeBreakDialog.dismiss();
        AdManager.getInstance(getActivity()).showAd(1, cardBean);
        MobclickAgent.onEvent(getActivity(), "event_3n_page_btn_continue");
    }

    // 广告回调每个广告位只有一个，切回本页时重新注册
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            registerCardActionListeners();
        }
    }

    private void registerCardActionListeners() {
        // Sets the callback for slots 4, 1 and 3. Slot 4 unlocks a watch-ad card, slot 1 resets a
        // card after the take-break ad, and slot 3 pays out header video rewards. Each call
        // replaces the slot's previous callback, which is why onHiddenChanged runs this again.
        AdManager.getInstance(getActivity()).setAdCallback(4, new AdManager.AdCallback() {
            @Override
            public void onRewarded(CardBean cardBean) {
                // The card is the one handed to showAd(4, card) in handleCardAction; a null card
                // is ignored.
                if (cardBean != null) {
                    unlockCardWithAd(cardBean.getId(), cardBean);
                }
            }
        });
        AdManager.getInstance(getActivity()).setAdCallback(1, new AdManager.AdCallback() {
            @Override
            public void onLoadStateChanged(boolean loading) {
                if (takeBreakDialog != null) {
                    takeBreakDialog.setLoading(loading);
                }
            }

            @Override
            public void onRewarded(CardBean cardBean) {
                if (cardBean != null) {
                    requestCardAfterAd(cardBean.getId(), cardBean);
                }
            }
        });
        AdManager.getInstance(getActivity()).setAdCallback(3, new AdManager.AdCallback() {
            @Override
            public void onLoadStateChanged(boolean loading) {
                updateLoadingBar(AppConfig.isVideoEnabled());
            }

            @Override
            public void onRewarded(CardBean cardBean) {
                // The reward runs loadVideoRewards; no card is used because watchAdForReward shows
                // this slot with null.
                loadVideoRewards();
            }
        });
    }

    /**
     * With loading true, the spinner is visible only while the slot-3 ad is not loaded; with
     * loading false, it is always hidden. Before setupHeaderButtons has run, the call does
     * nothing.
     */
    private void updateLoadingBar(boolean loading) {
        if (loadingBar == null) {
            return;
        }
        if (loading) {
            if (AdManager.getInstance(getActivity()).isAdLoaded(3)) {
                loadingBar.setVisibility(View.GONE);
            } else {
                loadingBar.setVisibility(View.VISIBLE);
            }
        } else {
            loadingBar.setVisibility(View.GONE);
        }
    }

    private void watchAdForReward() {
        // When video is disabled, no ad is requested and only the try_it_tomorrow toast appears.
        if (AppConfig.isVideoEnabled()) {
            AdManager.getInstance(getActivity()).showAd(3, null);
        } else {
            ToastUtils.showToast(getString(R.string.try_it_tomorrow));
        }
    }

    private void loadVideoStatus() {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("userId", MyApplication.getUserInfo().getUserId());
        addDisposable(ServiceFactory.create(VideoAdApi.class).videoStatus(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(this::applyVideoStatus, CardListFragment::ignoreResult));
    }

    /**
     * Sets adEnabled true only when enableAd is exactly 1 and stores watchCount, then redraws the
     * spinner from the updated flags in AppConfig.
     */
    private void applyVideoStatus(VideoStatus videoStatus) throws Exception {
        AppConfig.adEnabled = videoStatus.getEnableAd() == 1;
        AppConfig.watchCount = videoStatus.getWatchCount();
        updateLoadingBar(AppConfig.isVideoEnabled());
    }

    private void loadVideoRewards() {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("userId", MyApplication.getUserInfo().getUserId());
        // Records the watch through VideoAdApi.videoWatch. On success, video status is reloaded
        // and the reward dialog is shown; a failure is discarded.
        addDisposable(ServiceFactory.create(VideoAdApi.class).videoWatch(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(this::onVideoRewards, CardListFragment::ignoreResult));
    }

    private void onVideoRewards(VideoRewards videoRewards) throws Exception {
        loadVideoStatus();
        showVideoRewardDialog(videoRewards);
    }

    private void showVideoRewardDialog(VideoRewards videoRewards) {
        final RewardsVideoDialog rewardsVideoDialog =
                new RewardsVideoDialog(getActivity(), userDetail, videoRewards);
        rewardsVideoDialog.show();
        rewardsVideoDialog.setOkClickListener(view -> dismissRewardDialog(rewardsVideoDialog, view));
    }

    private static void dismissRewardDialog(RewardsVideoDialog dialog, View view) {
        dialog.dismiss();
    }

    private void setupHeader() {
        // The carousel keeps a 347:52 shape across the screen width minus 30dp. For example, on a
        // 1080px screen where 30dp is 90px, this gives 990 * 52 / 347 ≈ 148.36px.
        float bannerHeight = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(30)) * 52f * 1.0f / 347f;
        viewPager.getLayoutParams().height = (int) bannerHeight;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) horn.getLayoutParams();
        // Places the horn about 44/52 of the way down the carousel, plus 10dp. With the 148.36px
        // example and 10dp as 30px, this gives 125.53 + 30 = 155 after truncation.
        params.topMargin = (int) (44f * bannerHeight/52f + ScreenUtils.dpToPx(10));
        swipeRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Moves the bound header up by the list's scroll offset so it travels with the
                // list content instead of staying fixed.
                header.setTranslationY(-RecyclerViewUtils.getScrollOffset(recyclerView));
            }
        });
        carouselAdapter = new CarouselPagerAdapter();
        viewPager.setAdapter(carouselAdapter);
        // Starts deep inside the index range so the +1 steps of autoScrollHandler have room.
        // ViewPager clamps the index if the adapter reports fewer pages.
        viewPager.setCurrentItem(1073741823);
        viewPager.setClipChildren(false);
        viewPager.setOffscreenPageLimit(3);
        //style the page flip speed
        ViewPagerUtils.setScrollDuration(viewPager, 5000);

        // The list header is inflated without a parent and added to the list; entryLayout,
        // marginView, the banner pager and the buttons are all looked up inside it.
        View headerView = View.inflate(getActivity(), R.layout.main_activity_header, null);
        swipeRecyclerView.addHeaderView(headerView);

        entryLayout = headerView.findViewById(R.id.entryLayout);
        marginView = headerView.findViewById(R.id.marginView);
        // Sized to the carousel height plus 20dp; in the earlier example that is 148.36 + 60 =
        // 208px.
        marginView.getLayoutParams().height = (int) (bannerHeight + ScreenUtils.dpToPx(20));
        setupBanner(headerView);
        setupHeaderButtons(headerView);
    }
    private void setupBanner(View headerView) {
        bannerLayout = headerView.findViewById(R.id.bannerLayout);
        bannerPager = headerView.findViewById(R.id.viewpager);
        bannerAdapter = new BannerPagerAdapter();
        bannerPager.setAdapter(bannerAdapter);
        // Banner pages also start at 1073741823, and the selected dot is found by taking the page
        // index modulo the banner count.
        bannerPager.setCurrentItem(1073741823);
        bannerPager.setClipChildren(false);
        bannerPager.setOffscreenPageLimit(5);
        dotLayout = bannerLayout.findViewById(R.id.dot_Layout);
        bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (dots == null) {
                    return;
                }
                for (int i = 0; i < dots.length; i++) {
                    // Page index modulo dot count picks the lit dot. With 3 banners, page
                    // 1073741824 gives 1073741824 % 3 = 1, so the second dot is selected.
                    if (position % dots.length == i) {
                        dots[i].setSelected(true);
                    } else {
                        dots[i].setSelected(false);
                    }
                }
            }
        });
    }

    private void updateBannerDots(List<Banner> bannerList) {
        // Old dots are removed first, so each banner list replaces the previous dots. Every dot
        // shares one 4dp square layout with 2dp side margins, and only the first starts selected.
        dotLayout.removeAllViews();
        int size = (int) ScreenUtils.dpToPx(4);
        int margin = (int) ScreenUtils.dpToPx(2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        layoutParams.setMargins(margin, 0, margin, 0);
        dots = new ImageView[bannerList.size()];
        for (int i = 0; i < bannerList.size(); i++) {
            ImageView dot = new ImageView(getActivity());
            dot.setLayoutParams(layoutParams);
            dot.setImageResource(R.drawable.common_dot_selector);
            if (i == 0) {
                dot.setSelected(true);
            } else {
                dot.setSelected(false);
            }
            dots[i] = dot;
            dotLayout.addView(dot);
        }
    }

    private void setupHeaderButtons(View headerView) {
        loadingBar = headerView.findViewById(R.id.loading);
        // Finds the spinner that updateLoadingBar toggles and gives it a rotating drawable, then
        // wires the four header shortcuts.
        loadingBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.dialog_earn_more_loading_rotate));
        headerView.findViewById(R.id.invite).setOnClickListener(this::onInviteClick);
        headerView.findViewById(R.id.doubleL).setOnClickListener(this::onDailyRewardClick);
        headerView.findViewById(R.id.rewards).setOnClickListener(this::onFreeTokenClick);
        headerView.findViewById(R.id.videos).setOnClickListener(this::onVideosClick);
    }

    private void onInviteClick(View v) {
        InvitationActivity.start(getActivity());
    }

    private void onDailyRewardClick(View v) {
        DailyRewardActivity.start(getActivity());
    }

    private void onFreeTokenClick(View v) {
        // Asks OfferWallHelper for offers and logs the analytics event; this is the same offer
        // request module-4 cards make.
        OfferWallHelper.requestOffers(getActivity());
        MobclickAgent.onEvent(getActivity(), "event_freetoken_btn");
    }

    private void onVideosClick(View v) {
        watchAdForReward();
    }

    @Override
    public void initData() {
        loadBanners();
        loadCarousel();
        loadLuckyStatus();
    }
    private void loadBanners() {
        ParamsBuilder builder = new ParamsBuilder();
        addDisposable(ServiceFactory.create(SystemApi.class).getBannerList(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(this::onBannersLoaded, CardListFragment::ignoreResult));
    }

    private void onBannersLoaded(BannerList bannerList) throws Exception {
        // A response that arrives before setupBanner has created the adapter is ignored. For a
        // non-empty list, the banner area becomes visible at a 345:140 shape of the screen width,
        // e.g. 1080 * 140 / 345 ≈ 438px; an empty or null list hides it.
        if (bannerAdapter != null) {
            banners = bannerList.getBanners();
            if (banners != null && banners.size() > 0) {
                bannerAdapter.setBanners(getActivity(), banners);
                updateBannerDots(banners);
                bannerLayout.setVisibility(View.VISIBLE);
                bannerLayout.getLayoutParams().height = (int)(ScreenUtils.getScreenWidth() * 1.0f * 140 / 345);
            } else {
                bannerLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes any Object, so it serves both as a success consumer and, for Throwables, as an error
     * consumer; either way the value is dropped.
     */
    private static void ignoreResult(Object o) throws Exception {

    }

    private static void ignoreError(Throwable o) throws Exception {

    }

    private void loadCarousel() {
        // Requests the carousel only when a user is logged in; the result replaces the carousel
        // adapter's records.
        if (MyApplication.isLoggedIn()) {
            ParamsBuilder builder = new ParamsBuilder();
            builder.put("userId", MyApplication.getUserInfo().getUserId());
            addDisposable(ServiceFactory.create(MessageApi.class).fetchCarousel(builder.build())
                    .compose(RxTransformers.transformer())
                    .subscribe(this::onCarouselLoaded, CardListFragment::ignoreResult));
        }
    }

    private void onCarouselLoaded(CarouselList carouselList) throws Exception {
        carouselAdapter.setCarousels(getActivity(), carouselList.getRecord());
    }

    private void loadLuckyStatus() {
        if (MyApplication.isLoggedIn()) {
            ParamsBuilder builder = new ParamsBuilder();
            builder.put("userId", MyApplication.getUserInfo().getUserId());
            addDisposable(ServiceFactory.create(LotteryApi.class).lotteryStatus(builder.build())
                    .compose(RxTransformers.transformer())
                    .subscribe(this::updateTurntableStatus, CardListFragment::ignoreResult));
        }
    }

    private void updateTurntableStatus(LuckyStatus luckyStatus) {
        // While spins remain, shows the used and maximum counts, e.g. play 1 of max 3 reads
        // "FREE(1/3)". When none remain and updateTime is positive, a countdown runs and reloads
        // status when it ends; with no positive updateTime, the views stay as they were.
        if (luckyStatus.getMaxPlayCount() > luckyStatus.getPlayCount()) {
            home_turntable_counting.setVisibility(View.INVISIBLE);
            home_turntable_text.setVisibility(View.VISIBLE);
            home_turntable_text.setText(String.format(Locale.US, "FREE(%d/%d)", luckyStatus.getPlayCount(), luckyStatus.getMaxPlayCount()));
        } else {
            if (luckyStatus.getUpdateTime() > 0) {
                home_turntable_text.setVisibility(View.INVISIBLE);
                home_turntable_counting.setVisibility(View.VISIBLE);
                home_turntable_counting.startCountdown(luckyStatus.getUpdateTime());
                home_turntable_counting.setOnTimeCompleteListener(()->loadLuckyStatus());
            }
        }
    }
    public void initScrollListener() {
        // Schedules a first highlight half a second after the FlagEvent and attaches a listener
        // that highlights again whenever scrolling stops.
        recyclerView = swipeRecyclerView.getRecyclerView();
        new Handler().postDelayed(this::highlightNextCard, 500);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int firstItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                        // Header rows are never highlighted. If no item is fully visible,
                        // findViewByPosition returns null, and highlightCard ignores the null
                        // view.
                        if (!swipeRecyclerView.isHeaderPosition(firstItem)) {
                            View firstView = linearLayoutManager.findViewByPosition(firstItem);
                            highlightCard(firstView);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll movement cancels the current pulse and drops the pending 5-second
                // start, so the pulse only appears after the list settles.
                if(scaleAnimation != null) {
                    scaleAnimation.cancel();
                }
                if(highlightedView !=null) {
                    highlightedView.clearAnimation();
                }
                if(animationHandler!=null) {
                    animationHandler.removeCallbacksAndMessages(null);
                }
            }
        });
    }

    private void highlightNextCard() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // Highlights the row after the first fully visible one; for example, when position 0
            // is the list header, position 1 is picked.
            int firstIndex = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            View firstView = linearLayoutManager.findViewByPosition(firstIndex + 1);
            highlightCard(firstView);
        }
    }

    public void highlightCard(final View firstView) {
        // A null view leaves the current highlight in place. Otherwise the old view's animation is
        // cleared and a new pulse is built: a scale from 100% to 90% around the centre, reversing
        // endlessly every 500ms.
        if (firstView == null) {
            return;
        }
        if (highlightedView != null) {
            highlightedView.clearAnimation();
        }
        highlightedView = firstView;
        scaleAnimation = new ScaleAnimation(1, 0.9f, 1, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setDuration(500);
        // The pulse starts only after 5 seconds of no scrolling, because onScrolled clears this
        // handler's pending callbacks.
        animationHandler.postDelayed(()->startHighlightAnimation(), 5000);
    }

    private void startHighlightAnimation() {
        highlightedView.startAnimation(scaleAnimation);
    }

    private void setupTapjoyPlacement() {
        // The request callbacks end the loading state begun in handleCardAction, and content is
        // shown as soon as it is ready. The other callbacks only write log lines.
        tapjoyPlacement = Tapjoy.getPlacement("Special Offers", new TJPlacementListener() {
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
            public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String productId) {
                LogUtils.info("onPurchaseRequest");
            }

            @Override
            public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String itemId, int quantity) {
                LogUtils.info("onContentReady");
            }
        });
        tapjoyPlacement.setVideoListener(new TJPlacementVideoListener() {
            @Override
            public void onVideoStart(TJPlacement tjPlacement) {
                LogUtils.info("onVideoStart");
            }

            @Override
            public void onVideoError(TJPlacement tjPlacement, String error) {
                LogUtils.info("onVideoError");
            }

            @Override
            public void onVideoComplete(TJPlacement tjPlacement) {
                LogUtils.info("onVideoComplete");
            }
        });
        // Content is requested only after both listeners are set, so no callback is missed.
        tapjoyPlacement.requestContent();
    }

    private void awardTapjoyCurrency() {
        // Awards 10 units of currency to the connected Tapjoy user; the response or failure is
        // only logged.
        Tapjoy.awardCurrency(10, new TJAwardCurrencyListener() {
            @Override
            public void onAwardCurrencyResponseFailure(String error) {
                LogUtils.info("awardCurrency error: " + error);
            }

            @Override
            public void onAwardCurrencyResponse(String currencyName, int balance) {
                LogUtils.info(" onAwardCurrencyResponse :" + currencyName + ": " + balance);

            }
        });
    }

    private void connectTapjoy() {
        Hashtable<String, Object> connectFlags = new Hashtable<>();
        // SDK logging is turned off, and the app's user id is passed so Tapjoy can tie activity to
        // this user.
        connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "false");
        connectFlags.put("TJC_OPTION_USER_ID", MyApplication.getUserInfo().getUserId());

        Tapjoy.connect(
                getActivity().getApplicationContext(),
                "YOUR_TAPJOY_SDK_KEY",
                connectFlags,
                new TJConnectListener() {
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

    public void showPollfish() {
        PollFish.show();
    }

    private void showTapResearchSurvey() {
        // The unique user id is set on every call, before the survey wall is shown; nothing is
        // shown while no ready placement has been stored.
        TapResearch.getInstance().setUniqueUserIdentifier(MyApplication.getUserInfo().getUserId());
        if (surveyPlacement != null) {
            surveyPlacement.showSurveyWall(new SurveyListener() {
                @Override
                public void onSurveyWallOpened() {
                    LogUtils.info("tap research success  可见");
                }

                @Override
                public void onSurveyWallDismissed() {
                    LogUtils.info("tap research 调查墙关闭移除");

                }
            });
        }
    }

    private void initTapResearch() {
        TapResearch.getInstance().initPlacement("YOUR_TAPRESEARCH_PLACEMENT_ID", placement -> {
            // -1 means the SDK is not ready yet
            if (placement.getPlacementCode() != -1) {
                // Any code other than -1 stores the placement, even when no survey wall is
                // available; availability is only logged.
                surveyPlacement = placement;
                if (surveyPlacement.isSurveyWallAvailable()) {
                    LogUtils.info("If there are surveys available for the user, display the placement");
                }
            } else {
                LogUtils.info("SDK is not ready");
            }
        });
    }

    private void startRotateAnimation() {
        // Builds a linear 4-second full turn around the icon's centre, repeating endlessly from 0
        // degrees; the listener only writes log lines.
        rotateAnimation = new RotateAnimation(0, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(4000);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                LogUtils.info("onAnimationStart");

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LogUtils.info("onAnimationEnd");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                LogUtils.info("onAnimationRepeat");
            }
        });
        img_icon.setAnimation(rotateAnimation);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and empties all three handlers, stopping the pager loops,
        // pending click releases and any delayed highlight after the fragment is gone.
        EventBus.getDefault().unregister(this);
        autoScrollHandler.removeCallbacksAndMessages(null);
        bannerHandler.removeCallbacksAndMessages(null);
        animationHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPollfishClosed() {
        ToastUtils.showToast("onPollfishClosed");
    }

    @Override
    public void onPollfishSurveyCompleted(SurveyInfo surveyInfo) {
        ToastUtils.showToast("Pollfish Survey Completed");

    }

    @Override
    public void onPollfishOpened() {
        // Ends the loading state once the Pollfish survey is opened.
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
