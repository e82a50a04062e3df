/*
 * Drives the home screen that lists scratch cards and routes each tap to the matching server
 * request, ad unlock, dialog or screen. Startup work is driven by EventBus: a CardListEvent fills
 * the list and fetches balance, carousel, invitation, level and banner data, a ConfigEvent starts
 * the card-refresh countdown, and a FlagEvent runs the post-load popups, header visibility,
 * carousel timers and push-link routing. Card taps pass through a press animation and then into
 * handleCardClick, whose server calls feed cardDetail and open the scratch screen, while failures
 * and ad rewards loop back into requestScratchCard. Three AdManager slots (4, 1 and 3) link
 * rewarded ads back into these requests. Handlers and an Rx interval run the carousels, the
 * gift-box frames and the card pulse, and onDestroy clears them all.
 */
package com.wellevik.android.main;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.inmobi.sdk.InMobiSdk;
import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.ad.AdManager;
import com.wellevik.android.config.AppConfig;
import com.wellevik.android.config.AppPaths;
import com.wellevik.android.events.CardDetailEvent;
import com.wellevik.android.events.CardListEvent;
import com.wellevik.android.events.ConfigEvent;
import com.wellevik.android.events.FlagEvent;
import com.wellevik.android.events.BalanceEvent;
import com.wellevik.android.events.Signal;
import com.wellevik.android.dialog.EarnMoreDialog;
import com.wellevik.android.dialog.FyberOfferDialog;
import com.wellevik.android.dialog.PublicDialog;
import com.wellevik.android.dialog.RewardsVideoDialog;
import com.wellevik.android.dialog.ThresholdAdDialog;
import com.wellevik.android.dialog.ThresholdDialog;
import com.wellevik.android.dialog.UpdateDialog;
import com.wellevik.android.dialog.WelcomeDialog;
import com.wellevik.android.api.DailyTaskApi;
import com.wellevik.android.api.InvitationApi;
import com.wellevik.android.api.MessageApi;
import com.wellevik.android.api.ScratchCardApi;
import com.wellevik.android.api.SystemApi;
import com.wellevik.android.api.VideoAdApi;
import com.wellevik.android.account.UserApi;
import com.wellevik.android.navigation.DeepLinkRouter;
import com.wellevik.android.scratch.CardManager;
import com.wellevik.android.model.account.UserDetail;
import com.wellevik.android.model.ads.VideoRewards;
import com.wellevik.android.model.ads.VideoStatus;
import com.wellevik.android.model.dailyreward.LevelBean;
import com.wellevik.android.model.invitation.InvitationInfoBean;
import com.wellevik.android.model.news.CarouselList;
import com.wellevik.android.model.notify.NotifyBean;
import com.wellevik.android.model.scratch.CardBean;
import com.wellevik.android.model.scratch.CardDetail;
import com.wellevik.android.model.scratch.ConfigEntity;
import com.wellevik.android.model.scratch.OfferBean;
import com.wellevik.android.model.scratch.PopData;
import com.wellevik.android.model.system.Banner;
import com.wellevik.android.model.system.BannerList;
import com.wellevik.android.model.system.Version;
import com.wellevik.android.model.system.VersionData;
import com.wellevik.android.module.booster.RewardBoosterActivity;
import com.wellevik.android.module.incentiveplan.DailyRewardActivity;
import com.wellevik.android.module.invitation.InvitationActivity;
import com.wellevik.android.module.reward.RedeemRewardActivity;
import com.wellevik.android.module.scratch.ScratchActivity;
import com.wellevik.android.module.scratch.ScratchGuidActivity;
import com.wellevik.android.module.scratch.ScratchGuidanceActivity;
import com.wellevik.android.module.scratch.ScratchGuidanceAppActivity;
import com.wellevik.android.module.share.ShareView;
import com.wellevik.android.module.withdraw.WithdrawActivity;
import com.mopub.common.MoPub;
import com.garmerel.baselib.util.AppUtils;
import com.garmerel.baselib.util.JsonUtils;
import com.garmerel.baselib.util.LogUtils;
import com.garmerel.baselib.util.PreferenceUtils;
import com.garmerel.baselib.util.ScreenUtils;
import com.garmerel.baselib.util.ToastUtils;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.http.exception.ApiException;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.baselib.widget.swiperecycler.SwipeRecyclerView;
import com.garmerel.file.BitmapUtils;
import com.garmerel.file.FormatUtils;
import com.garmerel.file.NotificationChecker;
import com.garmerel.file.OfferWallHelper;
import com.garmerel.file.ViewAnimHelper;
import com.garmerel.ui.RecyclerViewUtils;
import com.garmerel.ui.ViewPagerUtils;
import com.garmerel.common.list.ListActivity;
import com.garmerel.common.web.BrowserActivity;
import com.garmerel.widget.ArcViewBoosterHome;
import com.garmerel.widget.ArcViewHome;
import com.garmerel.widget.CustomChronometer;
import com.garmerel.widget.CustomFontTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends the shared list activity, so the card list, adapter and swipe container come from the
 * base class, and the scratch-card rows are supplied by createAdapter.
 */
public class MainActivityBck extends ListActivity {

