/*
 * Shows an about screen on top of BaseActivity, supplying a title, a layout id and view setup
 * through the overridden hooks, with views bound by ButterKnife. The view setup hides the
 * toolbar's bottom line, fills in the version label and shows or hides the how-to-play row from
 * AppConfig. Taps on four rows go to one handler, which opens the launcher, opens the terms or
 * privacy page in the web view activity, or sends the user to the app's store listing.
 */
package com.wellevik.android.module.about;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellevik.android.R;
import com.wellevik.android.config.AppConfig;
import com.wellevik.android.main.launcher.LauncherActivity;
import com.wellevik.android.module.webview.UIADWebShow;
import com.garmerel.baselib.util.AppUtils;
import com.garmerel.baselib.util.LogUtils;
import com.garmerel.baselib.ui.BaseActivity;
import com.garmerel.widget.CustomFontTextView;
import com.garmerel.widget.CustomItemAbout;
import com.umeng.analytics.MobclickAgent;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.toolbar_bottom_line)
    View toolbar_bottom_line;
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    CustomFontTextView toolbarTitle;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;
    @BindView(R.id.toolbar_right_text)
    CustomFontTextView toolbarRightText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.how_play)
    CustomItemAbout howPlay;
    @BindView(R.id.terms)
    CustomItemAbout terms;
    @BindView(R.id.privacy)
    CustomItemAbout privacy;
    @BindView(R.id.invite)
    CustomItemAbout invite;
    @BindView(R.id.version)
    CustomFontTextView version;


    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        title = getString(R.string.about);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_about;
    }

    @Override
    protected void initViews() {
        toolbar_bottom_line.setVisibility(View.GONE);
        // R.string.version is used as a format pattern with the version name as its only argument,
        // so the resource needs exactly one matching placeholder.
        version.setText(String.format(getString(R.string.version), AppUtils.getVersionName(this)));
        updateHowToPlayVisibility();
    }

    /**
     * Reads AppConfig.showHowToPlay only when called from initViews, so a later change to the flag
     * does not update the row on an open screen.
     */
    private void updateHowToPlayVisibility() {
        if (AppConfig.showHowToPlay) howPlay.setVisibility(View.VISIBLE);
        else howPlay.setVisibility(View.GONE);
    }

    /**
     * Loads nothing, because the screen needs only the values set in initViews.
     */
    @Override
    protected void initData() {
    }

    /**
     * One handler serves all four row ids, and the switch chooses the action by the clicked view's
     * id.
     */
    @OnClick({R.id.how_play, R.id.terms, R.id.privacy, R.id.invite})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.how_play:
                // Logs the analytics event before leaving for the launcher screen.
                MobclickAgent.onEvent(AboutActivity.this, "event_my_about_how_btn");
                LauncherActivity.start(this, true);
                break;
            case R.id.terms:
                // If the configured terms URL is null or empty, the handler returns and the tap
                // does nothing; the privacy case below follows the same rule.
                if (TextUtils.isEmpty(AppConfig.getConfig().getTermsUrl())) return;
                startActivity(new Intent(this, UIADWebShow.class).putExtra("url", AppConfig.getConfig().getTermsUrl()));
                break;
            case R.id.privacy:
                if (TextUtils.isEmpty(AppConfig.getConfig().getPrivacyUrl())) return;
                startActivity(new Intent(this, UIADWebShow.class).putExtra("url", AppConfig.getConfig().getPrivacyUrl()));
                break;
            case R.id.invite:
                try {
                    // Tries the Play Store app first, using a market URI for this package
                    // restricted to com.android.vending, and starts it only if resolveActivity
                    // finds a handler.
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                    marketIntent.setData(Uri.parse("market://details?id=" + getPackageName()));
                    marketIntent.setPackage("com.android.vending");
                    if (marketIntent.resolveActivity(getPackageManager()) != null) {
                        this.startActivity(marketIntent);
                    } else {
                        // Otherwise falls back to the https store page; if nothing resolves that
                        // either, the tap does nothing.
                        Intent google = new Intent(Intent.ACTION_VIEW);
                        google.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                        if (google.resolveActivity(getPackageManager()) != null) {
                            this.startActivity(google);
                        }
                    }
                } catch (android.content.ActivityNotFoundException anfe) {
                    // If startActivity still throws ActivityNotFoundException, the error is only
                    // logged and no navigation happens.
                    LogUtils.debug("GoogleMarket Intent not found");
                }
                break;
        }
    }

    /**
     * Callers should pass an Activity context, because no FLAG_ACTIVITY_NEW_TASK is added to the
     * intent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

}
