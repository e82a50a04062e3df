/*
 * Runs a prize wheel screen backed by the lottery API. On start it loads the prize list (with the
 * user's account) and the draw status; the status decides whether the free-video and token-cost
 * buttons are enabled and whether a countdown is shown. A draw can start three ways: a free draw
 * requested when the activity is opened in free mode, a video draw after an ad of type 3 rewards
 * the user, or a paid draw charged in tokens. Each draw result is matched to a wheel slot, the
 * wheel spins, and when it stops a reward dialog opens that may offer to double the prize through
 * an ad of type 2. The drawing flag keeps button taps from overlapping an active draw, and
 * balances are kept current through BalanceEvent messages.
 */
package com.wellevik.android.module.luckyturntable;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.ad.AdManager;
import com.wellevik.android.dialog.ScrapRewardsDialog;
import com.wellevik.android.events.BalanceEvent;
import com.wellevik.android.model.account.UserDetail;
import com.wellevik.android.model.luckyturntable.DrawBean;
import com.wellevik.android.model.luckyturntable.LuckyList;
import com.wellevik.android.model.luckyturntable.LuckyListBean;
import com.wellevik.android.model.luckyturntable.LuckyStatus;
import com.wellevik.android.model.scratch.CardBean;
import com.wellevik.android.account.UserApi;
import com.wellevik.android.api.LotteryApi;
import com.garmerel.baselib.config.AppConfig;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.ui.BaseActivity;
import com.garmerel.baselib.util.LogUtils;
import com.garmerel.baselib.util.ToastUtils;
import com.garmerel.file.FormatUtils;
import com.garmerel.file.SoundPlayer;
import com.garmerel.widget.CustomChronometer;
import com.garmerel.widget.LuckyTurntableLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LuckyTurntableActivity extends BaseActivity {

    @BindView(R.id.top_dollar_tv) TextView dollarTV;
    @BindView(R.id.top_token_tv) TextView tokenTV;
    @BindView(R.id.luckpan_layout) LuckyTurntableLayout turntableLayout;

    @BindView(R.id.timer_layout) ViewGroup timeLayout;
    @BindView(R.id.timer_counting) CustomChronometer timer;

    @BindView(R.id.free_layout) ViewGroup freeLayout;
    @BindView(R.id.free_count) TextView freeCount;
    @BindView(R.id.doubleLayout) ViewGroup doubleLayout;
    @BindView(R.id.play) ImageView play;
    @BindView(R.id.loading) ProgressBar loading;

    @BindView(R.id.cost_layout) ViewGroup costLayout;
    @BindView(R.id.cost_count) TextView costCount;

    private Handler handler = new Handler();
    /**
     * Reward dialog currently on screen; showNoDoubleDialog replaces it, and the dismiss calls
     * assume one has already been created.
     */
    private ScrapRewardsDialog dialog;
    /**
     * Sound started when the prize dialog opens; both dialog buttons release it and set this to
     * null so it is not released twice.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Null until the prize list arrives; both click handlers return early while it is null, and
     * findPrizeById returns null.
     */
    private LuckyList luckyList;
    private UserDetail userDetail;
    /**
     * Prize from the latest draw response; it stays set after the dialogs close and is reused by
     * the double-reward request.
     */
    private LuckyListBean selectedPrize;
    /**
     * Set when a draw request is sent; cleared on request error, on an unusable prize, or when the
     * spin animation ends. While it is set, taps on the free and cost buttons are ignored.
     */
    private boolean drawing;

    /**
     * Both flags are copied from the latest draw status in updateTimerState.
     */
    private boolean freeEnabled;
    private boolean costEnabled;

    /**
     * Read from the "free" extra; while true, the arrival of the prize list starts a free draw at
     * once.
     */
    private boolean freeMode;

    public static void start(Context context, boolean freeMode) {
        Intent intent = new Intent(context, LuckyTurntableActivity.class);
        intent.putExtra("free", freeMode);
        context.startActivity(intent);
    }

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        // Read here so the flag is set before initViews starts loading data and onPrizeListLoaded
        // checks it.
        freeMode = getIntent().getBooleanExtra("free", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.luckyturntable_activity;
    }

    @Override
    protected void initViews() {
        loading.setIndeterminateDrawable(getResources().getDrawable(R.drawable.luckyturntable_loading_rotate));
        // Both buttons stay disabled until a draw status response enables them through
        // updateTimerState.
        freeLayout.setEnabled(false);
        costLayout.setEnabled(false);

        turntableLayout.setAnimationEndListener(i -> onSpinAnimationEnd(i));

        // Subscribes to BalanceEvent; onDestroy removes the subscription.
        EventBus.getDefault().register(this);

        registerRewardCallbacks();

        initData();
    }

    /**
     * The slot index is ignored; drawing is cleared only after the dialog opens, so taps made
     * during the spin are dropped.
     */
    private void onSpinAnimationEnd(int i) {
        showPrizeDialog();
        drawing = false;
    }

    /**
     * Does nothing while no account is cached, so the balance labels keep their previous text.
     */
    private void showBalances() {
        if (userDetail != null) {
            dollarTV.setText(FormatUtils.formatGrouped(userDetail.getDollarBalance()));
            tokenTV.setText(FormatUtils.formatGrouped(userDetail.getBalance()));
        }
    }

    /**
     * Applies one status response. For example, playCount 2 and maxCount 5 gives the label
     * "(2/5)".
     */
    private void updateTimerState(boolean freeEnabled, boolean costEnabled,
                                  int playCount, int maxCount, long countDown) {
        this.freeEnabled = freeEnabled;
        this.costEnabled = costEnabled;

        freeLayout.setEnabled(freeEnabled);
        freeCount.setText(String.format(Locale.US, "(%d/%d)", playCount, maxCount));

        costLayout.setEnabled(costEnabled);

        // The countdown runs only when free draws are used up and a positive time remains; when it
        // finishes it fetches the status again, which calls this method again.
        if (freeEnabled || countDown <= 0) {
            timeLayout.setVisibility(View.GONE);
        } else {
            timeLayout.setVisibility(View.VISIBLE);
            timer.startCountdown(countDown);
            timer.setOnTimeCompleteListener(() -> loadDrawStatus());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceChangedEvent(BalanceEvent event) {
        // Adds the event's dollar and token deltas to the cached account; if no account is cached
        // yet, it fetches one from the server instead.
        if (userDetail != null) {
            userDetail.setDollarBalance(userDetail.getDollarBalance() + event.dollar);
            userDetail.setBalance(userDetail.getBalance() + event.token);
            showBalances();
        } else {
            fetchUserDetail();
        }
        // A reload request fetches the account even after a local update, so server values replace
        // the locally summed ones.
        if (event.reload) {
            fetchUserDetail();
        }
    }

    // Ad type 3 drives the free video draw, ad type 2 the double-reward offer.
    private void registerRewardCallbacks() {
        // For ad type 3, any load-state change refreshes the play button, and a completed reward
        // sends the video draw request.
        AdManager.getInstance(this).setAdCallback(3, new AdManager.AdCallback() {
            @Override
            public void onLoadStateChanged(boolean loading) {
                updatePlayButton();
            }

            @Override
            public void onRewarded(CardBean cardBean) {
                requestVideoDraw();
            }
        });
        // For ad type 2, load-state changes are passed to the open reward dialog, and a reward
        // claims the double prize.
        AdManager.getInstance(this).setAdCallback(2, new AdManager.AdCallback() {
            @Override
            public void onLoadStateChanged(boolean loading) {
                if (dialog != null) {
                    dialog.setLoading(loading);
                }
            }

            @Override
            public void onRewarded(CardBean cardBean) {
                // Does not call the server or open a dialog once the activity is finishing or
                // destroyed.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                // requestAdDraw dismisses the double-offer dialog before showNoDoubleDialog
                // replaces the dialog field with a plain one.
                requestAdDraw();
                showNoDoubleDialog();
            }

            @Override
            public void onAdClosed(boolean completed) {

            }
        });
    }

    private void updatePlayButton() {
        // Returns early while the bound views are not available.
        if (loading == null) {
            return;
        }
        // While free draws remain, a spinner replaces the play icon until an ad of type 3 is
        // loaded; otherwise the icon is always shown.
        if (freeEnabled) {
            boolean loaded = AdManager.getInstance(this).isAdLoaded(3);
            if (loaded) {
                play.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
            } else {
                play.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
            }
        } else {
            play.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
        }
    }

    private void playFreeAd() {
        // The ad result comes back through the type 3 callback registered above, not through this
        // call.
        if (freeEnabled) {
            AdManager.getInstance(this).showAd(3, null);
        } else {
            ToastUtils.showToast(getString(R.string.try_it_tomorrow));
        }
    }

    private void showPrizeDialog() {
        if (selectedPrize == null) {
            return;
        }
        // A prize status of 1 makes the dialog offer the double reward.
        boolean showDouble = selectedPrize.getStatus() == 1;
        dialog = new ScrapRewardsDialog(this, userDetail, selectedPrize, showDouble);
        dialog.show();

        mediaPlayer = SoundPlayer.play(this, R.raw.givemefive);

        if (showDouble) {
            // Passes true to setLoading when an ad of type 2 is already loaded; otherwise passes
            // false and requests a load, whose later state changes reach the dialog through the
            // type 2 callback.
            boolean adLoaded = AdManager.getInstance(this).isAdLoaded(2);
            if (adLoaded) {
                dialog.setLoading(true);
            } else {
                dialog.setLoading(false);
                AdManager.getInstance(this).loadAd(2);
            }
        }

        dialog.setOkClickListener(view -> onPrizeDialogAction(showDouble, view));
        dialog.setCloseClickListener(view -> onPrizeDialogClose(view));
    }

    /**
     * In the double case the dialog stays open: the ad is shown only if it is loaded, otherwise
     * the tap just logs the analytics event. Without the double offer the tap closes the dialog.
     */
    private void onPrizeDialogAction(boolean showDouble, View view) {
        if (mediaPlayer != null) {
            SoundPlayer.stopAndRelease(mediaPlayer);
            mediaPlayer = null;
        }
        if (showDouble) {
            boolean adLoaded = AdManager.getInstance(this).isAdLoaded(2);
            if (adLoaded) {
                AdManager.getInstance(this).showAd(2, null);
            }

            MobclickAgent.onEvent(this, "event_home_wheel_Double_Click");
        } else {
            dialog.dismiss();
        }
    }

    private void onPrizeDialogClose(View view) {
        dialog.dismiss();
        if (mediaPlayer != null) {
            SoundPlayer.stopAndRelease(mediaPlayer);
            mediaPlayer = null;
        }
    }

    private void requestAdDraw() {
        // The dialog is dismissed before the prize check, so it closes even when there is no prize
        // to claim.
        dialog.dismiss();

        if (selectedPrize == null) {
            return;
        }

        ParamsBuilder builder = new ParamsBuilder();
        builder.put("userId", MyApplication.getUserInfo().getUserId());
        builder.put("prizeId", selectedPrize.getId());

        // The response body is not used; only errors go to the shared onRequestError handler.
        addDisposable(ServiceFactory.create(LotteryApi.class)
                .doubleReward(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(result -> ignoreResult(result),
                        throwable -> onRequestError(throwable)));
    }

    /**
     * Shows the same prize again with the double offer off, and without sound; OK only dismisses
     * it.
     */
    private void showNoDoubleDialog() {
        if (selectedPrize == null) {
            return;
        }
        dialog = new ScrapRewardsDialog(this, userDetail, selectedPrize, false);
        dialog.show();
        dialog.setOkClickListener(view -> onNoDoubleDialogClose(view));
    }

    private static void ignoreResult(Object result) throws Exception {

    }

    private void onNoDoubleDialogClose(View view) {
        dialog.dismiss();
    }

    /**
     * Sends both requests independently; neither waits for the other's result.
     */
    @Override
    protected void initData() {
        loadPrizeList();
        loadDrawStatus();
    }

    private void fetchUserDetail() {
        if (MyApplication.isLoggedIn()) {
            // The callback replaces the cached account only with a non-null result.
            UserApi.fetchUserDetail(userDetail -> onUserDetailLoaded(userDetail));
        }
    }

    private void onUserDetailLoaded(UserDetail userDetail) throws Exception {
        if (userDetail != null) {
            this.userDetail = userDetail;
            showBalances();
        }
    }

    private void loadPrizeList() {
        if (MyApplication.isLoggedIn()) {
            showLoading();
            ParamsBuilder builder = new ParamsBuilder();
            builder.put("userId", MyApplication.getUserInfo().getUserId());
            addDisposable(ServiceFactory.create(LotteryApi.class)
                    .itemList(builder.build())
                    .compose(RxTransformers.transformer())
                    .subscribe(luckyList -> onPrizeListLoaded(luckyList),
                            throwable -> onRequestError(throwable)));
        }
    }

    private void onPrizeListLoaded(LuckyList luckyList) throws Exception {
        this.luckyList = luckyList;
        // The account delivered with the prize list replaces any cached one, so balances follow
        // the server's values.
        userDetail = luckyList.getAccount();

        showBalances();

        dismissLoading();
        // The wheel is filled from the list order, and findPrizeById uses the same indexes as slot
        // positions.
        turntableLayout.setPrizes(luckyList.getList());
        costCount.setText(FormatUtils.formatUpToTwoDecimals(luckyList.getDrawFee()));

        // The free draw starts only after the list exists, so its prize id can be matched to a
        // slot.
        if (freeMode) {
            requestFreeDraw();
        }
    }

    private void loadDrawStatus() {
        if (MyApplication.isLoggedIn()) {
            ParamsBuilder builder = new ParamsBuilder();
            builder.put("userId", MyApplication.getUserInfo().getUserId());
            addDisposable(ServiceFactory.create(LotteryApi.class)
                    .lotteryStatus(builder.build())
                    .compose(RxTransformers.transformer())
                    .subscribe(luckyStatus -> onDrawStatusLoaded(luckyStatus),
                            throwable -> onRequestError(throwable)));
        }
    }

    private void onDrawStatusLoaded(LuckyStatus luckyStatus) throws Exception {
        // Free draws are enabled while playCount is below maxCount: 2 of 3 enables them, 3 of 3
        // disables them. Paid draws need the account flag to equal 1, and updateTime is passed as
        // the countdown.
        updateTimerState(luckyStatus.getMaxPlayCount() > luckyStatus.getPlayCount(),
                luckyStatus.getIsEnableDrawByAccount() == 1,
                luckyStatus.getPlayCount(), luckyStatus.getMaxPlayCount(),
                luckyStatus.getUpdateTime());

        // Also posts the raw status to EventBus for any other subscribers.
        EventBus.getDefault().post(luckyStatus);
    }

    private void requestVideoDraw() {
        if (MyApplication.isLoggedIn()) {
            // Set before the request is sent. When the user is not logged in nothing is sent and
            // the flag stays unchanged.
            drawing = true;

            showLoading();

            ParamsBuilder builder = new ParamsBuilder();
            builder.put("userId", MyApplication.getUserInfo().getUserId());
            addDisposable(ServiceFactory.create(LotteryApi.class)
                    .drawByVideo(builder.build())
                    .compose(RxTransformers.transformer())
                    .subscribe(drawBean -> onAdDrawResult(drawBean),
                            throwable -> onAdDrawError(throwable)));
        }
    }

    private void onAdDrawResult(DrawBean drawBean) throws Exception {
        dismissLoading();
        // Fetches the status again so the free count and buttons reflect the draw just used.
        loadDrawStatus();
        selectedPrize = findPrizeById(drawBean.getPrizeId());
        // Only slots 0 through 9 can be spun; any other position, or a prize id missing from the
        // list, clears drawing and shows no spin or dialog. For example, a prize at list index 4
        // calls startRotate(4, 200).
        if (selectedPrize == null || selectedPrize.getPosition() < 0
                || selectedPrize.getPosition() >= 10) {
            drawing = false;
            return;
        }
        LogUtils.debug("lucky pos = " + selectedPrize.getPosition());
        turntableLayout.startRotate(selectedPrize.getPosition(), 200);
    }

    /**
     * The same cleanup is used for the other two draw paths: hide the spinner, release the draw
     * lock, and print the error only in debug builds.
     */
    private void onAdDrawError(Throwable throwable) throws Exception {
        dismissLoading();
        drawing = false;
        if (AppConfig.sDebugEnabled && throwable != null) {
            throwable.printStackTrace();
        }
    }

    private void requestTokenDraw() {
        if (MyApplication.isLoggedIn()) {
            // Same lock-then-request pattern as requestVideoDraw, against the account-charged
            // endpoint.
            drawing = true;

            showLoading();

            ParamsBuilder builder = new ParamsBuilder();
            builder.put("userId", MyApplication.getUserInfo().getUserId());
            addDisposable(ServiceFactory.create(LotteryApi.class)
                    .drawByAccount(builder.build())
                    .compose(RxTransformers.transformer())
                    .subscribe(drawBean -> onTokenDrawResult(drawBean),
                            throwable -> onTokenDrawError(throwable)));
        }
    }

    private void onTokenDrawResult(DrawBean drawBean) throws Exception {
        dismissLoading();
        loadDrawStatus();
        // Subtracts the draw fee from the token balance with no dollar change. This runs before
        // the prize lookup, so the charge is applied even if no spin follows.
        UserApi.postBalanceChange(0.0, -luckyList.getDrawFee());
        selectedPrize = findPrizeById(drawBean.getPrizeId());
        if (selectedPrize == null || selectedPrize.getPosition() < 0
                || selectedPrize.getPosition() >= 10) {
            drawing = false;
            return;
        }
        LogUtils.debug("lucky pos = " + selectedPrize.getPosition());
        turntableLayout.startRotate(selectedPrize.getPosition(), 200);
    }

    private void onTokenDrawError(Throwable throwable) throws Exception {
        dismissLoading();
        drawing = false;
        if (AppConfig.sDebugEnabled && throwable != null) {
            throwable.printStackTrace();
        }
    }

    private void requestFreeDraw() {
        if (MyApplication.isLoggedIn()) {
            drawing = true;

            showLoading();

            ParamsBuilder builder = new ParamsBuilder();
            builder.put("userId", MyApplication.getUserInfo().getUserId());
            // Uses the free-draw endpoint; only onPrizeListLoaded calls this, and only in free
            // mode.
            addDisposable(ServiceFactory.create(LotteryApi.class)
                    .drawByFree(builder.build())
                    .compose(RxTransformers.transformer())
                    .subscribe(drawBean -> onFreeDrawResult(drawBean),
                            throwable -> onFreeDrawError(throwable)));
        }
    }

    private void onFreeDrawResult(DrawBean drawBean) throws Exception {
        dismissLoading();
        // Cleared so a later arrival of the prize list does not start another free draw. Unlike
        // the other two paths, this one does not reload the draw status.
        freeMode = false;
        selectedPrize = findPrizeById(drawBean.getPrizeId());
        if (selectedPrize == null || selectedPrize.getPosition() < 0
                || selectedPrize.getPosition() >= 10) {
            drawing = false;
            return;
        }
        LogUtils.debug("lucky pos = " + selectedPrize.getPosition());
        turntableLayout.startRotate(selectedPrize.getPosition(), 200);
    }

    private void onFreeDrawError(Throwable throwable) throws Exception {
        dismissLoading();
        drawing = false;
        if (AppConfig.sDebugEnabled && throwable != null) {
            throwable.printStackTrace();
        }
    }

    // Also stores each prize's index on the wheel as its position.
    private LuckyListBean findPrizeById(int id) {
        // Scans the list in order and stops at the first match, so positions are written only up
        // to that prize; for example, a match at the third element gets position 2.
        if (luckyList == null || luckyList.getList() == null) {
            return null;
        }
        for (int i = 0; i < luckyList.getList().size(); i++) {
            LuckyListBean bean = luckyList.getList().get(i);
            bean.setPosition(i);
            if (bean.getId() == id) {
                return bean;
            }
        }
        return null;
    }

    @OnClick(R.id.free_layout)
    public void clickFree() {
        // Ignored until the prize list has loaded and while a draw is running.
        if (luckyList == null) {
            return;
        }
        if (drawing) {
            return;
        }
        playFreeAd();
        MobclickAgent.onEvent(this, "event_home_wheel_video_Click");
    }

    @OnClick(R.id.cost_layout)
    public void clickCost() {
        if (luckyList == null) {
            return;
        }
        if (drawing) {
            return;
        }
        // The balance check runs before the daily-limit check and is skipped when no account is
        // cached, so the request then goes to the server without a local check. For example, with
        // a balance of 5 and a fee of 10 a toast is shown and nothing is sent.
        if (userDetail != null && userDetail.getBalance() < luckyList.getDrawFee()) {
            ToastUtils.showToast(getString(R.string.insufficient_balance));
            return;
        }
        if (!costEnabled) {
            ToastUtils.showToast(getString(R.string.try_it_tomorrow));
            return;
        }
        requestTokenDraw();
        MobclickAgent.onEvent(this, "event_home_wheel_token_Click");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so the activity stops receiving balance events
        // once destroyed.
        EventBus.getDefault().unregister(this);
    }
}
