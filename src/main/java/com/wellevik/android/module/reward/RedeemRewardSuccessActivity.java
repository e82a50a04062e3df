/*
 * Shows a success screen after a cash-out (type 2) or a reward redemption (type 1) and offers to
 * share the result on social platforms. start passes the type and amount as intent extras.
 * initBeforeCreate reads them and builds the title and share text, and initViews uses that same
 * shareType to choose the message, decode the share image from a fixed external-storage file and
 * hide the share row when config disables sharing. Each share button copies a promotional text to
 * the clipboard, then shares through the SDK, opens a copy dialog for Facebook, or shares the
 * decoded bitmap. Every SDK outcome finishes the activity.
 */
package com.wellevik.android.module.reward;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.telegram.Telegram;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.whatsapp.WhatsApp;

import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.config.AppConfig;
import com.wellevik.android.dialog.ShareCopyDialog;
import com.wellevik.android.module.share.ShareUtils;
import com.garmerel.baselib.ui.BaseActivity;
import com.garmerel.baselib.util.ClipboardUtils;
import com.garmerel.baselib.util.LogUtils;
import com.garmerel.file.FileUtils;
import com.garmerel.widget.CustomFontTextView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;

public class RedeemRewardSuccessActivity extends BaseActivity {

    @BindView(R.id.share)
    LinearLayout share;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.content)
    CustomFontTextView content;
    @BindView(R.id.text)
    CustomFontTextView text;
    @BindView(R.id.img_facebook)
    ImageView imgFacebook;
    @BindView(R.id.img_twitter)
    ImageView imgTwitter;
    @BindView(R.id.img_instagram)
    ImageView imgInstagram;
    @BindView(R.id.img_whats)
    ImageView imgWhats;

    FileInputStream imageStream = null;
    /**
     * Fixed image path handed to every SDK share and also decoded into shareBitmap for the
     * img_more share.
     */
    String sharePicturePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cash_go/share_img.jpg";
    Bitmap shareBitmap;

    /**
     * 1 means reward redemption and 2 means cash-out, taken from the "type" extra; any other
     * value, including the default 0, leaves the title and both texts unset.
     */
    int shareType;
    String money;
    String shareText;
    ShareCopyDialog shareDialog;

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        shareType = getIntent().getIntExtra("type", 0);
        money = getIntent().getStringExtra("money");
        showBackButton = false;
        if (shareType == 2) {
            title = getString(R.string.cash_out);
        } else if (shareType == 1) {
            title = getString(R.string.redeem_reward);
        }
        // Built once per screen from the balance, share invite code and share URL. The Twitter,
        // WhatsApp, Instagram and Telegram shares append uid, platform and source parameters to
        // it, while Facebook sends it unchanged.
        shareText = String.format(getString(R.string.share_text), MyApplication.getDollarBalance(), MyApplication.getShareInviteCode(), AppConfig.getConfig().getShareUrl());
    }

    @Override
    protected void initViews() {
        if (shareType == 2) {
            content.setText(String.format(getString(R.string.redeem_text), money));
            text.setText(getString(R.string.redeem_content_text));
        } else if (shareType == 1) {
            content.setText(getString(R.string.redeem_dialog));
            text.setText(getString(R.string.redeem_content_text));
        }
        // If the file cannot be opened, the exception is only printed and imageStream stays null
        // when it reaches decodeStream and closeQuietly.
        try {
            imageStream = new FileInputStream(sharePicturePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        shareBitmap = BitmapFactory.decodeStream(imageStream);
        FileUtils.closeQuietly(imageStream);
        updateShareVisibility();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.img_facebook, R.id.img_twitter, R.id.img_whats, R.id.img_instagram, R.id.img_telegram, R.id.img_more})
    public void invitation(View view) {
        // This runs before the switch, so every tapped button, img_more included, leaves this text
        // on the clipboard. It uses getInviteCode, while shareText uses getShareInviteCode.
        ClipboardUtils.copyToClipboard(String.format(getString(R.string.i_ve_earned), MyApplication.getDollarBalance())
                + "" + getString(R.string.register_cash_go)
                + "" + String.format(getString(R.string.user_my_code), MyApplication.getInviteCode(), AppConfig.getConfig().getShareUrl()));

        switch (view.getId()) {
            case R.id.img_facebook:
                // Facebook gets a dialog that shows the text to paste. The SDK share itself runs
                // only when the dialog's action calls shareToFacebook.
                shareDialog = new ShareCopyDialog(RedeemRewardSuccessActivity.this, String.format(getString(R.string.i_ve_earned), MyApplication.getDollarBalance()),
                        String.format(getString(R.string.user_my_code), MyApplication.getInviteCode(), AppConfig.getConfig().getShareUrl()), getString(R.string.paste_to_facebook),
                        v -> shareToFacebook(v));
                shareDialog.show();
                break;
            case R.id.img_twitter:
                // For example, the text sent to Twitter is shareText followed by ?uid=<user
                // id>&platform=android&source=Twitter, together with the fixed image path and a
                // ShareListener.
                ShareUtils.shareViaSdk(RedeemRewardSuccessActivity.this, shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Twitter", Platform.SHARE_IMAGE, Twitter.NAME, sharePicturePath, new ShareListener(), 0);
                break;
            case R.id.img_whats:
                ShareUtils.shareViaSdk(RedeemRewardSuccessActivity.this, shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=WhatsApp", Platform.SHARE_IMAGE, WhatsApp.NAME, sharePicturePath, new ShareListener(), 0);
                break;
            case R.id.img_instagram:
                ShareUtils.shareViaSdk(RedeemRewardSuccessActivity.this, shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Instagram", Platform.SHARE_IMAGE, Instagram.NAME, sharePicturePath, new ShareListener(), 0);
                break;
            case R.id.img_telegram:
                ShareUtils.shareViaSdk(RedeemRewardSuccessActivity.this, shareText + "?uid=" + MyApplication.getUserInfo().getUserId() + "&platform=android&source=Telegram", Platform.SHARE_IMAGE, Telegram.NAME, sharePicturePath, new ShareListener(), 0);
                break;
            case R.id.img_more:
                // Shares the bitmap decoded in initViews rather than the file path, and attaches
                // no ShareListener.
                ShareUtils.shareBitmap(RedeemRewardSuccessActivity.this, shareBitmap);
                break;
            default:
                break;
        }
    }

    private void shareToFacebook(View view) {
        // Copies the dialog's text to the clipboard before the SDK share so it can be pasted into
        // Facebook, then dismisses the dialog.
        if (shareDialog != null) {
            ClipboardUtils.copyToClipboard(shareDialog.getCopyText());
            ShareUtils.shareViaSdk(RedeemRewardSuccessActivity.this, shareText, Platform.SHARE_IMAGE, Facebook.NAME, sharePicturePath, new ShareListener(), 0);
            shareDialog.dismiss();
        }
    }


    // Shows the share buttons only when sharing is enabled in the app config.
    private void updateShareVisibility() {
        if (AppConfig.shareEnabled) {
            share.setVisibility(View.VISIBLE);
        } else {
            share.setVisibility(View.GONE);
        }
    }

    /**
     * Stores type and money under the keys initBeforeCreate reads; money appears only in the type
     * 2 message.
     */
    public static void start(Context context, int type, String money) {
        context.startActivity(new Intent(context, RedeemRewardSuccessActivity.class)
                .putExtra("type", type)
                .putExtra("money", money));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_redeem_reward_succ;
    }

    /**
     * Success, error and cancel all log and finish the screen, so one SDK share attempt ends the
     * activity whatever its result.
     */
    class ShareListener implements PlatformActionListener {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            LogUtils.info("onComplete");
            finish();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            LogUtils.info("onError" + throwable.getMessage());
            finish();
        }

        @Override
        public void onCancel(Platform platform, int i) {
            LogUtils.info("onCancel");
            finish();
        }
    }
}
