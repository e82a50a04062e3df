/*
 * Shows a booster screen: it fetches a booster summary from the server and fills a header arc,
 * counters and one row per boost type, then lets the user act on each row. Rows lead to an offer
 * wall, a browser URL, a rewarded ad, a plain message, or a share dialog whose platform callbacks
 * report the share and reload the summary. A rewarded ad that pays out triggers a reward request,
 * which refreshes the ad status kept in static AppConfig fields, shows a reward dialog and reloads
 * the summary. URLs for the tap rows come from the last summary, so those rows ignore taps until
 * one has arrived. Each lifecycle override, and back presses, also forwards to MoPub after the
 * base class runs.
 */
package com.wellevik.android.module.booster;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.telegram.Telegram;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.whatsapp.WhatsApp;

import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.ad.AdManager;
import com.wellevik.android.api.BoosterApi;
import com.wellevik.android.api.SystemApi;
import com.wellevik.android.api.VideoAdApi;
import com.wellevik.android.config.AppConfig;
import com.wellevik.android.config.AppPaths;
import com.wellevik.android.dialog.InviteDialog;
import com.wellevik.android.dialog.RewardsVideoDialog;
import com.wellevik.android.dialog.ShareCopyDialog;
import com.wellevik.android.model.account.UserDetail;
import com.wellevik.android.model.ads.VideoRewards;
import com.wellevik.android.model.ads.VideoStatus;
import com.wellevik.android.model.booster.BoosterBean;
import com.wellevik.android.model.scratch.CardBean;
import com.wellevik.android.module.share.ShareUtils;
import com.mopub.common.MoPub;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.ui.BaseActivity;
import com.garmerel.baselib.util.LogUtils;
import com.garmerel.baselib.util.ToastUtils;
import com.garmerel.common.web.BrowserActivity;
import com.garmerel.file.FileUtils;
import com.garmerel.file.FormatUtils;
import com.garmerel.file.OfferWallHelper;
import com.garmerel.widget.ArcViewBooster;
import com.garmerel.widget.CustomChronometer;
import com.garmerel.widget.CustomFontTextView;
import com.garmerel.widget.HorizontalProgressBar;
import com.umeng.analytics.MobclickAgent;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;

public class RewardBoosterActivity extends BaseActivity{

