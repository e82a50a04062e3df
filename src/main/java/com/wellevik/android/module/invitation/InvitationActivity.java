/*
 * Shows the invite-friends screen. On creation it builds the share text, fills the reward labels
 * from CardManager's cached popup data, and decodes the share image from external storage. It then
 * starts two requests: one fills the invite summary, the other fills a ViewFlipper with other
 * users' invite results. The summary response stores the invite code and rule URL, which the copy
 * button and toolbar icon read later, so both skip their action until it arrives. Share buttons
 * either pass text and the image file straight to the share SDK, or first show a copy dialog whose
 * confirm callback copies the text, shares and dismisses.
 */
package com.wellevik.android.module.invitation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.telegram.Telegram;
import cn.sharesdk.whatsapp.WhatsApp;

import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.config.AppConfig;
import com.wellevik.android.dialog.ShareCopyDialog;
import com.wellevik.android.api.InvitationApi;
import com.wellevik.android.model.invitation.InvitationInfoBean;
import com.wellevik.android.model.invitation.WheelBean;
import com.wellevik.android.model.invitation.WheelEntity;
import com.wellevik.android.module.share.ShareUtils;
import com.wellevik.android.scratch.CardManager;
import com.garmerel.baselib.util.ClipboardUtils;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.ui.BaseActivity;
import com.garmerel.baselib.util.LogUtils;
import com.garmerel.file.FileUtils;
import com.garmerel.file.FormatUtils;
import com.garmerel.common.web.BrowserActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;

/**
 * desc：邀请好友页
 */
public class InvitationActivity extends BaseActivity {

