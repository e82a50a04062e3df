/*
 * Shows a loading screen whose progress bar runs through three timed animation phases while the
 * app fetches its card list, config, version info and video-ad status. On start it registers with
 * EventBus, then either opens login or begins the first phase; a login ToggleEvent with a true
 * state also begins it. The end of the first phase starts the data requests, a CardListEvent
 * starts the middle phase, and the final phase closes the screen and posts a FlagEvent. Request
 * results go into static AppConfig fields, and the version data is posted again on the bus.
 */
package com.wellevik.android.main;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.config.AppConfig;
import com.wellevik.android.events.CardListEvent;
import com.wellevik.android.events.FlagEvent;
import com.wellevik.android.events.ToggleEvent;
import com.wellevik.android.main.account.LoginActivity;
import com.wellevik.android.model.ads.VideoStatus;
import com.wellevik.android.model.scratch.ConfigEntity;
import com.wellevik.android.model.system.VersionData;
import com.wellevik.android.api.SystemApi;
import com.wellevik.android.api.VideoAdApi;
import com.wellevik.android.scratch.CardManager;
import com.wellevik.android.account.PushRegistrar;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.ui.BaseActivity;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoadingActivity extends BaseActivity {
    @BindView(R.id.progress_tv)
    TextView progressTV;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected void initViews() {
        // Registering before LoginActivity opens lets the later login ToggleEvent reach
        // onLoginEvent; onDestroy undoes this.
        EventBus.getDefault().register(this);
        if (!MyApplication.isLoggedIn())
            LoginActivity.start(this);
        else
            animateStartPhase();
    }

    /**
     * 登录成功广播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(ToggleEvent event) {
        // A false state is ignored. Push tokens are registered only on this login path, not when
        // the user was already logged in at startup.
        if (event.state) {
            //开始loading动画
            animateStartPhase();
            //注册推送
            PushRegistrar.registerTokens();
        }
    }

    /**
     * 卡片列表下载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadingEvent(CardListEvent event) {
        // Each CardListEvent starts its own 55-to-95 animation, and each of those chains into a
        // finish phase.
        animateMiddlePhase();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_loading_activity;
    }


    @Override
    protected void initData() {
        CardManager.getInstance().refresh();
    }

    private void animateStartPhase() {
        // Runs 0 to 55 over 1000 ms with no delay; no request is sent until the bar has reached
        // 55%.
        animateProgress(0, 55, 1000, 0, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Card refresh, config load and video status are started together here. The card
                // refresh later produces the CardListEvent that moves the bar on.
                initData();
                loadConfig();
                loadVideoStatus();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void animateMiddlePhase() {
        // Runs 55 to 95 over 1000 ms, then chains straight into the last phase.
        animateProgress(55, 95, 1000, 0, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animateFinishPhase();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void animateFinishPhase() {
        // Runs 95 to 100 over 500 ms after a 500 ms pause, so the screen closes about one second
        // after the middle phase ends.
        animateProgress(95, 100, 500, 500, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                finish();
                // Posted after finish() so other screens learn that loading has completed.
                EventBus.getDefault().post(new FlagEvent(true));
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Builds an int animator from `from` to `to`, and each frame goes to updateProgress. A null
     * listener is allowed and simply skipped.
     */
    private void animateProgress(int from, int to, int duration, int delay, Animator.AnimatorListener listener) {
        ValueAnimator anim = ValueAnimator.ofInt(from, to);
        anim.setDuration(duration);
        anim.setStartDelay(delay);
        anim.addUpdateListener(this::updateProgress);
        if (listener != null)
            anim.addListener(listener);
        anim.start();
    }

    private void updateProgress(ValueAnimator animation) {
        int progress = (int) animation.getAnimatedValue();
        progressBar.setProgress(progress);
        // Locale.ENGLISH keeps the digits ASCII, and "%d%%" turns 55 into "55%".
        progressTV.setText(String.format(Locale.ENGLISH, "%d%%", progress));
    }


    private void onConfigLoaded(ConfigEntity config) {
        // The config object itself is not used. Its arrival only triggers the version check, so
        // that check always runs after the config load.
        checkVersion();
    }

    protected void loadConfig() {
        CardManager.getInstance().fetchConfig(this::onConfigLoaded);
    }

    protected void checkVersion() {
        // Nothing is sent when logged out, so getUserInfo is read only for a logged-in user.
        if (MyApplication.isLoggedIn()) {
            ParamsBuilder params = new ParamsBuilder();
            params.put("userId", MyApplication.getUserInfo().getUserId());
            // Sends only the country part of the current configuration locale.
            params.put("locale", getResources().getConfiguration().locale.getCountry());
            // The subscription is handed to addDisposable, unlike the one in loadVideoStatus,
            // which is not kept.
            addDisposable(ServiceFactory.create(SystemApi.class).getVersionInfo(params.build())
                    .compose(RxTransformers.transformer())
                    .subscribe(this::onVersionLoaded, this::onError)
            );
        }
    }

    private void onVersionLoaded(VersionData data) {
        AppConfig.checkSwitch = data.getVersion().isCheckSwitch();
        // isUnlocked is always set to the inverse of checkSwitch, so an active check switch leaves
        // the app locked.
        AppConfig.isUnlocked = !AppConfig.checkSwitch;
        // The whole VersionData is posted on the bus for any subscriber that handles it.
        EventBus.getDefault().post(data);
    }

    @SuppressLint("CheckResult")
    private void loadVideoStatus() {
        if (MyApplication.isLoggedIn()) {
            ParamsBuilder params = new ParamsBuilder();
            params.put("userId", MyApplication.getUserInfo().getUserId());
            ServiceFactory.create(VideoAdApi.class)
                    .videoStatus(params.build())
                    .compose(RxTransformers.transformer())
                    .subscribe(LoadingActivity::applyVideoStatus,
                            Throwable::printStackTrace);
        }
    }

    private static void applyVideoStatus(VideoStatus videoStatus) throws Exception {
        //是否允许观看视频奖励
        AppConfig.adEnabled = videoStatus.getEnableAd() == 1;
        //剩余观看次数
        AppConfig.watchCount = videoStatus.getWatchCount();
        //观看次数上限
        AppConfig.watchLimit = videoStatus.getWatchLimit();
    }

    @Override
    protected void onBackClick(View backView) {
        // Back sends the task to the background instead of finishing, so the loading chain keeps
        // running.
        moveTaskToBack(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static void start(Context ctx) {
        Intent i = new Intent(ctx, LoadingActivity.class);
        ctx.startActivity(i);
    }

}
