/*
 * Hosts the four-tab home screen. A bottom bar switches among card, task, raffle and profile
 * fragments, each created on first use, inside one container. A top bar shows the dollar and token
 * balances and a countdown until the cards refresh. After the views are set up, the activity
 * registers with EventBus and starts LoadingActivity, and the subscribed events then drive most of
 * the work: a card-list event fetches user and invitation data, a config event restarts the
 * countdown and resets tab visibility, a flag event shows the startup dialogs and routes push
 * content, and a version event prepares the ad keys and any pending update. Lifecycle callbacks
 * are passed on to MoPub, and the countdown pauses and resumes with the activity.
 */
package com.wellevik.android.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.applovin.sdk.AppLovinSdk;
import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.ad.AdManager;
import com.wellevik.android.config.AppConfig;
import com.wellevik.android.constants.AppKeys;
import com.wellevik.android.account.UserApi;
import com.wellevik.android.api.InvitationApi;
import com.wellevik.android.scratch.CardManager;
import com.wellevik.android.dialog.PublicCloseDialog;
import com.wellevik.android.events.CardListEvent;
import com.wellevik.android.events.ConfigEvent;
import com.wellevik.android.events.CountEvent;
import com.wellevik.android.events.FlagEvent;
import com.wellevik.android.events.BalanceEvent;
import com.wellevik.android.events.Signal;
import com.wellevik.android.model.account.UserDetail;
import com.wellevik.android.model.invitation.InvitationInfoBean;
import com.wellevik.android.model.notify.NotifyBean;
import com.wellevik.android.model.scratch.ConfigEntity;
import com.wellevik.android.model.scratch.PopData;
import com.wellevik.android.model.system.Version;
import com.wellevik.android.model.system.VersionData;
import com.wellevik.android.module.luckyturntable.LuckyTurntableActivity;
import com.wellevik.android.module.profile.ProfileFragment;
import com.wellevik.android.module.raffle.RaffleHomeFragment;
import com.wellevik.android.module.reward.RedeemRewardActivity;
import com.wellevik.android.module.scratch.CardListFragment;
import com.wellevik.android.module.scratch.ScratchGuidActivity;
import com.wellevik.android.module.scratch.TaskListFragment;
import com.wellevik.android.module.share.ShareView;
import com.wellevik.android.module.withdraw.WithdrawActivity;
import com.wellevik.android.navigation.DeepLinkRouter;
import com.mopub.common.MoPub;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.ui.BaseActivity;
import com.garmerel.baselib.ui.BaseFragment;
import com.garmerel.baselib.util.AppUtils;
import com.garmerel.baselib.util.JsonUtils;
import com.garmerel.baselib.util.LocationUtils;
import com.garmerel.baselib.util.LogUtils;
import com.garmerel.baselib.util.PreferenceUtils;
import com.garmerel.file.FormatUtils;
import com.garmerel.file.NotificationChecker;
import com.garmerel.file.OfferWallHelper;
import com.garmerel.widget.CustomChronometer;
import com.garmerel.widget.CustomItemTab;
import com.pollfish.classes.SurveyInfo;
import com.pollfish.constants.Position;
import com.pollfish.main.PollFish;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * Preference flag that stops the notification prompt once it is true; either button of that
     * dialog sets it, but dismissing the dialog with back does not.
     */
    private static final String KEY_CHECK_NOTIFY = "check_notify";
    /**
     * Stored integer that is added into the red count and reset to 0 whenever the card countdown
     * completes.
     */
    private static final String KEY_NEW_CNT = "news_count";
    /**
     * Key into MyApplication extras whose boolean value, when true, adds one to the red count.
     */
    private static final String KEY_READ_RED_CNT = "redeem_record_is_read";

    /**
     * Bar holding the countdown; among the tabs, only the cards tab makes it visible.
     */
    @BindView(R.id.timer_layout)
    ViewGroup timerLayout;

    @BindView(R.id.navigation_cards)
    CustomItemTab navCards;
    @BindView(R.id.navigation_task)
    CustomItemTab navTask;
    @BindView(R.id.navigation_raffle)
    CustomItemTab navRaffle;
    @BindView(R.id.navigation_profile)
    CustomItemTab navProfile;

    /**
     * Balance bar; it is hidden when AppConfig.isUnlocked is false, and clicking it opens
     * WithdrawActivity.
     */
    @BindView(R.id.rl_dollar)
    RelativeLayout rlDollar;

    /**
     * JSON for a NotifyBean, passed in by launchFromPush and parsed after loading finishes; it is
     * null for a plain launch().
     */
    private String content;
    /**
     * Value of the "from" extra, which decides whether routing push content also logs the two push
     * analytics events.
     */
    private String fromSource;

    /**
     * Reads the push extras from the launching intent before the layout is built, so they are
     * ready when the loading-finished event arrives.
     */
    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        fromSource = getIntent().getStringExtra("from");
        content = getIntent().getStringExtra("content");
    }

    // timer
    @BindView(R.id.timer_counting)
    CustomChronometer timer;

    // balance
    @BindView(R.id.top_dollar_tv)
    TextView dollarTV;

    @BindView(R.id.top_token_tv)
    TextView tokenTV;

    /**
     * Kept in a field so that both wheel button handlers can dismiss the same dialog instance.
     */
    private PublicCloseDialog luckyDialog;
    /**
     * Last user detail that was fetched; it stays null until a fetch succeeds, and balance events
     * change it in place.
     */
    private UserDetail userDetail;
    /**
     * Pending update; it is set only when a newer version with a URL arrives, and onResume
     * consumes it once.
     */
    private Version version;

    // fragments
    private Map<Integer, Fragment> fragments = new HashMap<>();

    /**
     * While true, the next tab click is swallowed and the flag is cleared, so exactly one click is
     * ignored.
     */
    private boolean ignoreNextTabClick = false;

    // tab fragments index
    private static int cardsTabIndex = 0;
    private static int taskTabIndex = 1;
    private static int raffleTabIndex = 2;
    private static int profileTabIndex = 3;

    /**
     * Maps a tab index to its bar view id; fragments are cached under that id, so index 2 leads to
     * R.id.navigation_raffle and then to RaffleHomeFragment.
     */
    private static int[] navTabIds = new int[]{
            R.id.navigation_cards,
            R.id.navigation_task,
            R.id.navigation_raffle,
            R.id.navigation_profile
    };

    /**
     * When true, launch and launchFromPush return without starting anything; finish and onDestroy
     * both set it to false.
     */
    private static boolean activityFinished;

    /**
     * Index of the fragment now shown; switchToTab hides it before showing the new one, and it
     * starts at 0 to match showInitialFragment.
     */
    private int currentTab = 0;

    /**
     * Matched in onActivityResult so that GPS is checked again after the location settings screen
     * returns.
     */
    private int gpsRequestCode = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_navigation;
    }

    /**
     * The steps run in a fixed order: the GPS check and country code come first, then tab
     * visibility, the first fragment and the timer listeners, then the SDKs, and EventBus
     * registration comes before LoadingActivity starts so this activity can receive the events
     * that follow.
     */
    @Override
    protected void initViews() {
        // GPS
        checkGpsEnabled();
        // The country code is stored in MyApplication for use elsewhere, and a zone analytics
        // event is logged only when the code is non-empty.
        String code = LocationUtils.getCountryCode(this);
        LogUtils.info("countryCode : " + code);
        MyApplication.setCountryCode(code);
        if (!TextUtils.isEmpty(code)) {
            if (code.equalsIgnoreCase("")) { //american
                MobclickAgent.onEvent(this, "event_zone_American");
            } else {
                MobclickAgent.onEvent(this, "event_zone_nonAmerican");
            }
        }

        // Task and raffle tabs start visible only when more than one day (24*3600*1000 =
        // 86,400,000 ms) has passed since beginDate; for example, a diff of 90,000,000 shows them,
        // and onConfigEvent later replaces this choice with the config switch.
        long beginDate = 1563956300668L;
        long endDate = System.currentTimeMillis();
        long oneDay = 24 * 3600 * 1000;
        long diff = endDate - beginDate;
        if (diff > oneDay) {
            setupNavTabs(true);
        } else {
            setupNavTabs(false);
        }

        // show first tab
        showInitialFragment();
        // timer
        initTimerListeners();

        // applovin
        initAppLovin();

        // offer wall
        OfferWallHelper.launchOfferWall(this, "", "");

        // register event bus
        EventBus.getDefault().register(this);

        // Starts the loading screen; the card-list, config and flag events it leads to are handled
        // by the subscribers below.
        LoadingActivity.start(this);
    }


    /**
     * Shows or hides the balance bar and the task and raffle tabs.
     */
    private void updateUnlockedViews() {
        // Unlike setupNavTabs, this also toggles the balance bar; it runs from
        // onVersionUpdateEvent after the ad keys are prepared.
        if (AppConfig.isUnlocked) {
            rlDollar.setVisibility(View.VISIBLE);
            navTask.setVisibility(View.VISIBLE);
            navRaffle.setVisibility(View.VISIBLE);
        } else {
            rlDollar.setVisibility(View.GONE);
            navTask.setVisibility(View.GONE);
            navRaffle.setVisibility(View.GONE);
        }
    }

    /**
     * Each card-list event fetches the user detail and invitation info again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadingEvent(CardListEvent event) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigEvent(ConfigEvent event) {
        // Restarts the countdown from the configured card update time, which saveCardUpdateTime
        // keeps overwriting with the remaining time on every tick.
        timer.startCountdown(AppConfig.getConfig().getCardUpdateTime());
        // Only a switch value of exactly 1 shows the task and raffle tabs; any other value hides
        // them.
        boolean visible = AppConfig.getConfig().getTaskTabSwitch() == 1;
        setupNavTabs(visible);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadingFinishEvent(FlagEvent event) {
        PopData popData = CardManager.getInstance().getPopData();
        // The wheel dialog needs a true flag, new-hand mode disabled (not 1) and a popup value of
        // 1; because the new-hand check below needs that mode equal to 1, at most one of the
        // dialog and the guide appears.
        if (event.flag && AppConfig.getConfig().getIsEnableNewHand() != 1 && popData.getIsPopup() == 1) {
            //show wheel dialog
            luckyDialog = new PublicCloseDialog(this, "", getString(R.string.lucky_dialog_tips), getString(R.string.lucky_dialog_btn));
            luckyDialog.show();
            luckyDialog.setContentGravity(Gravity.CENTER);
            // Both listeners go through the luckyDialog field, so each one dismisses the dialog
            // that was just shown.
            luckyDialog.setSubmitListener((view) -> onWheelEarnClicked(view));
            luckyDialog.setCloseListener((view) -> onWheelCloseClicked(view));
        }
        // new hand task
        if (event.flag && AppConfig.getConfig().getIsEnableNewHand() == 1 && AppConfig.isUnlocked) {
            ScratchGuidActivity.launch(this);
        }
        // check notify
        checkNotificationPermission();

        // Push content is routed only when it is non-empty and parses into a NotifyBean; a null
        // parse result skips routing.
        if (!TextUtils.isEmpty(content)) {
            NotifyBean notifyBean = JsonUtils.fromJson(content, NotifyBean.class);
            if (notifyBean != null) {
                // Both branches navigate in the same way; only the else branch also logs the two
                // push analytics events.
                if ("".equals(fromSource)) {
                    DeepLinkRouter.navigate(this, notifyBean.getJumpType(), notifyBean.getJumpLink(), notifyBean.getTitle());
                } else {
                    DeepLinkRouter.navigate(this, notifyBean.getJumpType(), notifyBean.getJumpLink(), notifyBean.getTitle());
                    MobclickAgent.onEvent(this, "receive_push_from_firebase");
                    MobclickAgent.onEvent(this, "push_click_from_fcm");
                }
            }
        }
        MobclickAgent.onEvent(this, "event_homepage_startup");
    }

    /**
     * Dialog wheel button
     */
    private void onWheelEarnClicked(View view) {
        luckyDialog.dismiss();
        LuckyTurntableActivity.start(this, true);
        MobclickAgent.onEvent(this, "event_wheeldialogue_earn_Click");
    }

    /**
     * Dialog wheel button
     */
    private void onWheelCloseClicked(View view) {
        luckyDialog.dismiss();
        MobclickAgent.onEvent(this, "event_wheeldialogue_close_Click");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceChangedEvent(BalanceEvent event) {
        // With a known detail, the deltas are applied locally and the balance views redrawn; for
        // example, a token balance of 100 plus event.token 20 shows 120. Without a detail, a fetch
        // is made instead.
        if (userDetail != null) {
            userDetail.setDollarBalance(userDetail.getDollarBalance() + event.dollar);
            userDetail.setBalance(userDetail.getBalance() + event.token);
            refreshBalances();
        } else {
            loadUserDetail();
        }
        // A reload request also fetches from the server, so a null detail together with reload
        // starts two fetches.
        if (event.reload) {
            loadUserDetail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedCountChangedEvent(Signal event) {
        // the unread count is computed but not displayed
        Object obj = MyApplication.getExtra(KEY_READ_RED_CNT);
        // Total is one for a true read flag, plus the configured notice count, plus the stored
        // news count; for example, true, 2 and 3 give 6.
        int result = 0;
        if (obj != null) {
            boolean isRead = (boolean) obj;
            if (isRead) {
                result += 1;
            }
        }
        result += AppConfig.getConfig().getNoticeCount();
        result += PreferenceUtils.getInt(this, KEY_NEW_CNT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVersionUpdateEvent(VersionData event) {
        // When locked, the key fields are blanked before AdManager.init runs, so init reads them
        // blank.
        if (!AppConfig.isUnlocked) {
            AppKeys.secondKey = "";
            AppKeys.thirdKey = "";
            AppKeys.fourthKey = "";
            AppKeys.fifthKey = "";
            AppKeys.sixthKey = "";
            AppKeys.seventhKey = "";
            AppKeys.eighthKey = "";
        }
        AdManager.getInstance(this).init();
        updateUnlockedViews();
        Version v = event.getVersion();
        // Returns without storing when the version code is empty, the comparison with the
        // installed version name is not positive, or the URL is empty.
        if (TextUtils.isEmpty(v.getVersionCode()) || AppUtils.compareVersions(v.getVersionCode(), AppUtils.getVersionName(this))
                <= 0 || TextUtils.isEmpty(v.getUrl())) {
            return;
        }
        // The update screen opens later, in onResume, rather than here.
        version = v;
    }

    private void initAppLovin() {
        AppLovinSdk.initializeSdk(this);
    }

    @Override
    protected void initData() {
        // Both loads do nothing unless a user is logged in.
        loadUserDetail();
        loadInvitationInfo();
    }

    private void loadUserDetail() {
        if (MyApplication.isLoggedIn()) {
            // The fetched detail is handed to applyUserDetail.
            UserApi.fetchUserDetail(detail -> applyUserDetail(detail));
        }
    }

    /**
     * A null detail keeps the previous state; otherwise the detail is stored, the balances
     * redrawn, and the detail passed to the cards fragment, which getTabFragment creates if
     * needed. The cast holds because index 0 always maps to CardListFragment.
     */
    private void applyUserDetail(UserDetail detail) throws Exception {
        if (detail == null) {
            return;
        }

        this.userDetail = detail;
        refreshBalances();

        ((CardListFragment) getTabFragment(cardsTabIndex)).setUserDetail(detail);
    }

    /**
     * Writes grouped balance strings to the views and copies them into MyApplication; the token
     * balance is stored in plain format and the dollar balance in grouped format.
     */
    private void refreshBalances() {
        if (userDetail != null) {
            dollarTV.setText(FormatUtils.formatGrouped(userDetail.getDollarBalance()));
            tokenTV.setText(FormatUtils.formatGrouped(userDetail.getBalance()));
            MyApplication.setTokenBalance(FormatUtils.formatPlain(userDetail.getBalance()));
            MyApplication.setDollarBalance(FormatUtils.formatGrouped(userDetail.getDollarBalance()));
        }
    }

    /**
     * Sends the user id to the invitation endpoint; addDisposable tracks the subscription, and
     * errors go to onRequestError.
     */
    private void loadInvitationInfo() {
        if (MyApplication.isLoggedIn()) {
            ParamsBuilder builder = new ParamsBuilder();
            builder.put("userId", MyApplication.getUserInfo().getUserId());
            addDisposable(ServiceFactory.create(InvitationApi.class)
                    .invitationInfo(builder.build())
                    .compose(RxTransformers.transformer())
                    .subscribe(bean -> applyInvitationInfo(bean),
                            throwable -> onRequestError(throwable)));
        }
    }

    /**
     * Saves both invite codes in MyApplication, then builds a ShareView from the invite code and
     * the user's head picture.
     */
    private void applyInvitationInfo(InvitationInfoBean bean) throws Exception {
        MyApplication.setInviteCode(bean.getUserInvitation().getInviteCode());
        MyApplication.setShareInviteCode(bean.getUserInvitation().getShareInviteCode());
        new ShareView(this).setView(bean.getUserInvitation().getInviteCode(), MyApplication.getUserInfo().getHeadPic(), 1);
        new ShareView(this).setView(bean.getUserInvitation().getInviteCode(), MyApplication.getUserInfo().getHeadPic(), 1);
    }

    /**
     * When the countdown completes, cards and config are reloaded; each tick writes the remaining
     * time back into the config.
     */
    private void initTimerListeners() {
        timer.setOnTimeCompleteListener(() -> onTimerComplete());
        timer.setOnTimeUpdatelistener(time -> saveCardUpdateTime(time));
    }

    private void onTimerComplete() {
        CardManager.getInstance().loadCards(null);
        CardManager.getInstance().fetchConfig(entity -> applyUserData(entity));
        // Clears the stored news count, so the next red count computation adds 0 for it.
        PreferenceUtils.putInt(this, KEY_NEW_CNT, 0);
    }

    private static void applyUserData(ConfigEntity entity) {
        entity.getUserData();
    }

    private static void saveCardUpdateTime(long time) {
        // The remaining time is narrowed to int before it is stored in the config.
        AppConfig.getConfig().setCardUpdateTime((int) time);
    }

    @OnClick(R.id.rl_dollar)
    public void clickDollar() {
        MobclickAgent.onEvent(this, "event_dollar_btn");
        WithdrawActivity.start(this);
    }

    @OnClick(R.id.rl_token)
    public void clickToken() {
        // Token clicks are ignored until the app is unlocked.
        if (AppConfig.isUnlocked) {
            MobclickAgent.onEvent(this, "event_token_btn");
            startActivity(new Intent(this, RedeemRewardActivity.class));
        }
    }

    @Override
    protected void onBackClick(View v) {
        // Moves the task to the background instead of finishing, so this activity and its
        // fragments stay alive.
        moveTaskToBack(false);
    }

    /**
     * Called from initViews and from each config event; it re-binds all four click listeners and
     * changes only the task and raffle visibility, leaving cards and profile visible.
     */
    private void setupNavTabs(boolean show) {
        navCards.setOnClickListener((v) -> onNavTabClicked(v));
        navTask.setOnClickListener((v) -> onNavTabClicked(v));
        navRaffle.setOnClickListener((v) -> onNavTabClicked(v));
        navProfile.setOnClickListener((v) -> onNavTabClicked(v));

        if (show) {
            navTask.setVisibility(View.VISIBLE);
            navRaffle.setVisibility(View.VISIBLE);
        } else {
            navTask.setVisibility(View.GONE);
            navRaffle.setVisibility(View.GONE);
        }
    }

    /**
     * Every branch switches the tab, sets the timer bar (visible only for cards) and hides the
     * PollFish indicator; cards also refetches the user detail, and raffle first posts
     * CountEvent(0) to clear the redeem dot.
     */
    private void onNavTabClicked(View v) {
        if (ignoreNextTabClick) {
            ignoreNextTabClick = false;
            return;
        }

        int layoutId = v.getId();
        switch (layoutId) {
            case R.id.navigation_cards:
                switchToTab(cardsTabIndex);
                timerLayout.setVisibility(View.VISIBLE);
                PollFish.hide();
                loadUserDetail();
                break;
            case R.id.navigation_task:
                MobclickAgent.onEvent(this, "event_task_Click");
                switchToTab(taskTabIndex);
                timerLayout.setVisibility(View.GONE);
                PollFish.hide();
                break;
            case R.id.navigation_raffle:
                MobclickAgent.onEvent(this, "event_raffle_Click");
                //redeem redDot
                CountEvent event = new CountEvent(0);
                EventBus.getDefault().post(event);
                switchToTab(raffleTabIndex);
                timerLayout.setVisibility(View.GONE);
                PollFish.hide();
                break;
            case R.id.navigation_profile:
                switchToTab(profileTabIndex);
                timerLayout.setVisibility(View.GONE);
                PollFish.hide();
                break;
        }
    }

    /**
     * Clears all four tabs and then selects the one whose id is at navTabIds[index]; an index
     * outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    private void updateNavSelection(int index) {
        navCards.setSelected(false);
        navTask.setSelected(false);
        navRaffle.setSelected(false);
        navProfile.setSelected(false);

        int layoutId = navTabIds[index];

        switch (layoutId) {
            case R.id.navigation_cards:
                navCards.setSelected(true);
                break;
            case R.id.navigation_task:
                navTask.setSelected(true);
                break;
            case R.id.navigation_raffle:
                navRaffle.setSelected(true);
                break;
            case R.id.navigation_profile:
                navProfile.setSelected(true);
                break;
        }
    }

    /**
     * Adds the cards fragment without a tag; switchToTab later sees that it is already added and
     * does not add it again.
     */
    private void showInitialFragment() {
        updateNavSelection(cardsTabIndex);
        Fragment target = getTabFragment(cardsTabIndex);

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, target)
                .show(target)
                .commit();
    }

    /**
     * Hides the current fragment, adds the target with its index as tag if it is not yet added,
     * and shows it; commitAllowingStateLoss lets this run even after the state has been saved.
     */
    private void switchToTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(getTabFragment(currentTab));
        Fragment target = getTabFragment(index);
        if (!target.isAdded()) {
            ft.add(R.id.fragment_container, target, String.valueOf(index));
        }
        ft.show(target).commitAllowingStateLoss();

        // Runs the transaction at once, so the target is attached before loadData may run.
        getSupportFragmentManager().executePendingTransactions();
        updateNavSelection(index);
        // Tapping the tab already shown hides and re-shows the same fragment, then calls loadData
        // as a refresh; for example, tapping cards while on index 0 reloads CardListFragment.
        if (currentTab == index && target instanceof BaseFragment) {
            ((BaseFragment) target).loadData();
        }
        currentTab = index;
    }

    /**
     * Creates each tab's fragment on first request and caches it by view id, so an index returns
     * the same instance for the life of this activity.
     */
    private Fragment getTabFragment(int index) {
        int layoutId = navTabIds[index];
        Fragment f = fragments.get(layoutId);

        switch (layoutId) {
            case R.id.navigation_cards:
                if (f == null) {
                    f = new CardListFragment();
                    fragments.put(layoutId, f);
                }
                break;
            case R.id.navigation_task:
                if (f == null) {
                    f = new TaskListFragment();
                    fragments.put(layoutId, f);
                }
                break;
            case R.id.navigation_raffle:
                if (f == null) {
                    f = new RaffleHomeFragment();
                    fragments.put(layoutId, f);
                }
                break;
            case R.id.navigation_profile:
                if (f == null) {
                    f = new ProfileFragment();
                    fragments.put(layoutId, f);
                }
                break;
        }

        return f;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MoPub.onResume(this);
        // The countdown resumes here and pauses in onPause, keeping it in step with what the user
        // can see.
        if (timer != null) {
            timer.resumeCountdown();
        }
        // The pending update opens once and is then cleared, so later resumes do not open it
        // again.
        if (version != null) {
            startActivity(new Intent(this, UpdateActivity.class).putExtra("version", version));
            version = null;
        }
        // PollFish is set up again on every resume, and its indicator is hidden straight away.
        initPollFish();
        PollFish.hide();
    }

    public void initPollFish() {
        // Initialize PollFish sdk with its widget
        PollFish.initWith(this, new PollFish.ParamsBuilder("")
                .requestUUID(MyApplication.getUserInfo().getUserId())
                .offerWallMode(true)
                .rewardMode(true)
                .indicatorPosition(Position.TOP_RIGHT)
                .indicatorPadding(50)
                .pollfishOpenedListener(() -> onPollfishOpened())
                .pollfishCompletedSurveyListener(surveyInfo -> onSurveyCompleted(surveyInfo))
                .build());
    }

    private void onPollfishOpened() {
        LogUtils.info("open pollfish");
        // Clears any loading indicator once the survey panel opens.
        dismissLoading();
    }

    private static void onSurveyCompleted(SurveyInfo surveyInfo) {
        LogUtils.info("on Pollfish SurveyCompleted");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MoPub.onPause(this);
        if (timer != null) {
            timer.pauseCountdown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag that blocks launch and launchFromPush.
        activityFinished = false;
        MoPub.onDestroy(this);
        // unregister event bus
        EventBus.getDefault().unregister(this);
    }

    public void checkNotificationPermission() {
        // Once the flag is stored, the prompt does not appear again; with notifications enabled,
        // the flag is left unset and the check repeats on later flag events.
        if (!PreferenceUtils.getBoolean(this, KEY_CHECK_NOTIFY, false)) {
            boolean enabled = NotificationChecker.isNotificationEnabled(this);
            if (!enabled) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.notify_denied));
                builder.setPositiveButton(getString(R.string.allow), (dialogInterface, i) -> openAppSettings(dialogInterface, i));
                builder.setNegativeButton(getString(R.string.disallow), (dialogInterface, i) -> onNotifyDisallowed(dialogInterface, i));
                AlertDialog dialog = builder.create();
                // The flag event can arrive after destruction, and showing a dialog then would
                // fail, so show is skipped.
                if (!isDestroyed()) {
                    dialog.show();
                }
            }
        }
    }

    /**
     * Opens the app details settings for this package; a failure to start it is caught and
     * printed, and the flag is saved either way.
     */
    private void openAppSettings(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        try {
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        PreferenceUtils.putBoolean(this, KEY_CHECK_NOTIFY, true);
    }

    private void onNotifyDisallowed(DialogInterface dialogInterface, int i) {
        PreferenceUtils.putBoolean(this, KEY_CHECK_NOTIFY, true);
    }


    /**
     * This callback and the ones below each call super first and then pass the same lifecycle step
     * to MoPub.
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MoPub.onBackPressed(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Clears the blocking flag as soon as finish is requested, before onDestroy runs.
        activityFinished = false;
    }

    /**
     * If MyApplication already records a MainActivity, the app returns to it; otherwise a new one
     * starts, with NEW_TASK added when the context is not an Activity, as Android requires.
     */
    public static void launch(Context context) {
        if (activityFinished) {
            return;
        }

        if (MyApplication.findActivity(MainActivity.class) != null) {
            MyApplication.backToMainActivity();
        } else {
            Intent intent = new Intent(context, MainActivity.class);

            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
        }
    }

    /**
     * Unlike launch, this does not look for an existing instance; it always starts a new intent
     * that carries the push extras.
     */
    public static void launchFromPush(Context context, String from, String content) {
        if (activityFinished) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("content", content);

        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    private boolean isGpsEnabled() {
        LocationManager locationManager = ((LocationManager) getSystemService(Context.LOCATION_SERVICE));
        // Reports only whether the GPS provider is enabled; network location is not considered.
        return locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }

    /**
     * Shows a dialog that cannot be cancelled; "setting" opens the location settings for a result,
     * and because onActivityResult checks again, the dialog returns until GPS is on or "cancel" is
     * chosen.
     */
    private void checkGpsEnabled() {
        if (!isGpsEnabled()) {
            new AlertDialog.Builder(this)
                    .setTitle("open GPS")
                    .setMessage("go to open")
                    .setNegativeButton("cancel", (dialogInterface, i) -> onGpsCancelClicked(dialogInterface, i))
                    .setPositiveButton("setting", (dialogInterface, i) -> openLocationSettings(dialogInterface, i))
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * GPS dialog cancel button
     */
    private void onGpsCancelClicked(DialogInterface dialogInterface, int i) {
        // The cancel button shows a short toast and closes the dialog, without asking again.
        Toast.makeText(this, "close", Toast.LENGTH_SHORT).show();
        dialogInterface.dismiss();
    }

    private void openLocationSettings(DialogInterface dialogInterface, int i) {
        Intent subIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(subIntent, gpsRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes fall through, so only the return from the location settings triggers
        // a new check.
        if (requestCode == gpsRequestCode) {
            checkGpsEnabled();
        }
    }
}