    @BindView(R.id.img_facebook)
    ImageView imgFacebook;
    @BindView(R.id.img_instagram)
    ImageView imgInstagram;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.img_telegram)
    ImageView imgTelegram;
    @BindView(R.id.img_twitter)
    ImageView imgTwitter;
    @BindView(R.id.img_whats)
    ImageView imgWhats;
    @BindView(R.id.share)
    LinearLayout share;
    @BindView(R.id.view_flipper)
    ViewFlipper view_flipper;
    @BindView(R.id.tv_copy_btn)
    TextView tv_copy_btn;
    @BindView(R.id.tv_how_to_get)
    TextView tv_how_to_get;
    @BindView(R.id.every_one_friend)
    TextView every_one_friend;
    @BindView(R.id.tv_add_money)
    TextView tv_add_money;
    @BindView(R.id.tv_add_2)
    TextView tv_add_2;
    @BindView(R.id.tv_add_why_money)
    TextView tv_add_why_money;
    @BindView(R.id.tv_go_text)
    TextView tv_go_text;
    @BindView(R.id.tv_go_btn)
    TextView tvGoBtn;
    @BindView(R.id.fl_task_btn)
    FrameLayout fl_task_btn;
    @BindView(R.id.toolbar_right_text)
    TextView toolbar_right_text;
    @BindView(R.id.tv_invite_text)
    TextView tv_invite_text;
    @BindView(R.id.tv_go_text2)
    TextView tv_go_text2;
    @BindView(R.id.tv_predict)
    TextView tv_predict;
    @BindView(R.id.tv_invite_add)
    TextView tv_invite_add;
    @BindView(R.id.tv_day_people)
    TextView tv_day_people;
    @BindView(R.id.tv_friends_text)
    TextView tv_friends_text;
    @BindView(R.id.tv_extra)
    TextView tv_extra;
    @BindView(R.id.share_hls)
    HorizontalScrollView share_hls;
    @BindView(R.id.tv_inivte_btn)
    TextView tv_inivte_btn;
    /**
     * Stays null until showInviteInfo stores the server's code; copyInviteCode checks it before
     * copying.
     */
    String inviteCode;
    /**
     * A new animation is built and assigned on each invite-button tap.
     */
    TranslateAnimation shareAnimation;
    /**
     * Reused for each flipper page in showWheelList, so after the loop it holds only the last
     * page's label.
     */
    TextView tvLocation;
    View flipperView;
    /**
     * Filled from the invitation-info response and opened by the toolbar's right icon.
     */
    String inviteRuleUrl;
    /**
     * Used only inside initViews to decode shareBitmap, and closed right after.
     */
    FileInputStream shareImageStream;
    /**
     * Passed as a bitmap by the "more" share button; the SDK shares use the file path instead.
     */
    Bitmap shareBitmap;
    /**
     * Built once per activity; each SDK share appends a query of uid, platform and source to it.
     */
    String shareText;
    /**
     * Keeps the latest copy dialog so the paste callbacks can read its copy text and dismiss it.
     */
    ShareCopyDialog shareDialog;
    /**
     * Fixed path on external storage; the same file is decoded here and handed as an image path to
     * every SDK share.
     */
    String shareImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cash_go/share_img.jpg";

    @Override
    protected int getLayoutId() {
        return R.layout.invitation_friends_activity;
    }

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        // Toolbar settings inherited from BaseActivity; the icon's tap is handled in
        // onRightIconClick below.
        title = getString(R.string.invited_friends);
        rightIconRes = R.drawable.fill;
        rightIconTextRes = R.string.rules;
        showRightIcon = true;
        // Format arguments in order: dollar balance, invite code, share URL, all read from app
        // state at creation, so the text does not follow later changes.
        shareText = String.format(getString(R.string.share_text),
                MyApplication.getDollarBalance(), MyApplication.getInviteCode(), AppConfig.getConfig().getShareUrl());
    }

    @Override
    protected void initViews() {
        // initData's requests complete asynchronously, so these labels and the bitmap are set
        // before any server data arrives.
        setClickListeners();
        initData();
        // The scratch reward feeds tv_invite_add and tv_day_people, and the level award feeds
        // tv_friends_text and tv_extra, all with grouped formatting.
        tv_invite_add.setText(String.format(getString(R.string.invite_instantly), FormatUtils.formatGrouped(CardManager.getInstance().getPopData().getInviteScratchReward())));
        tv_day_people.setText(String.format(getString(R.string.reward_n_s), FormatUtils.formatGrouped(CardManager.getInstance().getPopData().getInviteScratchReward())));
        tv_friends_text.setText(String.format(getString(R.string.reward_n_s), FormatUtils.formatGrouped(CardManager.getInstance().getPopData().getUserInviteLevelAward())));
        tv_extra.setText(String.format(getString(R.string.invite_first_time_extra_s), FormatUtils.formatGrouped(CardManager.getInstance().getPopData().getUserInviteLevelAward())));
        // A missing file is only printed and does not stop initViews.
        try {
            shareImageStream = new FileInputStream(shareImagePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        shareBitmap = BitmapFactory.decodeStream(shareImageStream);
        FileUtils.closeQuietly(shareImageStream);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
    }

    private void setClickListeners() {
        // Method references bind each tappable view to its private handler.
        tvGoBtn.setOnClickListener(this::openRankingPage);
        tv_copy_btn.setOnClickListener(this::copyInviteCode);
        fl_task_btn.setOnClickListener(this::openDollarsPage);
        tv_inivte_btn.setOnClickListener(this::onInviteClick);
        imgFacebook.setOnClickListener(this::shareFacebook);
        imgInstagram.setOnClickListener(this::shareInstagram);
        imgMore.setOnClickListener(this::shareMore);
        imgTelegram.setOnClickListener(this::shareTelegram);
        imgWhats.setOnClickListener(this::shareWhatsApp);
    }

    private void openDollarsPage(View view) {
        DollarsActivity.start(this);
    }

    private void onInviteClick(View view) {
        // Plays the share-bar slide-in; the button does nothing else.
        startShareAnimation(1);
    }

    private void copyInviteCode(View view) {
        // Taps before the summary response arrives copy nothing.
        if (!TextUtils.isEmpty(inviteCode)) {
            ClipboardUtils.copyToClipboard(inviteCode);
        }
    }

    private void openRankingPage(View view) {
        MyInvitationOrRankingActivity.start(this);
    }

    @Override
    protected void initData() {
        // The two requests update separate views, so their order does not matter; both route
        // failures to onRequestError.
        loadInvitationInfo();
        loadWheelList();
    }

    private void loadWheelList() {
        ParamsBuilder params = new ParamsBuilder();
        params.put("userId", MyApplication.getUserInfo().getUserId());
        // The request is keyed by the logged-in user's id, passed through
        // RxTransformers.transformer(), and its subscription is handed to addDisposable.
        addDisposable(ServiceFactory.create(InvitationApi.class)
                .inviteUserList(params.build())
                .compose(RxTransformers.transformer())
                .subscribe(this::showWheelList, this::onRequestError));
    }

    private void showWheelList(WheelEntity wheelEntity) throws Exception {
        // One flipper page per invite_list entry; pages are appended, so another response would
        // add to the pages already shown.
        for (WheelBean bean : wheelEntity.getInvite_list()) {
            //动态获取要显示在ViewFlipper中的View
            flipperView = View.inflate(this, R.layout.flipper_layout, null);
            tvLocation = flipperView.findViewById(R.id.tv_location);
            // Example: user name, invite count 3 and award 12.5 fill the three placeholders in
            // that order.
            tvLocation.setText(String.format(getString(R.string.invite_s_friends_and_get_s),
                    bean.getUserName(), String.valueOf(bean.getInviteCount()), FormatUtils.formatUpToTwoDecimals(bean.getInviteAward())));
            //将View添加到ViewFlipper中。
            view_flipper.addView(flipperView);
        }
    }

    private void loadInvitationInfo() {
        ParamsBuilder params = new ParamsBuilder();
        params.put("userId", MyApplication.getUserInfo().getUserId());
        addDisposable(ServiceFactory.create(InvitationApi.class)
                .invitationInfoV2(params.build())
                .compose(RxTransformers.transformer())
                .subscribe(this::showInviteInfo, this::onRequestError));
    }

    private void showInviteInfo(InvitationInfoBean bean) {
        double predict;
        // The same max reward appears three times: grouped in tv_add_money, and with up to two
        // decimals in both how-to-get labels.
        tv_add_money.setText(String.format(getString(R.string.dollar_form), FormatUtils.formatGrouped(bean.getEveryoneMaxInviteReward())));
        every_one_friend.setText(String.format(getString(R.string.my_invitation_code), bean.getUserInvitation().getInviteCode()));
        // Stored for copyInviteCode and onRightIconClick.
        inviteCode = bean.getUserInvitation().getInviteCode();
        inviteRuleUrl = bean.getInviteRuleUrl();
        tv_add_why_money.setText(String.format(getString(R.string.how_to_get_s), FormatUtils.formatUpToTwoDecimals(bean.getEveryoneMaxInviteReward())));
        tv_how_to_get.setText(String.format(getString(R.string.how_to_get_s), FormatUtils.formatUpToTwoDecimals(bean.getEveryoneMaxInviteReward())));
        // Zero invites shows the fixed no-friends text; otherwise the count and total award fill
        // tv_go_text and the ranking button is shown. The zero branch leaves the button's
        // visibility as the layout sets it.
        if (bean.getInviteCount() == 0) {
            tv_go_text2.setText(getString(R.string.no_friends_n_invite));
            tv_go_text.setVisibility(View.GONE);
            tv_go_text2.setVisibility(View.VISIBLE);
        } else {
            tv_go_text.setText(String.format(getString(R.string.yes_friends_n_invite), String.valueOf(bean.getInviteCount()), FormatUtils.formatUpToTwoDecimals(bean.getUserInvitation().getAllAward())));
            tv_go_text2.setVisibility(View.GONE);
            tv_go_text.setVisibility(View.VISIBLE);
            tvGoBtn.setVisibility(View.VISIBLE);
        }
        // Max reward minus the instant scratch reward; for example 50 − 10 gives 40, shown in
        // tv_predict and nested inside tv_invite_text.
        predict = bean.getEveryoneMaxInviteReward() - CardManager.getInstance().getPopData().getInviteScratchReward();
        tv_predict.setText(String.format(getString(R.string.reward_n_s), FormatUtils.formatUpToTwoDecimals(predict)));
        // Converts the fraction to a whole percent, truncated by the int cast: 0.155 gives 15.5,
        // then 15, shown as "15%".
        int invite_divided_per = (int) (bean.getInviteDivided() * 100);
        tv_add_2.setText(String.format(getString(R.string.get_the_earn), invite_divided_per + "%"));
        // Placeholders in order: level award and scratch reward with one decimal, the percent,
        // then a nested rewards string holding predict.
        tv_invite_text.setText(String.format(getString(R.string._share_it_with_your_friends),
                FormatUtils.formatOneDecimal(CardManager.getInstance().getPopData().getUserInviteLevelAward()), FormatUtils.formatOneDecimal(CardManager.getInstance().getPopData().getInviteScratchReward()), invite_divided_per + "%",
                String.format(getString(R.string.rewards), FormatUtils.formatUpToTwoDecimals(predict))));
    }

    /**
     * Slides share_hls up into place from one view-height below over 600 ms, speeding up as it
     * goes; when AppConfig.shareAnimationEnabled is false nothing happens. The height is read at
     * call time, so before layout it is 0 and there is no visible movement.
     */
    private void startShareAnimation(int direction) {
        float startX = 0;
        float startY = share_hls.getHeight();
        if (AppConfig.shareAnimationEnabled) {

            // Values are ABSOLUTE pixel offsets: x stays 0, y runs from the view's height to 0.
            shareAnimation = new TranslateAnimation(Animation.ABSOLUTE, startX,
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, startY,
                    Animation.ABSOLUTE, 0);

            shareAnimation.setDuration(600);               // animation duration
            shareAnimation.setAnimationListener(animationListener);        // animation listener
            shareAnimation.setInterpolator(new AccelerateInterpolator());  // animation Interpolator
            shareAnimation.setRepeatCount(0); // animation repeat count if -1 means repeat forever --- 0 means play once and stop
            shareAnimation.setRepeatMode(Animation.RESTART); // animation repeat mode --- restart from the beginning
            // The end offset is 0, so dropping it returns the view to the same laid-out place.
            shareAnimation.setFillAfter(false); // do not keep the end position
            share_hls.startAnimation(shareAnimation);
        }
    }

    /**
     * Only logs the three animation events under the tag "window".
     */
    Animation.AnimationListener animationListener = new Animation.AnimationListener() {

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

    /**
     * A non-Activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is added.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InvitationActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Shares the decoded bitmap through ShareUtils rather than through the SDK path used by the
     * other buttons.
     */
    private void shareMore(View view) {
        MobclickAgent.onEvent(this, "event_invitation_page_other");
        ShareUtils.shareBitmap(this, shareBitmap);
    }

    private void shareInstagram(View view) {
        MobclickAgent.onEvent(this, "event_invitation_page_Instgram");
        // Dialog arguments: an earned-balance headline, copy text with the code and share URL
        // tagged with uid, platform and source, the button label, and the confirm callback. Here
        // the tags join with "&", while the SDK shares append to shareText with "?".
        shareDialog = new ShareCopyDialog(this,
                String.format(getString(R.string.i_ve_earned), MyApplication.getDollarBalance()),
                String.format(getString(R.string.user_my_code),
                        MyApplication.getInviteCode(), AppConfig.getConfig().getShareUrl() + "&uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Instagram"),
                getString(R.string.paste_to_Instagram), this::pasteAndShareInstagram);
        shareDialog.show();
    }

    private void shareWhatsApp(View view) {
        // Sends shareText plus tracking query to the SDK as an image share of the file at
        // shareImagePath; ShareCallback reports the outcome.
        MobclickAgent.onEvent(this, "event_invitation_page_WhatsApp");
        //share by sdk
        ShareUtils.shareViaSdk(this, shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=WhatsApp", Platform.SHARE_IMAGE, WhatsApp.NAME, shareImagePath, new ShareCallback(), 0);
    }

    private void shareTelegram(View view) {
        // Same flow as shareWhatsApp, with Telegram as the platform and source.
        MobclickAgent.onEvent(this, "event_invitation_page_Telegram");
        //share by sdk
        ShareUtils.shareViaSdk(this, shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Telegram", Platform.SHARE_IMAGE, Telegram.NAME, shareImagePath, new ShareCallback(), 0);
    }

    private void shareFacebook(View view) {
        MobclickAgent.onEvent(this, "event_invitation_page_FB");
        // Same dialog as shareInstagram, with the Facebook source tag, label and callback.
        shareDialog = new ShareCopyDialog(this,
                String.format(getString(R.string.i_ve_earned), MyApplication.getDollarBalance()),
                String.format(getString(R.string.user_my_code),
                        MyApplication.getInviteCode(), AppConfig.getConfig().getShareUrl() + "&uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Facebook"),
                getString(R.string.paste_to_facebook), this::pasteAndShareFacebook);
        shareDialog.show();

    }

    /**
     * Confirm callback of the Instagram dialog: copies the dialog's text so the user can paste it,
     * starts the SDK share, then dismisses. Nothing happens if no dialog is recorded.
     */
    private void pasteAndShareInstagram(View v) {
        MobclickAgent.onEvent(this, "event_invitation_page_Instagram_paste");
        if (shareDialog != null) {
            ClipboardUtils.copyToClipboard(shareDialog.getCopyText());
            //share by sdk
            ShareUtils.shareViaSdk(this, shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Instagram", Platform.SHARE_IMAGE, Instagram.NAME, shareImagePath, new ShareCallback(), 0);
            shareDialog.dismiss();
        }
    }

    /**
     * Same steps as pasteAndShareInstagram, for Facebook.
     */
    private void pasteAndShareFacebook(View v) {
        MobclickAgent.onEvent(this, "event_invitation_page_FB_paste");
        if (shareDialog != null) {
            ClipboardUtils.copyToClipboard(shareDialog.getCopyText());
            //share by sdk
            ShareUtils.shareViaSdk(this, shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Facebook", Platform.SHARE_IMAGE, Facebook.NAME, shareImagePath, new ShareCallback(), 0);
            shareDialog.dismiss();
        }
    }

    @Override
    protected void onRightIconClick(View v) {
        super.onRightIconClick(v);
        // The rule page opens only after showInviteInfo has stored a non-empty URL.
        if (!TextUtils.isEmpty(inviteRuleUrl)) {
            BrowserActivity.start(this, inviteRuleUrl, "");
        }
    }

    /**
     * Turns SDK results into analytics events: a success fires a per-platform event chosen by
     * exact name match, and a name that matches none fires no event. Errors and cancels are only
     * logged.
     */
    class ShareCallback implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            LogUtils.info("onComplete : " + platform.getName());
            // The Facebook and Instagram success events use the paste names because those shares
            // start from the copy dialog.
            if ("Facebook".equals(platform.getName())) {
                MobclickAgent.onEvent(InvitationActivity.this, "event_invitation_page_FB_paste_success");
            } else if ("Telegram".equals(platform.getName())) {
                MobclickAgent.onEvent(InvitationActivity.this, "event_invitation_page_Telegram_success");
            } else if ("Instagram".equals(platform.getName())) {
                MobclickAgent.onEvent(InvitationActivity.this, "event_invitation_page_Instagram_paste_success");
            } else if ("WhatsApp".equals(platform.getName())) {
                MobclickAgent.onEvent(InvitationActivity.this, "event_invitation_page_WhatsApp_success");
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            LogUtils.info("onError" + throwable.getMessage());
        }

        @Override
        public void onCancel(Platform platform, int i) {
            LogUtils.info("onCancel");
        }
    }

}