    @BindView(R.id.timer_iv)
    ImageView timerIv;
    @BindView(R.id.timer_counting)
    CustomChronometer timer;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.top_dollar_iv)
    ImageView topDollarIv;
    @BindView(R.id.rl_dollar)
    RelativeLayout rlDollar;
    @BindView(R.id.tv_dollar)
    CustomFontTextView tvDollar;
    @BindView(R.id.top_dollar_tv)
    TextView dollarTV;
    @BindView(R.id.top_token_iv)
    ImageView topTokenIv;
    @BindView(R.id.rl_token)
    RelativeLayout rlToken;
    @BindView(R.id.tv_booster_dollar)
    CustomFontTextView tvBoosterDollar;
    @BindView(R.id.top_token_tv)
    TextView tokenTV;
    @BindView(R.id.invite_iv)
    ImageView inviteIv;
    @BindView(R.id.profile_iv)
    ImageView profileIv;
    @BindView(R.id.profile_layout)
    RelativeLayout profileLayout;

    @BindView(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;
    @BindView(R.id.rl_view)
    RelativeLayout giftLayout;
    @BindView(R.id.gift_box_img)
    ImageView giftBox;

    @BindView(R.id.rl_booster_view)
    RelativeLayout rlBoosterView;
    @BindView(R.id.arc_view_home)
    ArcViewHome arcViewHome;
    @BindView(R.id.arc_booster_home)
    ArcViewBoosterHome arcBoosterHome;
    @BindView(R.id.earn_more)
    CustomFontTextView earnMore;
    @BindView(R.id.horn)
    ImageView horn;
    @BindView(R.id.badge)
    TextView badge;

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Shared by every gift-box slide animation. It only logs start, end and repeat and drives
     * nothing else.
     */
    Animation.AnimationListener animationListener;
    /**
     * Set when a card press animation starts and cleared when it ends. While true, further card
     * taps are ignored, and startScratchActivity refuses to open the scratch screen.
     */
    private boolean actionInProgress;
    /**
     * The tapped row view. It is handed to the request's button transformer and to
     * ScratchActivity.start, so it must belong to the card whose detail is being loaded.
     */
    private View clickedView;
    /**
     * Adapter position of the last tapped card. The watch-ad reward path uses it to refresh that
     * row after the server confirms the ad.
     */
    private int clickedPosition;
    private RecyclerView recyclerView;
    /**
     * The pulse animation built by setAnimatorFloat. Scrolling cancels it.
     */
    private ScaleAnimation scaleAnimation;
    /**
     * The row that currently holds the pulse, cleared before another row takes it so only one card
     * pulses at a time.
     */
    private View currentAnimatedView;
    private UserDetail userDetail;
    /**
     * Filled by a successful card-detail response and reset to null on each tap, so only a detail
     * fetched after the latest tap can open the scratch screen.
     */
    private CardDetail cardDetail;
    private UpdateDialog updateDialog;
    private FyberOfferDialog offerDialog;
    private ThresholdAdDialog breakDialog;
    private WelcomeDialog popupDialog;
    private EarnMoreDialog earnMoreDialog;
    private List<Banner> banners;
    private LinearLayout dotLayout;
    /**
     * One indicator per banner, built by buildDotIndicators. It stays null until banners first
     * load, which is why onPageSelected checks it before use.
     */
    private ImageView[] dots;
    private View bannerLayout;
    private ViewPager bannerPager;
    private BannerPagerAdapter bannerAdapter;
    private CarouselPagerAdapter topBannerAdapter;
    private View marginView;
    TranslateAnimation giftTranslateAnimation;//礼盒动画
    String language;
    private String fromSource, pushContent;
    /**
     * A newer version held by onVersionUpdateEvent until the next onResume, which shows it once
     * and then clears it.
     */
    private Version pendingVersion;

    /**
     * Moves the top carousel (viewPager) one page forward and re-posts itself every 10 seconds.
     * The first message is sent 5 seconds after loading finishes. Because the pager starts at
     * Integer.MAX_VALUE / 2, the endless increments do not reach the end in practice.
     */
    @SuppressLint("HandlerLeak")
    private Handler bannerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            bannerHandler.sendEmptyMessageDelayed(0, 10000);
        }
    };

    /**
     * Moves the banner pager one page forward every 3 seconds, rescheduling itself the same way.
     * onDestroy removes its pending messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler carouselHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1);
            carouselHandler.sendEmptyMessageDelayed(0, 3000);
        }
    };

    /**
     * Builds the shared slide-animation listener when the activity object is created, so it exists
     * before any scroll can start a gift animation.
     */
    public MainActivityBck() {
        animationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.i("window", "onAnimationStart : ");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.i("window", "onAnimationEnd : ");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Log.i("window", "onAnimationRepeat : ");
            }
        };
    }

    /**
     * Queues the delayed pulse start. Scrolling and onDestroy clear it with
     * removeCallbacksAndMessages(null).
     */
    private Handler animationHandler = new Handler();
    /**
     * The subscription for the repeating gift-box frame animation. scheduleGiftAnimation disposes
     * the old one before starting a new interval.
     */
    private Disposable giftAnimation;

    /**
     * Reads the push-notification extras "from" and "content" from the launching intent before the
     * views exist. It also turns off pull-to-refresh, load-more and auto-refresh in the list base
     * class, because this screen fills the list from events, not from paging.
     */
    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        //获取通知消息
        fromSource = getIntent().getStringExtra("from");
        pushContent = getIntent().getStringExtra("content");

        // With autoRefresh off, the base class's loadData is never needed, and it is left empty
        // below.
        refreshEnable = false;
        loadMoreEnable = false;
        autoRefresh = false;
    }

    /**
     * Sets up layout, timers, scroll listeners and ad SDKs, then starts the loading screen.
     * EventBus registration comes last, so the subscriber methods below only take events posted
     * after these views are ready.
     */
    @Override
    protected void initViews() {
        super.initViews();

        language = Locale.getDefault().getLanguage();
        LogUtils.info("locale : " + language);


        // Must run before initScrollListeners and the event handlers, because it creates
        // marginView, bannerLayout and the pagers that they use.
        initViewPagerLayout();

        initTimer();

        initScrollListeners();

        initAppLovinAds();

        InMobiSdk.init(this, "");

        //初始化广告
        initAdCallbacks();

        OfferWallHelper.launchOfferWall(this, "", "");

        LoadingActivity.start(this);

        // Unregistered in onDestroy. Any event posted before this line is not delivered to this
        // activity.
        EventBus.getDefault().register(this);
    }

    /**
     * Shows the balance, earn-more button, header, header spacer, gift box and booster arc only
     * for a logged-in user, and hides them all otherwise. It reads AppConfig.loggedIn at call
     * time, so it has to be called again after login state changes.
     */
    private void updateHeaderVisibility() {
        if (AppConfig.loggedIn) {
            rlDollar.setVisibility(View.VISIBLE);
            earnMore.setVisibility(View.VISIBLE);
            header.setVisibility(View.VISIBLE);
            marginView.setVisibility(View.VISIBLE);
            giftLayout.setVisibility(View.VISIBLE);
            rlBoosterView.setVisibility(View.VISIBLE);
        } else {
            rlDollar.setVisibility(View.GONE);
            earnMore.setVisibility(View.GONE);
            header.setVisibility(View.GONE);
            marginView.setVisibility(View.GONE);
            giftLayout.setVisibility(View.GONE);
            rlBoosterView.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the card list sent after loading. It shows the cards first, then starts the
     * user-data requests and the banner request, all on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadingEvent(CardListEvent event) {
        showData(event.cards);
        initData();
        loadBanners();
    }

    /**
     * Restarts the countdown from the stored card update time and asks the adapter to refresh its
     * own timers. The adapter is cast to MainAdapter, which createAdapter guarantees.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigEvent(ConfigEvent event) {
        timer.startCountdown(AppConfig.getConfig().getCardUpdateTime());
        ((MainAdapter) adapter).updateTimer();
    }

    /**
     * Runs once loading has finished. A welcome popup is shown when the card manager's PopData has
     * isPopup == 1. The flag on the event can then launch the new-hand guide for logged-in users,
     * after which the header, notification check, carousel timers, card pulse and push link
     * follow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadingFinishEvent(FlagEvent event) {
        PopData data = CardManager.getInstance().getPopData();
        // When a popup is already on screen, the return below leaves the whole handler, so none of
        // the later steps run on that call.
        if (data.getIsPopup() == 1) {
            if (popupDialog != null && popupDialog.getDialog() != null && popupDialog.getDialog().isShowing()) {
                return;
            } else {
                popupDialog = new WelcomeDialog(this, data);
                popupDialog.show();
            }
        }
        // The guide opens only when all three hold: the event flag is set, the config value
        // getIsEnableNewHand() equals 1, and the user is logged in.
        if (event.flag) {
            if (AppConfig.getConfig().getIsEnableNewHand() == 1) {
                if (AppConfig.loggedIn) {
                    ScratchGuidActivity.launch(this);
                }
            }
        }
        updateHeaderVisibility();
        checkNotificationPermission();

        // start upper banner animation
        bannerHandler.sendEmptyMessageDelayed(0, 5000);
        // The top carousel waits 5 seconds before its first advance and the banner pager waits 3
        // seconds, after which their handlers keep rescheduling themselves.
        carouselHandler.sendEmptyMessageDelayed(0, 3000);

        // Adds the pulse scroll listener and queues the first pulse. It is reached only when no
        // popup was already showing.
        initRecyclerScroll();

        // The push payload is JSON parsed into NotifyBean. A parse result of null skips routing.
        // When fromSource is not the empty string, two extra analytics events are logged after the
        // deep link.
        if (!TextUtils.isEmpty(pushContent)) {
            NotifyBean notifyBean = JsonUtils.fromJson(pushContent, NotifyBean.class);
            if (notifyBean != null) {
                if ("".equals(fromSource)) {
                    DeepLinkRouter.navigate(this,
                            notifyBean.getJumpType(),
                            notifyBean.getJumpLink(),
                            notifyBean.getTitle());
                } else {
                    DeepLinkRouter.navigate(this,
                            notifyBean.getJumpType(),
                            notifyBean.getJumpLink(),
                            notifyBean.getTitle());

                    MobclickAgent.onEvent(this, "receive_push_from_firebase");
                    MobclickAgent.onEvent(this, "push_click_from_fcm");
                }
            }
        }

        MobclickAgent.onEvent(this, "event_homepage_startup");
    }

    /**
     * Applies balance deltas from elsewhere in the app without a network round trip. For example,
     * a balance of 10 with event.dollar 2 shows 12 at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceChangedEvent(BalanceEvent event) {
        if (userDetail != null) {
            // Both balances are adjusted in place on the cached UserDetail, so any later full
            // fetch overwrites them with server values.
            userDetail.setDollarBalance(userDetail.getDollarBalance() + event.dollar);
            userDetail.setBalance(userDetail.getBalance() + event.token);
            refreshBalanceViews();
        } else {
            loadUserDetail();
        }
        // A reload request fetches fresh details even after the local update. When userDetail was
        // null and reload is set, loadUserDetail runs twice.
        if (event.reload) {
            loadUserDetail();
        }
    }

    /**
     * Handles a finished or consumed card. The card is dropped from both the adapter and the
     * CardManager cache so they stay consistent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScratchOffEvent(CardDetailEvent event) {
        adapter.removeItem(event.card);
        CardManager.getInstance().removeCard(event.card);
        // Every item is cast to CardBean, which holds because createAdapter builds a CardBean
        // adapter.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            CardBean cardBean = (CardBean) adapter.getItem(i);
            if (cardBean.getModuleType() == 1
                    && cardBean.getCardType() == 3
                    && cardBean.getCardSubType() == 5) {
                // Each scratch-count gated card (module 1, type 3, subtype 5) has one play fewer
                // remaining, floored at zero. For example, 2 becomes 1, and 0 stays 0.
                cardBean.setUserLeftCard(cardBean.getUserLeftCard() == 0 ? 0 : cardBean.getUserLeftCard() - 1);
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Recomputes the red badge whenever a Signal event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedCountChangedEvent(Signal event) {
        Object isRead = MyApplication.getExtra("redeem_record_is_read");
        // A missing "redeem_record_is_read" extra counts as unread, so the badge shows until
        // something stores Boolean true there.
        boolean redeemRecordRead = isRead != null && ((Boolean) isRead);
        // Unread news is the config notice count minus the count saved under "news_count". For
        // example, 5 notices with 3 saved gives 2, so the badge shows. onTimerComplete resets the
        // saved count to 0.
        int unreadNewsCount = AppConfig.getConfig().getNoticeCount() - PreferenceUtils.getInt(this, "news_count");
        if (!redeemRecordRead || unreadNewsCount > 0) {
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    /**
     * Only records a newer version here. The dialog itself is shown from onResume, so it appears
     * when the screen is in front.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVersionUpdateEvent(VersionData event) {
        Version version = event.getVersion();
        if (!TextUtils.isEmpty(version.getVersionCode())) {
            // compareVersions returning a positive value means the server version is newer than
            // the installed version name. An empty download URL drops the update.
            if (AppUtils.compareVersions(version.getVersionCode(), AppUtils.getVersionName(this)) > 0) {
                if (TextUtils.isEmpty(version.getUrl())) {
                    return;
                }
                // A later event overwrites any pending version that has not yet been shown.
                pendingVersion = version;
            }
        }
    }

    /**
     * The update button opens the version URL in a browser and dismisses the dialog.
     */
    private void showVersionUpdate(final Version version) {
        updateDialog = new UpdateDialog(this, getString(R.string.version_update), version.getContent(), getString(R.string.update), getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openUrl(MainActivityBck.this, version.getUrl());
                if (updateDialog != null) {
                    updateDialog.dismiss();
                }
            }
        });
        updateDialog.show();
        // When force is 1, that value is passed on to setCancelVisibility after the dialog is
        // shown.
        if (version.getForce() == 1) {
            if (updateDialog != null) {
                updateDialog.setCancelVisibility(version.getForce());
            }
        }
    }

    @Override
    protected BaseRecyclerAdapter<CardBean> createAdapter() {
        return new MainAdapter(this);
    }

    @Override
    public void onItemClick(View v, int pos, Object data) {
        onCardClick(v, pos, (CardBean) data);
    }


    /**
     * Entry point for card taps. The press animation runs first, and handleCardClick only runs
     * when that animation completes.
     */
    public void onCardClick(View view, int pos, final CardBean item) {
        // Drops taps while a previous press animation is still running, so a double tap cannot
        // start two card requests.
        if (actionInProgress) {
            return;
        }
        // Ignores the tap unless this activity is the application's top activity, for example
        // while another screen is opening over it.
        Activity currentActivity = MyApplication.getTopActivity();
        // 判断是否为当前页面
        if (!(currentActivity instanceof MainActivityBck)) {
            return;
        }
        clickedView = view;
        clickedPosition = pos;
        // Clearing the cached detail here means a stale detail from an earlier card can never open
        // the scratch screen for this one.
        cardDetail = null;
        actionInProgress = true;
        // actionInProgress is cleared before handleCardClick runs, because startScratchActivity
        // refuses to open anything while it is still true.
        ViewAnimHelper.playPressAnimation(view, new ViewAnimHelper.OnAnimationCompleteListener() {
            @Override
            public void onAnimationCompleted() {
                actionInProgress = false;
                handleCardClick(item);
            }
        });
    }

    /**
     * Chooses the action from the card's module type, card type and subtype. Module 1 cards go to
     * the scratch request or a gate, module 7 (and the code that follows module 4) opens an offer
     * dialog, and module 8 opens a guidance screen. A null card is ignored.
     */
    private void handleCardClick(CardBean item) {
        if (item == null) {
            return;
        }
        // Module types not listed here do nothing.
        switch (item.getModuleType()) {
            case 1:
                switch (item.getCardType()) {
                    case 1:
                        requestScratchCard(item.getId(), item);
                        break;
                    case 2:
                        requestScratchCard(item.getId(), item);
                        break;
                    case 3:
                        switch (item.getCardSubType()) {
                            // Watch-ad gate. While getIsWatchAd() is 0, the rewarded ad in slot 4
                            // is shown, and its callback later marks the card and requests it.
                            // Once it is 1, the card is requested directly. The unlock-click event
                            // is logged either way.
                            case 3:
                                // 看广告卡片
                                if (item.getIsWatchAd() == 0) {
                                    // 还未看广告
                                    AdManager.getInstance(this).showAd(4, item);
                                } else {
                                    requestScratchCard(item.getId(), item);
                                }
                                MobclickAgent.onEvent(this, "event_card_unlock_btn_click");
                                break;
                            // Login-days gate. A positive getUserLeftDay() shows the remaining
                            // count in a threshold dialog, and zero or less requests the card.
                            case 4:
                                // 需要 X 天登陆
                                if (item.getUserLeftDay() > 0) {
                                    new ThresholdDialog(this, String.format(getString(R.string.login_threshold), item.getUserLeftDay())).show();
                                } else {
                                    requestScratchCard(item.getId(), item);
                                }
                                break;
                            // Scratch-count gate. onScratchOffEvent decrements getUserLeftCard()
                            // after each scratched card, and the card becomes requestable when it
                            // reaches zero.
                            case 5:
                                // 需要 X 次刮卡
                                if (item.getUserLeftCard() > 0) {
                                    new ThresholdDialog(this, String.format(getString(R.string.play_threshold), item.getUserLeftCard())).show();
                                } else {
                                    requestScratchCard(item.getId(), item);
                                }
                                break;
                            default:
                                break;

                        }
                        break;
                    default:
                        requestScratchCard(item.getId(), item);
                        break;
                }
                break;
            case 4:
                OfferWallHelper.requestOffers(this);
                ToastUtils.showToast(getString(R.string.offer_by_fyber));

                MobclickAgent.onEvent(this, "event_freetoken_page_watch_ad");
            case 7:
                // Offer cards without an offer-wall object do nothing. Otherwise the dialog's
                // submit goes to onOfferWallClick with this card.
                if (item.getOfferWall() != null) {
                    final OfferBean offerWall = item.getOfferWall();
                    offerDialog = new FyberOfferDialog(this, offerWall);
                    offerDialog.show();

                    offerDialog.setSubmitListener(view -> onOfferWallClick(offerWall, item, view));
                }
                break;
            // getCustomOfferWall() is used without a null check, so module 8 cards must carry one.
            // Category 1 opens the guidance screen, and any other category opens the app guidance
            // screen.
            case 8:
                if (item.getCustomOfferWall().getCategory() == 1) {
                    ScratchGuidanceActivity.launch(this, item);
                } else {
                    ScratchGuidanceAppActivity.start(this, item);
                }
        }
    }

    /**
     * Dismisses the offer dialog, opens the offer link, and reports the card id to shareTelegram.
     * That request's result and errors are both discarded, and it is not added to the disposables.
     */
    private void onOfferWallClick(final OfferBean offer, final CardBean cardBean, View view) {
        offerDialog.dismiss();

        BrowserActivity.openInBrowser(this, offer.getLink());

        ParamsBuilder builder = new ParamsBuilder();
        builder.put("cardId", cardBean.getId());
        ServiceFactory.create(ScratchCardApi.class)
                .shareTelegram(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(o -> ignoreResult(o), e -> ignoreError(e));

        // Posting CardDetailEvent sends the card through onScratchOffEvent, which removes it from
        // the list and the CardManager cache.
        EventBus.getDefault().post(new CardDetailEvent(cardBean, null));
    }

    /**
     * Empty consumers for the fire-and-forget request in onOfferWallClick. Because an error
     * consumer is given, a failed request does not reach RxJava's global error handler.
     */
    private static void ignoreResult(Object o) throws Exception {

    }

    private static void ignoreError(Throwable e) throws Exception {

    }

    /**
     * 请求刮刮卡
     *
     * @param cardId
     */
    private void requestScratchCard(final int cardId, final CardBean item) {
        // Requests the card detail for the current user. A success stores it in cardDetail and
        // opens the scratch screen, and an API error goes to handleCardError. clickedView is
        // passed to the button transformer, so it should be the row tapped for this card.
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("userId", MyApplication.getUserInfo().getUserId());
        builder.put("cardId", cardId);
        // addDisposable ties the subscription to the base activity's disposables, so it can be
        // cancelled with the screen.
        addDisposable(ServiceFactory.create(ScratchCardApi.class)
                .cardDetail(builder.build())
                .compose(RxTransformers.<CardDetail>transformer())
                .compose(RxTransformers.<CardDetail>buttonTransformer(clickedView))
                .subscribe(detail -> onScratchDetailLoaded(cardId, item, detail), e -> handleCardError(item, e)));
    }

    /**
     * The detail is stored first because startScratchActivity reads the field, not the parameter.
     */
    private void onScratchDetailLoaded(int cardId, CardBean item, CardDetail detail) throws Exception {
        cardDetail = detail;
        LogUtils.debug("toScratch from cardDetail");
        startScratchActivity(cardId, item);
    }

    /**
     * Maps server error codes to UI, using only errors that are ApiException instances. 1002 shows
     * a notice and removes the card on OK. 1003 and 1004 show the login and play threshold dialogs
     * with the card's remaining counts. 1005 binds the card to ad slot 1 and shows the break
     * dialog. Any other error or code is ignored here.
     */
    private void handleCardError(CardBean item, Throwable e) throws Exception {
        if (e instanceof ApiException) {
            ApiException exception = (ApiException) e;
            if (exception.getErrorCode() == 1002) {
                // 刮刮卡已经刮完
                final PublicDialog dialog = new PublicDialog(this, 0, "", getString(R.string.card_has_played), getString(R.string.ok), null);
                dialog.show();
                dialog.setContentGravity(Gravity.CENTER);
                // Confirming the notice removes the card from the adapter and the CardManager
                // before dismissing the dialog.
                dialog.setSubmitListener(view -> onErrorDialogConfirm(item, dialog, view));
            } else if (exception.getErrorCode() == 1003) {
                // 需要 X 天登陆
                new ThresholdDialog(this, String.format(getString(R.string.login_threshold), item.getUserLeftDay())).show();
            } else if (exception.getErrorCode() == 1004) {
                // 需要 X 次刮卡
                new ThresholdDialog(this, String.format(getString(R.string.play_threshold), item.getUserLeftCard())).show();
            } else if (exception.getErrorCode() == 1005) {
                // 需要看广告
                AdManager.getInstance(this).bindCard(1, item);
                // The card has already been bound to slot 1, so the ad shown from this dialog
                // rewards that card, and its callback calls requestAdUnlock.
                showAdThresholdDialog(item);
            }
        }
    }

    /**
     * Keeps the adapter and CardManager in step, just as onScratchOffEvent does.
     */
    private void onErrorDialogConfirm(CardBean item, PublicDialog dialog, View view) {
        adapter.removeItem(item);
        CardManager.getInstance().removeCard(item);
        dialog.dismiss();
    }

    /**
     * Called from the slot 4 reward callback. It tells the server the ad was watched and on
     * success goes to onWatchAdSuccess, and failures go to the base onRequestError.
     */
    private void requestWatchAdReward(final int cardId, final CardBean item) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("userId", MyApplication.getUserInfo().getUserId());
        builder.put("cardId", cardId);
        addDisposable(ServiceFactory.create(ScratchCardApi.class)
                .setScratchThreshold(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(o -> onWatchAdSuccess(item, cardId, o), this::onRequestError));
    }

    /**
     * Marks the card as watched so the next tap skips the ad, refreshes the row at
     * clickedPosition, then requests the card detail.
     */
    private void onWatchAdSuccess(CardBean item, int cardId, Object o) throws Exception {
        item.setIsWatchAd(1);
        // clickedPosition is the last tapped row. If the user tapped another card before the
        // reward came back, a different row is refreshed.
        adapter.notifyItemChanged(clickedPosition);
        requestScratchCard(cardId, item);
    }

    /**
     * 解卡
     */
    private void requestAdUnlock(final int cardId, final CardBean item) {
        // Called from the slot 1 reward callback. It asks the server to reset the scratch
        // threshold for this card, and on success retries the card request.
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("userId", MyApplication.getUserInfo().getUserId());
        builder.put("cardId", cardId);
        addDisposable(ServiceFactory.create(ScratchCardApi.class)
                .resetScratch(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(o -> retryCardRequest(cardId, item, o), this::onRequestError));
    }

    private void retryCardRequest(int cardId, CardBean item, Object o) throws Exception {
        requestScratchCard(cardId, item);
    }

    /**
     * Opens the scratch screen only when the press animation has finished and a fresh detail is
     * present, passing the tapped view, the cached detail and the current user detail.
     */
    private void startScratchActivity(int cardId, CardBean item) {
        LogUtils.debug("toScratch card type = " + item.getCardSubType());
        // Both conditions are needed. A response that arrives while a new press animation runs, or
        // after cardDetail was reset by a new tap, opens nothing.
        if (!actionInProgress && cardDetail != null) {
            ScratchActivity.start(this, clickedView, cardId, cardDetail, userDetail);
        }
    }

    /**
     * 强制看广告刮卡
     */
    private void showAdThresholdDialog(final CardBean item) {
        // An open break dialog is left as it is, so repeated 1005 errors do not stack dialogs.
        if (breakDialog != null && breakDialog.getDialog() != null && breakDialog.getDialog().isShowing()) {
            // 勿重复显示
        } else {
            breakDialog = new ThresholdAdDialog(this, getString(R.string.take_a_break), getString(R.string.ad_threshold));
            breakDialog.show();

            // The dialog's setLoading receives true when slot 1 already has an ad loaded.
            // Otherwise it receives false and an ad load starts, and its result later comes
            // through the slot 1 onLoadStateChanged callback.
            if (AdManager.getInstance(this).isAdLoaded(1)) {
                breakDialog.setLoading(true);
            } else {
                breakDialog.setLoading(false);
                AdManager.getInstance(this).loadAd(1);
            }

            // 显示计数
            MobclickAgent.onEvent(this, "event_3n_page_occur");

            // Continue dismisses the dialog, shows the slot 1 ad for this card and logs the
            // continue event.
            breakDialog.setOkClickListener(view -> onAdThresholdContinue(item, view));
        }
    }

    private void onAdThresholdContinue(CardBean item, View view) {
        breakDialog.dismiss();
        AdManager.getInstance(this).showAd(1, item);
        MobclickAgent.onEvent(this, "event_3n_page_btn_continue");
    }

    /**
     * Initialises AdManager and registers one callback per slot: slot 4 rewards the watch-ad gate,
     * slot 1 unlocks cards after the break dialog, and slot 3 pays video rewards. These must be
     * registered before any showAd call for those slots.
     */
    private void initAdCallbacks() {
        AdManager.getInstance(this).init(); // 初始化广告平台
        // 看广告
        AdManager.getInstance(this).setAdCallback(4, new AdManager.AdCallback() {
            @Override
            public void onRewarded(CardBean cardBean) {
                // A null card is skipped, since the reward request needs the card's id.
                if (cardBean != null) {
                    requestWatchAdReward(cardBean.getId(), cardBean);
                }
            }
        });
        // 强制看广告刮卡
        AdManager.getInstance(this).setAdCallback(1, new AdManager.AdCallback() {
            // Passes the load state straight on to the break dialog if one exists. The dialog may
            // be null when no 1005 error has occurred yet.
            @Override
            public void onLoadStateChanged(boolean loaded) {
                if (breakDialog != null) {
                    breakDialog.setLoading(loaded);
                }
            }

            @Override
            public void onRewarded(CardBean cardBean) {
                // Resets the threshold for the rewarded card, then retries the card detail
                // request.
                if (cardBean != null) {
                    requestAdUnlock(cardBean.getId(), cardBean);
                }
            }
        });
        // 看视频奖励
        AdManager.getInstance(this).setAdCallback(3, new AdManager.AdCallback() {
            // The slot 3 load state is shown as setVideosWatched on the earn-more dialog, which is
            // only present after the earn-more button was tapped.
            @Override
            public void onLoadStateChanged(boolean loaded) {
                if (earnMoreDialog != null) {
                    earnMoreDialog.setVideosWatched(loaded);
                }
            }

            @Override
            public void onRewarded(CardBean cardBean) {
                // The video reward ignores the card parameter, because showAd(3, null) passes
                // none.
                requestVideoRewards();
            }
        });
    }

    /**
     * The AppLovin SDK is always initialised. The rewarded and interstitial preloads run only when
     * AppPaths.applovinEnabled is true, and their results are only logged.
     */
    private void initAppLovinAds() {
        // initialize the AppLovin SDK
        AppLovinSdk.initializeSdk(this);
        if (AppPaths.applovinEnabled) {
            // 预加载激励视频广告
            AppLovinIncentivizedInterstitial incentivizedInterstitial = AppLovinIncentivizedInterstitial.create(this);
            incentivizedInterstitial.preload(new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd appLovinAd) {
                    LogUtils.debug("lovin ad load success");
                }

                @Override
                public void failedToReceiveAd(int errorCode) {
                    LogUtils.debug("lovin ad load failed code =" + errorCode);
                }
            });

            // 预加载插页广告
            AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd appLovinAd) {
                    LogUtils.debug("lovin interstitial ad load success");
                }

                @Override
                public void failedToReceiveAd(int errorCode) {
                    LogUtils.debug("lovin interstitial ad load failed code =" + errorCode);
                }
            });
        }
    }

    /**
     * 更新免费领币对话框
     */
    private void initEarnMoreState() {
        // Called right after the earn-more dialog is built. The video entry's state comes from the
        // config, and an ad load starts when slot 3 has none yet, with the result reported later
        // through the slot 3 callback.
        earnMoreDialog.setVideosEnabled(AppConfig.isVideoEnabled());
        if (AdManager.getInstance(this).isAdLoaded(3)) {
            earnMoreDialog.setVideosWatched(true);
        } else {
            earnMoreDialog.setVideosWatched(false);
            AdManager.getInstance(this).loadAd(3);
        }
    }

    /**
     * Null-safe because the video status may arrive when no earn-more dialog has been opened.
     */
    private void updateEarnMoreDialog(boolean enabled) {
        if (earnMoreDialog != null) {
            earnMoreDialog.setVideosEnabled(enabled);
        }
    }

    /**
     * A video plays only while ads are enabled and watchCount is positive, both set by
     * applyVideoStatus. Otherwise the user gets a "try tomorrow" toast.
     */
    private void watchVideoOrTryLater() {
        if (AppConfig.adEnabled && AppConfig.watchCount > 0) {
            AdManager.getInstance(this).showAd(3, null);
        } else {
            ToastUtils.showToast(getString(R.string.try_it_tomorrow));
        }
    }

    /**
     * 视频任务
     */
    private void loadVideoStatus() {
        // Fetches the user's video task status. The result updates global AppConfig flags that
        // watchVideoOrTryLater reads.
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("userId", MyApplication.getUserInfo().getUserId());
        addDisposable(ServiceFactory.create(VideoAdApi.class)
                .videoStatus(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(videoStatus -> applyVideoStatus(videoStatus), this::onRequestError));
    }

    /**
     * For example, enableAd 1 with watchCount 3 allows videos, while enableAd 0 or a count of 0
     * routes taps to the toast. The open dialog is then refreshed from AppConfig.isVideoEnabled().
     */
    private void applyVideoStatus(VideoStatus videoStatus) throws Exception {
        AppConfig.adEnabled = (videoStatus.getEnableAd() == 1);
        AppConfig.watchCount = videoStatus.getWatchCount();
        updateEarnMoreDialog(AppConfig.isVideoEnabled());
    }

    /**
     * Reports a watched video to the server and, on success, refreshes the video status and shows
     * the reward dialog.
     */
    private void requestVideoRewards() {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("userId", MyApplication.getUserInfo().getUserId());
        addDisposable(ServiceFactory.create(VideoAdApi.class)
                .videoWatch(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(videoRewards -> onVideoRewardsLoaded(videoRewards), this::onRequestError));
    }

    /**
     * The status reload runs first, so the remaining watch count is refreshed along with the
     * reward dialog.
     */
    private void onVideoRewardsLoaded(VideoRewards videoRewards) throws Exception {
        loadVideoStatus();
        showVideoRewardDialog(videoRewards);
    }

    /**
     * The reward dialog receives the cached userDetail, which may still be null if the detail
     * fetch has not completed.
     */
    private void showVideoRewardDialog(VideoRewards videoRewards) {
        final RewardsVideoDialog rewardsDialog = new RewardsVideoDialog(this, userDetail, videoRewards);
        rewardsDialog.show();
        rewardsDialog.setOkClickListener(view -> dismissRewardDialog(rewardsDialog, view));
    }

    private static void dismissRewardDialog(RewardsVideoDialog rewardsDialog, View view) {
        rewardsDialog.dismiss();
    }

    /**
     * 初始化Carousel布局
     */
    private void initViewPagerLayout() {
        // The top carousel height keeps a 52:347 ratio to the screen width minus 30dp. For
        // example, with a width of 1080px and 30dp equal to 90px: 52/347 × 990 ≈ 148.4px, so the
        // pager is 148px tall.
        float heightRatio = 52 * 1.0f / 347;
        float viewPagerHeight = heightRatio * (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(10 * 3));
        float hornRatio = 44 * 1.0f / 52;
        // The horn sits at 44/52 of that height plus 10dp. Continuing the example with 10dp as
        // 30px: 44/52 × 148.4 + 30 ≈ 155.6, giving a top margin of 155px.
        float hornTopMargin = hornRatio * viewPagerHeight + ScreenUtils.dpToPx(10);
        viewPager.getLayoutParams().height = (int) viewPagerHeight;
        ((RelativeLayout.LayoutParams) horn.getLayoutParams()).topMargin = (int) (hornTopMargin);

        View view = View.inflate(this, R.layout.main_activity_margin, null);
        marginView = view.findViewById(R.id.marginView);
        // The list header spacer is 20dp taller than the carousel, so the first card starts below
        // the floating header.
        marginView.getLayoutParams().height = (int) (ScreenUtils.dpToPx(20) + viewPagerHeight);
        swipeRecyclerView.addHeaderView(view);

        // Moves the header up by the list's scroll offset, so it scrolls away with the cards while
        // staying a separate view.
        swipeRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                header.setTranslationY(-RecyclerViewUtils.getScrollOffset(recyclerView));
            }
        });

        topBannerAdapter = new CarouselPagerAdapter();
        viewPager.setAdapter(topBannerAdapter);
        // Starting at Integer.MAX_VALUE / 2 lets the handler's +1 steps and user swipes go either
        // way without hitting a pager edge. The adapter is expected to map positions onto its
        // items.
        viewPager.setCurrentItem(Integer.MAX_VALUE / 2);// 默认在中间，使用户看不到边界
        viewPager.setClipChildren(false); // 不裁剪
        viewPager.setOffscreenPageLimit(3);
        // Sets a 5000 ms page-change duration on viewPager through ViewPagerUtils.
        ViewPagerUtils.setScrollDuration(viewPager, 5000);

        bannerLayout = view.findViewById(R.id.bannerLayout);
        initBannerPager();
    }

    private void initBannerPager() {
        bannerPager = bannerLayout.findViewById(R.id.viewpager);
        bannerAdapter = new BannerPagerAdapter();
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setCurrentItem(Integer.MAX_VALUE / 2);// 默认在中间，使用户看不到边界
        bannerPager.setClipChildren(false); // 不裁剪
        bannerPager.setOffscreenPageLimit(5);
        // A cover-flow layout is applied to the banner pager with a 0.1 scale step and a negative
        // 20dp margin between pages.
        new me.crosswall.lib.coverflow.CoverFlow.Builder().with(bannerPager).scale(0.1f).pagerMargin(ScreenUtils.dpToPx(-20)).spaceSize(0.0f).build();
        dotLayout = bannerLayout.findViewById(R.id.dot_Layout);
        bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pages can change before any banners have loaded, and then there are no dots to
                // update.
                if (dots == null) {
                    return;
                }
                for (int i = 0; i < dots.length; i++) {
                    // The page index is reduced modulo the dot count. For example, with 3 banners
                    // Integer.MAX_VALUE / 2 = 1073741823 is 0 mod 3 and the next page is 1 mod 3,
                    // so the second dot lights.
                    if (position % dots.length == i) {
                        dots[i].setSelected(true);
                    } else {
                        dots[i].setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 加载轮播广告
     */
    private void loadBanners() {
        // Loads the banner list without user parameters, so it runs whether or not the user is
        // logged in.
        ParamsBuilder builder = new ParamsBuilder();
        addDisposable(ServiceFactory.create(SystemApi.class)
                .getBannerList(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(bannerList -> onBannersLoaded(bannerList), this::onRequestError));
    }

    /**
     * Returns without doing anything if the banner pager was never set up. An empty or null list
     * hides the banner block.
     */
    private void onBannersLoaded(BannerList bannerList) throws Exception {
        if (bannerAdapter != null) {
            banners = bannerList.getBanners();
            if (banners != null && banners.size() > 0) {
                bannerAdapter.setBanners(this, banners);
                buildDotIndicators(banners);
                bannerLayout.setVisibility(View.VISIBLE);
                // The height keeps a 140:345 ratio to the screen width. For example, 1080 × 140 /
                // 345 ≈ 438.3, which becomes 438px.
                bannerLayout.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth() * 1 * 140 * 1.0f / 345);
            } else {
                bannerLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the indicator row from scratch, with one 4dp dot per banner and 2dp side margins,
     * and the first dot selected. All dots share one LayoutParams object.
     */
    private void buildDotIndicators(List<Banner> banners) {
        dotLayout.removeAllViews();

        int elementWidth = (int) ScreenUtils.dpToPx(4);
        int elementMargin = (int) ScreenUtils.dpToPx(2);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(elementWidth, elementWidth);
        params.setMargins(elementMargin, 0, elementMargin, 0);

        // Replacing the array means onPageSelected always sees exactly as many dots as the current
        // banners.
        dots = new ImageView[banners.size()];
        for (int i = 0; i < banners.size(); i++) {
            ImageView dotView = new ImageView(this);
            dotView.setLayoutParams(params);
            dotView.setImageResource(R.drawable.common_dot_selector);
            if (i == 0) {
                dotView.setSelected(true);
            } else {
                dotView.setSelected(false);
            }
            dots[i] = dotView;
            dotLayout.addView(dotView);
        }
    }

    /**
     * Left empty because paging is switched off in initBeforeCreate and the list is filled by
     * onLoadingEvent.
     */
    @Override
    protected void loadData(int page) {

    }

    /**
     * Runs after the card list arrives. It starts four independent requests, each of which (except
     * the level request) returns early when no user is logged in.
     */
    @Override
    protected void initData() {
        loadUserDetail();
        loadCarousel();
        loadInvitationInfo();
        loadLevelInfo();
    }

    /**
     * Skipped when no user is logged in. A non-null result replaces userDetail and refreshes the
     * balances.
     */
    private void loadUserDetail() {
        if (MyApplication.isLoggedIn()) {
            UserApi.fetchUserDetail(userDetail -> onUserDetailLoaded(userDetail));
        }
    }

    /**
     * A null detail leaves the previous cache and text unchanged.
     */
    private void onUserDetailLoaded(UserDetail detail) throws Exception {
        if (detail != null) {
            userDetail = detail;
            refreshBalanceViews();
        }
    }

    /**
     * load upper banner
     */
    private void loadCarousel() {
        // Fetches the top carousel for the current user. The result replaces the adapter's
        // contents.
        if (MyApplication.isLoggedIn()) {
            ParamsBuilder builder = new ParamsBuilder();
            builder.put("userId", MyApplication.getUserInfo().getUserId());

            addDisposable(ServiceFactory.create(MessageApi.class)
                    .fetchCarousel(builder.build())
                    .compose(RxTransformers.transformer())
                    .subscribe(carouselList -> onCarouselLoaded(carouselList), this::onRequestError));
        }
    }

    /**
     * getRecord() is handed over unchecked, so the adapter receives whatever list or null the
     * server returned.
     */
    private void onCarouselLoaded(CarouselList carouselList) throws Exception {
        topBannerAdapter.setCarousels(this, carouselList.getRecord());
    }

    /**
     * Shows both balances with grouping and also stores them on MyApplication for other screens.
     * The token balance is stored in plain format, while the dollar balance uses the grouped
     * format shown here.
     */
    private void refreshBalanceViews() {
        if (userDetail != null) {
            dollarTV.setText(FormatUtils.formatGrouped(userDetail.getDollarBalance()));
            tokenTV.setText(FormatUtils.formatGrouped(userDetail.getBalance()));

            MyApplication.setTokenBalance(FormatUtils.formatPlain(userDetail.getBalance()));
            MyApplication.setDollarBalance(FormatUtils.formatGrouped(userDetail.getDollarBalance()));
        }
    }

    private void loadInvitationInfo() {
        if (MyApplication.isLoggedIn()) {
            ParamsBuilder builder = new ParamsBuilder();
            builder.put("userId", MyApplication.getUserInfo().getUserId());
            addDisposable(ServiceFactory.create(InvitationApi.class)
                    .invitationInfo(builder.build())
                    .compose(RxTransformers.transformer())
                    .subscribe(bean -> onInvitationLoaded(bean), this::onRequestError));
        }
    }

    /**
     * Saves both invite codes on MyApplication, then prepares a ShareView with the invite code and
     * the user's head picture. getUserInvitation() must be non-null.
     */
    private void onInvitationLoaded(InvitationInfoBean bean) throws Exception {
        MyApplication.setInviteCode(bean.getUserInvitation().getInviteCode());
        MyApplication.setShareInviteCode(bean.getUserInvitation().getShareInviteCode());
        new ShareView(this).setView(bean.getUserInvitation().getInviteCode(), MyApplication.getUserInfo().getHeadPic(), 1);
        new ShareView(this).setView(bean.getUserInvitation().getInviteCode(), MyApplication.getUserInfo().getHeadPic(), 1);
    }

    /**
     * 加载Level等级信息
     */
    private void loadLevelInfo() {
        // Runs at startup and on every onResume while logged in, so the arcs reflect progress
        // gained on other screens.
        if (MyApplication.isLoggedIn()) {
            ParamsBuilder builder = new ParamsBuilder();
            addDisposable(ServiceFactory.create(DailyTaskApi.class)
                    .taskLevelInfo(builder.build())
                    .compose(RxTransformers.transformer())
                    .subscribe(levelBean -> onLevelLoaded(levelBean), this::onRequestError));
        }
    }

    /**
     * Both arcs use a 0–100 range. The percentages are cast to int, which drops the fraction, so
     * 37.9 shows as 37.
     */
    private void onLevelLoaded(LevelBean levelBean) throws Exception {
        arcViewHome.setValues(0, 100, (int) calcLevelPercent(levelBean), "", 0, 0);
        arcBoosterHome.setValues(0, 100, (int) calcBoosterPercent(levelBean), "", 0, 0);
        tvBoosterDollar.setText(String.format("%s", FormatUtils.formatOneDecimal(levelBean.getCoefficientInfo().getCurrentTimes())));
        tvDollar.setText(String.format(getString(R.string.cash_title), FormatUtils.formatPlain(levelBean.getLevelInfo().getCurrentLevelDollar())));
    }

    /**
     * Maps the current multiplier onto 0–100 with 1 as the base. For example, current 1.5 with max
     * 3 gives 0.5 / 2 × 100 = 25. A max of 1 makes the denominator 0.0, giving NaN or infinity,
     * which the int cast in onLevelLoaded turns into 0 or Integer.MAX_VALUE.
     */
    private double calcBoosterPercent(LevelBean levelBean) {
        double currentTimes = levelBean.getCoefficientInfo().getCurrentTimes() - 1;
        double maxTimes = levelBean.getCoefficientInfo().getMaxTime() - 1;
        return currentTimes / maxTimes * 100;
    }

    /**
     * Returns how far the token count has moved from the current level's threshold towards the
     * next one, scaled to 100.
     */
    private double calcLevelPercent(LevelBean levelBean) {
        return (levelBean.getLevelInfo().getToken() - levelBean.getLevelInfo().getCurrentLevelToken())
                / (levelBean.getLevelInfo().getNextLevelToken() - levelBean.getLevelInfo().getCurrentLevelToken()) * 100.0;
    }

    /**
     * Registers both countdown listeners. Completion reloads cards, and each update stores the
     * remaining time in the config so a restart resumes from it.
     */
    private void initTimer() {
        timer.setOnTimeCompleteListener(() -> onTimerComplete());

        timer.setOnTimeUpdatelistener(milliSecond -> saveCardUpdateTime(milliSecond));
    }

    /**
     * 刷新所有卡片
     */
    private void onTimerComplete() {
        // Passing null to loadCards refreshes the CardManager cards. The config fetch that follows
        // may show a user-data popup.
        CardManager.getInstance().loadCards(null); // 刷新卡片
        CardManager.getInstance().fetchConfig(confEntity -> showUserDataPopup(confEntity));

        // Resetting the stored count means any positive notice count in the next config shows the
        // news badge again.
        PreferenceUtils.putInt(this, "news_count", 0);
    }

    /**
     * Shows a WelcomeDialog built from the config's user data. Nothing is shown when there is no
     * user data or a popup is already visible.
     */
    private void showUserDataPopup(final ConfigEntity confEntity) {
        if (confEntity.getUserData() != null) {
            if (popupDialog != null && popupDialog.getDialog() != null && popupDialog.getDialog().isShowing()) {
                // 勿重复显示
            } else {
                popupDialog = new WelcomeDialog(this, confEntity.getUserData());
                popupDialog.show();
            }
        }
    }

    /**
     * The remaining milliseconds are cast to int before storing. Values above Integer.MAX_VALUE
     * (about 24.8 days) would wrap.
     */
    private static void saveCardUpdateTime(long milliSecond) {
        AppConfig.getConfig().setCardUpdateTime((int) milliSecond);
    }

    /**
     * 监听RecyclerView滑动状态，移动礼盒
     */
    private void initScrollListeners() {
        // Slides the gift box and booster view aside while the list is settling after a fling, and
        // back when it stops.
        swipeRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 2 means slide back into place and 1 means slide out. A drag
                // (SCROLL_STATE_DRAGGING) causes no movement.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    animateGiftLayout(2);
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    animateGiftLayout(1);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A scroll call with zero deltas, which RecyclerView sends after a layout pass,
                // restarts the gift-box frame loop every 4 seconds.
                if (dx == 0 && dy == 0) {
                    scheduleGiftAnimation(4000);
                }
            }
        });
        giftLayout.setOnClickListener(view -> onGiftClick(view));
        rlBoosterView.setOnClickListener(view -> onBoosterClick(view));
    }

    private void onGiftClick(View view) {
        MobclickAgent.onEvent(this, "event_dailyreward_btn");
        DailyRewardActivity.start(this);
    }

    private void onBoosterClick(View view) {
        RewardBoosterActivity.start(this, userDetail);
    }

    /**
     * Restarts the repeating gift-box frame animation. The first run comes after the given delay
     * and then one every delay, for example every 4000 ms.
     */
    public void scheduleGiftAnimation(final long milliSecond) {
        // Disposing the previous interval keeps only one loop alive, however often the list
        // reports a layout.
        if (giftAnimation != null) {
            giftAnimation.dispose();
        }
        // Ticks arrive on the main thread because playGiftFrames touches views and resources.
        Observable.interval(milliSecond, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Stored from onSubscribe, so onDestroy and the next scheduling call can
                        // stop this exact subscription.
                        giftAnimation = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        playGiftFrames(1);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Builds a fresh one-shot frame animation from drawables "home_reward_1" to "home_reward_32",
     * each shown for 40 ms, so one run lasts 32 × 40 = 1280 ms. Flag 1 plays it, and any other
     * value sets it on the view stopped.
     */
    private void playGiftFrames(int flag) {
        AnimationDrawable anim = new AnimationDrawable();
        // All 32 frames are decoded again on every call, that is on every interval tick.
        int count = 32;
        for (int i = 1; i <= count; i++) {
            int id = getResources().getIdentifier("home_reward_" + i, "drawable", getPackageName());
            Bitmap bitmap = BitmapUtils.decodeResource(this, id);
            anim.addFrame(new BitmapDrawable(bitmap), 40);
        }
        // One-shot, so each tick plays the sequence once and stops on the last frame until the
        // next tick.
        anim.setOneShot(true);
        giftBox.setImageDrawable(anim);
        if (flag == 1) {
            anim.start();
        } else {
            anim.stop();
        }
    }

    /**
     * 滑动时向横轴的两边移动（偏移量为自身长度的一半）
     */

    private void animateGiftLayout(int pos) {
        // The slide distance is half the gift layout's width. For example, a width of 120px moves
        // it 60px. For logged-out users nothing animates, because the views are hidden.
        float toX = giftLayout.getWidth() >> 1;
        if (AppConfig.loggedIn == false) {
            return;
        } else {
            if (language.contains("")) {
                // pos 1 slides from rest to -toX, towards the left. Other values slide from -toX
                // back to 0.
                if (pos == 1) {
                    giftTranslateAnimation = new TranslateAnimation(
                            Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, -toX,
                            Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
                } else {
                    giftTranslateAnimation = new TranslateAnimation(
                            Animation.ABSOLUTE, -toX, Animation.ABSOLUTE, 0.0f,
                            Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
                }
            } else {
                // The mirrored case: pos 1 slides to +toX, towards the right, and other values
                // slide from +toX back to 0.
                if (pos == 1) {
                    giftTranslateAnimation = new TranslateAnimation(
                            Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, toX,
                            Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
                } else {
                    giftTranslateAnimation = new TranslateAnimation(
                            Animation.ABSOLUTE, toX, Animation.ABSOLUTE, 0.0f,
                            Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
                }
            }

            giftTranslateAnimation.setDuration(600);
            giftTranslateAnimation.setAnimationListener(animationListener);
            giftTranslateAnimation.setInterpolator(new AccelerateInterpolator());
            giftTranslateAnimation.setRepeatCount(0);
            giftTranslateAnimation.setRepeatMode(Animation.RESTART);
            // fillAfter keeps the views at the end position, so after a pos 1 slide they stay half
            // off-screen until the pos 2 slide returns them.
            giftTranslateAnimation.setFillAfter(true);
            giftLayout.startAnimation(giftTranslateAnimation);
            // The same animation object drives both the gift box and the booster view, so they
            // move together.
            rlBoosterView.startAnimation(giftTranslateAnimation);
        }
    }

    /**
     * Builds a new earn-more dialog on every tap. The leaderboard button opens the daily reward
     * screen, free tokens opens the offer wall, and videos goes through the watch-count check.
     */
    @OnClick(R.id.earn_more)
    public void clickEarnMore() {
        earnMoreDialog = new EarnMoreDialog(this);
        earnMoreDialog.show();
        MobclickAgent.onEvent(this, "event_earnmore_btn");

        earnMoreDialog.setLeaderBoardListener(view -> onLeaderboardClick(view));
        earnMoreDialog.setFreeTokenListener(view -> onEarnMoreFreeTokenClick(view));
        earnMoreDialog.setVideosListener(view -> onEarnMoreWatchVideoClick(view));

        // Must come after earnMoreDialog is assigned, because initEarnMoreState dereferences the
        // field.
        initEarnMoreState();
    }

    /**
     * The leaderboard entry starts DailyRewardActivity, the same screen as the gift box, and then
     * closes the dialog.
     */
    private void onLeaderboardClick(View view) {
        MobclickAgent.onEvent(this, "event_leaderboard_btn");
        DailyRewardActivity.start(this);
        earnMoreDialog.dismiss();
    }

    private void onEarnMoreFreeTokenClick(View view) {
        OfferWallHelper.requestOffers(this);
        earnMoreDialog.dismiss();
        MobclickAgent.onEvent(this, "event_earnmore_freetoken_btn");
    }

    /**
     * The dialog stays open here. When the video callback runs, the slot 3 rewards path shows its
     * own dialog.
     */
    private void onEarnMoreWatchVideoClick(View view) {
        watchVideoOrTryLater();
        MobclickAgent.onEvent(this, "event_watchvideo_btn");
    }

    @OnClick(R.id.invite_iv)
    public void clickInvite() {
        MobclickAgent.onEvent(this, "event_invitation_invite_btn");
        InvitationActivity.start(this);
    }

    /**
     * Only records the analytics event and opens nothing.
     */
    @OnClick(R.id.profile_iv)
    public void clickProfile() {
        MobclickAgent.onEvent(this, "event_my_btn");
    }


    @OnClick(R.id.rl_dollar)
    public void clickDollar() {
        MobclickAgent.onEvent(this, "event_dollar_btn");
        WithdrawActivity.start(this);
    }

    /**
     * The redeem screen opens only for logged-in users. Otherwise the tap is ignored silently.
     */
    @OnClick(R.id.rl_token)
    public void clickToken() {
        if (AppConfig.loggedIn == true) {
            MobclickAgent.onEvent(this, "event_token_btn");
            startActivity(new Intent(this, RedeemRewardActivity.class));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_back;
    }

    /**
     * Sends the task to the background instead of finishing, so the back button leaves the home
     * screen alive.
     */
    @Override
    protected void onBackClick(View view) {
        moveTaskToBack(false);
    }

    /**
     * RecyclerView放大缩小效果
     */
    public void initRecyclerScroll() {
        // Queues the first pulse 500 ms after loading finishes, then adds a listener that moves
        // the pulse to the first fully visible card whenever scrolling stops. This is called from
        // onLoadingFinishEvent, so each call adds another listener.
        recyclerView = swipeRecyclerView.getRecyclerView();

        // 显示第一个刮卡的动画
        new Handler().postDelayed(() -> animateNextItem(), 500);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The first completely visible position may be the footer, which is
                        // skipped so the load-more row never pulses.
                        int firstPos = manager.findFirstCompletelyVisibleItemPosition();
                        if (!swipeRecyclerView.isFooterPosition(firstPos)) {
                            View view = manager.findViewByPosition(firstPos);
                            setAnimatorFloat(view);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll movement stops the current pulse and drops a pulse still waiting in
                // animationHandler, so cards pulse only after the list has rested.
                if (scaleAnimation != null) {
                    scaleAnimation.cancel();
                }
                if (currentAnimatedView != null) {
                    currentAnimatedView.clearAnimation();
                }
                if (animationHandler != null) {
                    animationHandler.removeCallbacksAndMessages(null);
                }
            }
        });
    }

    /**
     * 显示第一个刮卡动画
     */
    private void animateNextItem() {
        // Pulses the row one position after the first completely visible one. A null view, for
        // example when nothing is laid out yet, is ignored by setAnimatorFloat.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            int firstPos = manager.findFirstCompletelyVisibleItemPosition();
            View view = manager.findViewByPosition(firstPos + 1);
            setAnimatorFloat(view);
        }
    }

    /**
     * Moves the pulse to the given row. The scale runs from 1 to 0.9 around the view's centre,
     * reversing forever with 500 ms per half, and starts only after a 5-second delay.
     */
    public void setAnimatorFloat(View view) {
        if (view == null) {
            return;
        }
        if (currentAnimatedView != null) {
            currentAnimatedView.clearAnimation();
        }
        currentAnimatedView = view;
        // Both pivots are RELATIVE_TO_SELF 0.5, so the card shrinks towards its centre instead of
        // its corner.
        scaleAnimation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnimation.setDuration(500);
        // The delayed start goes through animationHandler so the scroll listener and onDestroy can
        // cancel it before it fires.
        animationHandler.postDelayed(() -> startScaleAnimation(), 5000);
    }

    /**
     * Reads the fields when the delay ends, so the view that runs the pulse is whichever
     * setAnimatorFloat stored last.
     */
    private void startScaleAnimation() {
        currentAnimatedView.startAnimation(scaleAnimation);
    }

    /**
     * Resumes the countdown, refreshes the level arcs, and shows a pending update once. Clearing
     * pendingVersion keeps the dialog from coming back on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MoPub.onResume(this);

        if (timer != null) {
            timer.resumeCountdown();
        }

        loadLevelInfo();

        if (pendingVersion != null) {
            showVersionUpdate(pendingVersion);
            pendingVersion = null;
        }
    }

    /**
     * Pausing the countdown here pairs with resumeCountdown in onResume, so time in the background
     * is handled by the chronometer, not by a ticking view.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MoPub.onPause(this);

        if (timer != null) {
            timer.pauseCountdown();
        }
    }

    /**
     * Stops everything that could call back into the destroyed activity: EventBus delivery, both
     * carousel handlers, the pending pulse, and the gift interval.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MoPub.onDestroy(this);

        EventBus.getDefault().unregister(this);

        // Both carousel handlers reschedule themselves, so without these removals they would keep
        // running after the screen is gone.
        bannerHandler.removeCallbacksAndMessages(null); // 移除 HANDLER MSG
        carouselHandler.removeCallbacksAndMessages(null);
        animationHandler.removeCallbacksAndMessages(null); // 移除 ANIM MSG
        if (giftAnimation != null) {
            giftAnimation.dispose();
        }
    }

    /**
     * 首次进入homepage ，如果通知权限关闭，跳转到手机设置页面
     */
    public void checkNotificationPermission() {
        // Checks the notification setting only until the user has answered once. Either button
        // sets "check_notify", and after that this returns at once.
        boolean notify = PreferenceUtils.getBoolean(this, "check_notify", false);

        if (notify) {
            return;
        }

        //判断通知权限是否开启
        boolean isNotificationEnabled = NotificationChecker.isNotificationEnabled(MainActivityBck.this);
        if (!isNotificationEnabled) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.notify_denied));

            builder.setPositiveButton(getString(R.string.allow), (di, which) -> onNotifySettingsClick(di, which));

            builder.setNegativeButton(getString(R.string.disallow), (di, which) -> onNotifyDenyClick(di, which));

            AlertDialog alertDialog = builder.create();
            // The dialog is shown only when the app is in the foreground. Otherwise nothing is
            // stored, so the check runs again on the next finished load.
            if (MyApplication.isInForeground()) {
                alertDialog.show();
            }
        }
    }

    /**
     * Opens this app's system details page in a new task so the user can enable notifications. A
     * failure to start it is only printed, and the prompt is still marked as answered.
     */
    private void onNotifySettingsClick(DialogInterface di, int which) {
        Intent localIntent = new Intent();
        // The intent carries a "package" URI for getPackageName(), which is what
        // ACTION_APPLICATION_DETAILS_SETTINGS uses to choose the app.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        localIntent.setData(Uri.fromParts("package", getPackageName(), null));

        try {
            startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PreferenceUtils.putBoolean(this, "check_notify", true);
    }

    /**
     * Declining still records the answer, so the prompt is not shown again.
     */
    private void onNotifyDenyClick(DialogInterface di, int which) {
        PreferenceUtils.putBoolean(this, "check_notify", true);
    }

    /**
     * The lifecycle overrides from here on forward each call to MoPub after the framework call,
     * keeping its state in step with the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MoPub.onCreate(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        MoPub.onStop(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        MoPub.onStart(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        MoPub.onRestart(this);
    }

    /**
     * The base back handling runs first, and MoPub is told afterwards.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MoPub.onBackPressed(this);
    }
}