    @BindView(R.id.tv_booster_text)
    CustomFontTextView tvBoosterText;
    @BindView(R.id.tv_times)
    CustomFontTextView tvTimes;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.tv_title)
    CustomFontTextView tvTitle;
    @BindView(R.id.tv_date)
    CustomChronometer tvDate;
    @BindView(R.id.tv_numb)
    CustomFontTextView tvNumb;
    @BindView(R.id.tv_down_text)
    CustomFontTextView tvDownText;

    @BindView(R.id.rl_free_token)
    RelativeLayout rlFreeToken;
    @BindView(R.id.free_token_times)
    CustomFontTextView freeTokenTimes;
    @BindView(R.id.free_token_progress_bar)
    HorizontalProgressBar freeTokenProgressBar;
    @BindView(R.id.ll_free_token_fill)
    LinearLayout llFreeTokenFill;
    @BindView(R.id.free_token_text)
    CustomFontTextView freeTokenText;

    @BindView(R.id.tv_current_times)
    CustomFontTextView tvCurrentTimes;
    @BindView(R.id.tv_max_times)
    CustomFontTextView tvMaxTimes;
    @BindView(R.id.arc_view_width)
    ArcViewBooster arcViewWidth;
    @BindView(R.id.tv_free_token_progress_num)
    CustomFontTextView tvFreeTokenProgressNum;
    @BindView(R.id.tv_free_token_title)
    CustomFontTextView tvFreeTokenTitle;
    @BindView(R.id.ll_free_token_num)
    LinearLayout llFreeTokenNum;
    @BindView(R.id.rl_clicks)
    RelativeLayout rlClicks;
    @BindView(R.id.ad_times)
    CustomFontTextView adTimes;
    @BindView(R.id.progress_bar)
    HorizontalProgressBar progressBar;
    @BindView(R.id.ll_fill)
    LinearLayout llFill;
    @BindView(R.id.ads_tv_text)
    CustomFontTextView adsTvText;
    @BindView(R.id.tv_progress_num)
    CustomFontTextView tvProgressNum;
    @BindView(R.id.rl_videos)
    RelativeLayout rlVideos;
    @BindView(R.id.videos_times)
    CustomFontTextView videosTimes;
    @BindView(R.id.videos_progress_bar)
    HorizontalProgressBar videosProgressBar;
    @BindView(R.id.ll_videos_fill)
    LinearLayout llVideosFill;
    @BindView(R.id.videos_tv_text)
    CustomFontTextView videosTvText;
    @BindView(R.id.tv_videos_progress_num)
    CustomFontTextView tvVideosProgressNum;
    @BindView(R.id.tv_videos_title)
    CustomFontTextView tvVideosTitle;
    @BindView(R.id.rl_videos_title)
    RelativeLayout rlVideosTitle;
    @BindView(R.id.rl_double)
    RelativeLayout rlDouble;
    @BindView(R.id.double_times)
    CustomFontTextView doubleTimes;
    @BindView(R.id.double_progress_bar)
    HorizontalProgressBar doubleProgressBar;
    @BindView(R.id.ll_double_fill)
    LinearLayout llDoubleFill;
    @BindView(R.id.double_text)
    CustomFontTextView doubleText;
    @BindView(R.id.tv_double_progress_num)
    CustomFontTextView tvDoubleProgressNum;
    @BindView(R.id.tv_double_title)
    CustomFontTextView tvDoubleTitle;
    @BindView(R.id.ll_double_num)
    LinearLayout llDoubleNum;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.share_times)
    CustomFontTextView shareTimes;
    @BindView(R.id.share_progress_bar)
    HorizontalProgressBar shareProgressBar;
    @BindView(R.id.ll_share_fill)
    LinearLayout llShareFill;
    @BindView(R.id.share_tv_text)
    CustomFontTextView shareTvText;
    @BindView(R.id.tv_share_progress_num)
    CustomFontTextView tvShareProgressNum;
    @BindView(R.id.tv_share_title)
    CustomFontTextView tvShareTitle;
    @BindView(R.id.ll_share_num)
    LinearLayout llShareNum;
    @BindView(R.id.ll_videos_num)
    LinearLayout llVideosNum;
    @BindView(R.id.start_times)
    CustomFontTextView startTimes;
    @BindView(R.id.time)
    CustomFontTextView time;
    @BindView(R.id.ll_num)
    LinearLayout llNum;

    /**
     * Arrives through the "user_detail" extra set by start(); it is read only to build the reward
     * dialog.
     */
    UserDetail userDetail;

    /**
     * Facebook paste dialog, kept as a field so onFacebookPaste can close it; it stays null until
     * the Facebook button is first used.
     */
    ShareCopyDialog pasteDialog;

    /**
     * Invite message built once before views are bound; each platform share appends its own uid,
     * platform and source query to it.
     */
    String shareText;
    /**
     * Target of both the click row and its fill area, taken from the type 2 entry of the last
     * summary; empty until then, which makes those taps do nothing.
     */
    String clicksUrl;
    /**
     * Dialog from the latest Share tap; a new one replaces it on every tap and each platform
     * handler closes it.
     */
    InviteDialog shareDialog;
    /**
     * Used only while the share image is decoded in initViews and closed straight after.
     */
    FileInputStream imageFileStream;
    /**
     * Browser target for the free token fill area, from the type 1 entry of the last summary.
     */
    String freeTokenUrl;
    /**
     * Decoded copy of the share image, handed to the generic share route.
     */
    Bitmap shareBitmap;

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();

        // The title is set before the layout is created.
        title = getString(R.string.booster_title);

        // The key read here must match the one written by start().
        userDetail = (UserDetail) getIntent().getSerializableExtra("user_detail");
        // The format resource takes three values in this order: dollar balance, invite code, share
        // URL. It is built only here, so a balance change while the screen is open does not reach
        // the shared text.
        shareText= String.format(getString(R.string.share_text), MyApplication.getDollarBalance(), MyApplication.getInviteCode(), AppConfig.getConfig().getShareUrl());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.reward_booster_activity;
    }

    /**
     * Loads the summary, opens the offer wall, wires taps and the countdown, decodes the share
     * image and registers the rewarded ad callback.
     */
    @Override
    protected void initViews() {

        initData();

        // Both arguments are passed as empty strings; the free token row later asks the same
        // helper for offers.
        OfferWallHelper.launchOfferWall(this, "", "");

        bindClickListeners();
        startTimer();

        // Load the share image as a Bitmap
        try {
            imageFileStream = new FileInputStream(AppPaths.shareImagePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // The bitmap is decoded once and reused for every generic share; the stream can be closed
        // right away because only the bitmap is kept.
        shareBitmap = BitmapFactory.decodeStream(imageFileStream);
        FileUtils.closeQuietly(imageFileStream);

        // Key 3 is the same slot the video row passes to showAd, so a reward from that ad lands
        // here and starts the reward request. Changes in load state are ignored.
        AdManager.getInstance(this).setAdCallback(3, new AdManager.AdCallback() {
            @Override
            public void onRewarded(CardBean card) {
                loadVideoRewards();
            }

            @Override
            public void onLoadStateChanged(boolean enabled) {

            }
        });

    }

    /**
     * Counts down from the configured daily rank update time; reaching zero triggers nothing.
     */
    private void startTimer() {

        tvDate.setOnTimeCompleteListener(RewardBoosterActivity::emptyAction);

        tvDate.startCountdown(AppConfig.getConfig().getDayRankRewardUpdateTime());

    }

    // Nothing happens when the countdown finishes
    private static void emptyAction() {
    }


    /**
     * Asks the server for the reward earned by watching an ad, keyed by the current user id. The
     * request is tied to the activity through addDisposable, and failures go to onRequestError.
     */
    private void loadVideoRewards() {
        ParamsBuilder params = new ParamsBuilder();
        params.put("userId", MyApplication.getUserInfo().getUserId());

        addDisposable(ServiceFactory.create(VideoAdApi.class)
                .videoWatch(params.build())
                .compose(RxTransformers.transformer())
                .subscribe(this::onVideoRewardsLoaded, this::onRequestError));

    }

    /**
     * After a reward, three refreshes run: the ad status request, the reward dialog and the
     * summary request, so the row counters and the video gate pick up the new watch.
     */
    private void onVideoRewardsLoaded(VideoRewards rewards) throws Exception{

        loadVideoStatus();
        showRewardDialog(rewards);
        initData();

    }

    private void showRewardDialog(VideoRewards rewards) {

        // The dialog is shown before its OK listener is attached; OK only closes it.
        RewardsVideoDialog dialog = new RewardsVideoDialog(this,userDetail,rewards);

        dialog.show();

        dialog.setOkClickListener(view -> dismissRewardDialog(dialog, view));

    }

    private static void dismissRewardDialog(RewardsVideoDialog dialog, View view) {
        dialog.dismiss();
    }




    /**
     * Refreshes the ad status for the current user; in this class it runs only after a reward has
     * loaded.
     */
    private void loadVideoStatus() {

        ParamsBuilder params = new ParamsBuilder();
        params.put("userId", MyApplication.getUserInfo().getUserId());

        addDisposable(ServiceFactory.create(VideoAdApi.class)
                .videoStatus(params.build())
                .compose(RxTransformers.transformer())
                .subscribe(RewardBoosterActivity::applyVideoStatus, this::onRequestError));

    }

    /**
     * Writes the shared static state that onVideoClick reads: ads count as enabled only when the
     * server sends exactly 1, and the watch count is copied as it comes.
     */
    private static void applyVideoStatus(VideoStatus status) throws Exception{

        AppConfig.adEnabled = status.getEnableAd() == 1;
        AppConfig.watchCount = status.getWatchCount();

    }

    /**
     * The share, video and double rows each have one tap target. The free token and click rows
     * also have a separate fill area; the free token row opens offers while its fill area opens a
     * URL.
     */
    private void bindClickListeners() {
        rlFreeToken.setOnClickListener(view -> onFreeTokenClick(view));
        llFreeTokenFill.setOnClickListener(view -> onFreeTokenFillClick(view));
        rlClicks.setOnClickListener(view -> onClicksClick(view));
        llFill.setOnClickListener(view -> onClicksFillClick(view));
        rlDouble.setOnClickListener(view -> onDoubleClick(view));
        rlShare.setOnClickListener(view -> onShareClick(view));
        rlVideos.setOnClickListener(view -> onVideoClick(view));
    }

    private void onVideoClick(View view) {
        // The ad is shown only when ads are enabled and at least one watch is left. For example,
        // enabled with watchCount 0 shows the try-tomorrow message instead.
        if(!(AppConfig.adEnabled && AppConfig.watchCount > 0)){
            ToastUtils.showToast(getString(R.string.try_it_tomorrow));
            return;
        }

        // No per-call callback is passed; the reward is handled by the callback registered for
        // slot 3 in initViews.
        AdManager.getInstance(this).showAd(3, null);
    }

    private void onShareClick(View view) {
        showShareDialog();
    }


    /**
     * A new dialog is created on each tap and its listeners are attached after show(). Every
     * platform handler closes it once its share has been started.
     */
    private void showShareDialog() {

        shareDialog = new InviteDialog(this);

        shareDialog.show();

        shareDialog.setFacebookListener(v -> shareFacebook(v));
        shareDialog.setTelegramListener(v -> shareTelegram(v));
        shareDialog.setTwitterListener(v -> shareTwitter(v));
        shareDialog.setWhatsappListener(v -> shareWhatsApp(v));
        shareDialog.setInstagramListener(v -> shareInstagram(v));
        shareDialog.setMoreListener(v -> shareImage(v));



    }

    private void shareWhatsApp(View view) {
        // Sends the share text plus uid, platform and source query as an image share that uses the
        // stored image path; PlatformShareListener handles the result.
        ShareUtils.shareViaSdk(this, shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=WhatsApp", Platform.SHARE_IMAGE,
                WhatsApp.NAME, AppPaths.shareImagePath, new PlatformShareListener(), 0);

        dismissShareDialog();

    }
    /**
     * This route uses the decoded bitmap instead of the file path and passes no listener, so
     * PlatformShareListener is not involved.
     */
    private void shareImage(View view){
        ShareUtils.shareBitmap(this,shareBitmap);
        dismissShareDialog();

    }
    private void shareInstagram(View view){
        // Same as the WhatsApp route, except for Instagram as platform and source.
        ShareUtils.shareViaSdk(this, shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Instagram", Platform.SHARE_IMAGE,
                Instagram.NAME, AppPaths.shareImagePath, new PlatformShareListener(), 0);

        dismissShareDialog();
    }
    private void shareFacebook(View view){
        // Facebook goes through an intermediate paste dialog that shows an earnings line and a
        // code line. In the code line, uid, platform and source are appended to the share URL with
        // "&" rather than to the share text with "?". Its paste button runs onFacebookPaste.
        pasteDialog = new ShareCopyDialog(this, String.format(getString(R.string.i_ve_earned), MyApplication.getDollarBalance()),
                String.format(getString(R.string.user_my_code), MyApplication.getInviteCode(), AppConfig.getConfig().getShareUrl()+ "&uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Facebook"),
                getString(R.string.paste_to_facebook), v -> onFacebookPaste(v));

        pasteDialog.show();

        // The share dialog closes as soon as the paste dialog opens.
        dismissShareDialog();

    }
    private void shareTwitter(View view){
        // Same as the WhatsApp route, except for Twitter as platform and source.
        ShareUtils.shareViaSdk(this, shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Twitter", Platform.SHARE_IMAGE,
                Twitter.NAME, AppPaths.shareImagePath, new PlatformShareListener(), 0);

        dismissShareDialog();

    }
    private void shareTelegram(View view) {
        // Same as the WhatsApp route, except for Telegram as platform and source.
        ShareUtils.shareViaSdk(this, shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Telegram", Platform.SHARE_IMAGE,
                Telegram.NAME, AppPaths.shareImagePath, new PlatformShareListener(), 0);

        dismissShareDialog();

    }



    private void onFacebookPaste(View view) {

        // Guarded on the field that shareFacebook sets. The actual SDK share happens here, with
        // the same query form as the other platforms, and then the paste dialog closes.
        if(pasteDialog != null) {

            ShareUtils.shareViaSdk(this, shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Facebook", Platform.SHARE_IMAGE,
                    Facebook.NAME, AppPaths.shareImagePath, new PlatformShareListener(), 0);

            pasteDialog.dismiss();
        }

    }

    private void dismissShareDialog(){

        // The null check covers a handler that runs before any share dialog exists.
        if(shareDialog != null){

            shareDialog.dismiss();

        }

    }


    private void onDoubleClick(View view) {
        // The double row only shows a message and starts no request.
        ToastUtils.showToast(getString(R.string.cards_double));
    }

    private void onClicksFillClick(View view) {
        // An empty or null URL, as before the first summary, makes the tap do nothing.
        if(TextUtils.isEmpty(clicksUrl)){
            return;
        }
        BrowserActivity.start(this, clicksUrl, "");
    }

    private void onClicksClick(View view) {
        // Same guard and target as the fill area, so tapping anywhere in the click row behaves the
        // same.
        if(TextUtils.isEmpty(clicksUrl)){
            return;
        }
        BrowserActivity.start(this, clicksUrl, "");
    }

    private void onFreeTokenFillClick(View view) {
        // Does nothing until a summary has supplied a type 1 URL.
        if(TextUtils.isEmpty(freeTokenUrl)){
            return;
        }
        BrowserActivity.start(this, freeTokenUrl, "");
    }

    private void onFreeTokenClick(View view) {
        // The row itself requests offers from the offer wall rather than opening freeTokenUrl.
        OfferWallHelper.requestOffers(this);
    }


    @Override
    protected void initData() {

        // Sent with no parameters. This method runs on open, after a reward and after a reported
        // share, and each response redraws every row.
        ParamsBuilder params = new ParamsBuilder();

        addDisposable(ServiceFactory.create(BoosterApi.class)
                .taskCoefficient(params.build())
                .compose(RxTransformers.transformer())
                .subscribe(this::updateBoosterView,this::onRequestError));

    }

    /**
     * Fills the header counts and arc from the time info, then walks the coefficient list and
     * updates the row that matches each type from 1 to 5; other types are skipped. Each row's
     * visibility follows isShow, its bar shows finish out of max, and its current times also feed
     * the combined total line.
     */
    private void updateBoosterView(BoosterBean bean) {

        tvCurrentTimes.setText(String.format("%s",FormatUtils.formatGrouped(bean.getTimeInfo().getCurrentTime())));
        tvMaxTimes.setText(String.format("%s",FormatUtils.formatGrouped(bean.getTimeInfo().getMaxTime())));

        //CURRENT/MAX * 100
        arcViewWidth.setValues(0,100,(int)calculateArcProgress(bean),"",0,0);

        tvTimes.setText(String.format(getString(R.string.booster_times),FormatUtils.formatGrouped(bean.getTimeInfo().getCurrentTime())));

        // The totals start at 0.0, so a type missing from the list shows zero in the combined
        // line. If a type appears twice, the later entry wins.
        double freeTokenTimes = 0.0 ;
        double clicksTimes = 0.0;
        double videosTimes = 0.0;
        double doubleTimes = 0.0 ;
        double shareTimes = 0.0;

        for(BoosterBean.CoefficientBean item:bean.getCoefficient()){
            switch (item.getType()){
                case 1:
                    if(!item.isShow()){
                        rlFreeToken.setVisibility(View.GONE);
                    }else {
                        rlFreeToken.setVisibility(View.VISIBLE);
                    }
                    freeTokenTimes = item.getCurrentTimes();
                    // Kept for the fill-area tap and overwritten by every summary.
                    freeTokenUrl = item.getUrl();
                    tvFreeTokenProgressNum.setText(String.format(getString(R.string.or_or_token), FormatUtils.formatGrouped(item.getFinish()), FormatUtils.formatGrouped(item.getMax())));
                    freeTokenProgressBar.setMax(item.getMax());
                    freeTokenProgressBar.setProgress(item.getFinish());
                    this.freeTokenTimes.setText(String.format(getString(R.string.up_times),FormatUtils.formatGrouped(item.getCurrentTimes())));
                    // This format takes five values in order: threshold, times, times again,
                    // threshold again, then limit.
                    this.freeTokenText.setText(String.format(getString(R.string.get_free_token),FormatUtils.formatGrouped(item.getThrehold()),
                            FormatUtils.formatGrouped(item.getTimes()),FormatUtils.formatGrouped(item.getTimes()),FormatUtils.formatGrouped(item.getThrehold()),
                            FormatUtils.formatGrouped(item.getLimit())));
                    break;
                case 2:
                    if(!item.isShow()){
                        rlClicks.setVisibility(View.GONE);
                    }else {
                        rlClicks.setVisibility(View.VISIBLE);
                    }
                    clicksTimes = item.getCurrentTimes();
                    // Kept for both click-row tap targets.
                    clicksUrl = item.getUrl();
                    tvProgressNum.setText(String.format(getString(R.string.or_or_clicks),FormatUtils.formatGrouped(item.getFinish()),FormatUtils.formatGrouped(item.getMax())));
                    progressBar.setMax(item.getMax());
                    progressBar.setProgress(item.getFinish());
                    adTimes.setText(String.format(getString(R.string.up_times),FormatUtils.formatGrouped(item.getCurrentTimes())));
                    adsTvText.setText(String.format(getString(R.string.click_ads),FormatUtils.formatGrouped(item.getThrehold()),FormatUtils.formatGrouped(item.getTimes())));
                    break;
                case 3:
                    if(!item.isShow()){
                        rlVideos.setVisibility(View.GONE);
                    }else {
                        rlVideos.setVisibility(View.VISIBLE);
                    }
                    videosTimes = item.getCurrentTimes();
                    // Unlike the first two rows, the videos, double and share rows pass finish and
                    // max to the format without grouping.
                    this.tvVideosProgressNum.setText(String.format(getString(R.string.or_or_videos),item.getFinish(),item.getMax()));
                    videosProgressBar.setMax(item.getMax());
                    videosProgressBar.setProgress(item.getFinish());
                    this.videosTimes.setText(String.format(getString(R.string.up_times),FormatUtils.formatGrouped(item.getCurrentTimes())));
                    this.videosTvText.setText(String.format(getString(R.string.watch_video),FormatUtils.formatGrouped(item.getThrehold()),FormatUtils.formatGrouped(item.getTimes())));
                    break;
                case 4:
                    if(!item.isShow()){
                        rlDouble.setVisibility(View.GONE);
                    }else {
                        rlDouble.setVisibility(View.VISIBLE);
                    }
                    doubleTimes = item.getCurrentTimes();
                    this.tvDoubleProgressNum.setText(String.format(getString(R.string.or_or_double),item.getFinish(),item.getMax()));
                    this.doubleProgressBar.setMax(item.getMax());
                    this.doubleProgressBar.setProgress(item.getFinish());
                    this.doubleTimes.setText(String.format(getString(R.string.up_times),FormatUtils.formatGrouped(item.getCurrentTimes())));
                    this.doubleText.setText(String.format(getString(R.string.double_for),FormatUtils.formatGrouped(item.getThrehold()),FormatUtils.formatGrouped(item.getTimes())));
                    break;
                case 5:
                    if(!item.isShow()){
                        rlShare.setVisibility(View.GONE);
                    }else {
                        rlShare.setVisibility(View.VISIBLE);
                    }
                    shareTimes = item.getCurrentTimes();
                    tvShareProgressNum.setText(String.format(getString(R.string.or_or_share),item.getFinish(),item.getMax()));
                    shareProgressBar.setMax(item.getMax());
                    shareProgressBar.setProgress(item.getFinish());
                    this.shareTimes.setText(String.format(getString(R.string.up_times),FormatUtils.formatGrouped(item.getCurrentTimes())));
                    shareTvText.setText(String.format(getString(R.string.share_for),FormatUtils.formatGrouped(item.getThrehold()),FormatUtils.formatGrouped(item.getTimes())));
                    break;
            }
        }
        // The combined line lists the five per-type times in type order, 1 through 5.
        tvNumb.setText(String.format(getString(R.string.times_cont),FormatUtils.formatGrouped(freeTokenTimes), FormatUtils.formatGrouped(clicksTimes),FormatUtils.formatGrouped(videosTimes),
                FormatUtils.formatGrouped(doubleTimes),FormatUtils.formatGrouped(shareTimes)));
        // The footer repeats the same current time shown in the header.
        tvDownText.setText(String.format(getString(R.string.if_you_scratch),FormatUtils.formatGrouped(bean.getTimeInfo().getCurrentTime())));
    }


    /**
     * Maps the current time onto 0 to 100 with 1 as the start of the scale. For example, current 3
     * and max 5 give (3-1)/(5-1)*100 = 50. Any current below 1 counts as 0, the same as 1. The
     * caller casts to int, so 33.3 becomes 33.
     */
    private double calculateArcProgress(BoosterBean bean){

        // Progress is measured from a base of 1
        double current = bean.getTimeInfo().getCurrentTime() < 1?  0 :bean.getTimeInfo().getCurrentTime()-1;
        double max = bean.getTimeInfo().getMaxTime()-1;

        double progress =  ((current/max)*100);

        LogUtils.info("current  : "+current+" maxtoken : "+max+" current/maxtOKEN  "+progress);
        return progress;
    }

    // Opens the booster screen for the given user
    public static void start(Context context, UserDetail userDetail){

        // The extra key must match the one read in initBeforeCreate; the user detail travels as a
        // Serializable.
        context.startActivity(new Intent(context, RewardBoosterActivity.class).putExtra("user_detail", userDetail));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // MoPub's hook runs after the base onCreate, and every lifecycle override below follows
        // the same order.
        MoPub.onCreate(this);

    }

    @Override
    public void onPause() {
        super.onPause();

        MoPub.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        MoPub.onStop(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        MoPub.onResume(this);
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
    public void onDestroy() {
        super.onDestroy();

        MoPub.onDestroy(this);
    }

    @Override
    public void onBackPressed() {
        // The base handling runs before MoPub is notified.
        super.onBackPressed();

        MoPub.onBackPressed(this);
    }


    /**
     * Tells the server that a share task was done; on success the summary reloads so the share row
     * updates.
     */
    private void reportShare(){
        ParamsBuilder params = new ParamsBuilder();

        addDisposable(ServiceFactory.create(SystemApi.class)
                .shareTask(params.build())
                .compose(RxTransformers.transformer())
                .subscribe(this::onShareReported,this::onRequestError));

    }

    /**
     * The response body is ignored; only success matters.
     */
    private void onShareReported(Object o) throws Exception{

        initData();
    }


    /**
     * Receives results from the SDK shares; only a completed share is acted on.
     */
    class PlatformShareListener implements PlatformActionListener {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            LogUtils.info("onComplete");
            // Platform names are compared as exact strings. A success on any other platform, such
            // as Twitter, logs no analytics event but still reports the share.
            if ("Facebook".equals(platform.getName())) {
                MobclickAgent.onEvent(RewardBoosterActivity.this, "event_invitation_page_FB_paste_success");
            } else if ("Telegram".equals(platform.getName())) {
                MobclickAgent.onEvent(RewardBoosterActivity.this, "event_invitation_page_Telegram_success");
            } else if ("Instagram".equals(platform.getName())) {
                MobclickAgent.onEvent(RewardBoosterActivity.this, "event_invitation_page_Instagram_paste_success");
            } else if ("WhatsApp".equals(platform.getName())) {
                MobclickAgent.onEvent(RewardBoosterActivity.this, "event_invitation_page_WhatsApp_success");
            }

            reportShare();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // Errors and cancels are only logged, so no share is reported.
            LogUtils.info("onError" + throwable.getMessage());
        }

        @Override
        public void onCancel(Platform platform, int i) {
            LogUtils.info("onCancel");
        }
    }
}
