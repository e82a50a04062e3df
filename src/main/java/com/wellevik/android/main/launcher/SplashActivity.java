/*
 * Shows a splash screen with a five-second countdown and, if a native ad loads, a clickable ad
 * panel, then opens the main screen. onResume starts a handler that reschedules itself every
 * second. onPause removes every pending message, so the countdown pauses while hidden and resumes
 * from where it stopped. Both the timer's end and a tap on the close area call openMainActivity,
 * where the finished flag lets only the first call launch.
 */
package com.wellevik.android.main.launcher;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.applovin.sdk.AppLovinSdk;
import com.wellevik.android.R;
import com.wellevik.android.main.MainActivity;
import com.garmerel.baselib.ui.BaseActivity;
import com.garmerel.baselib.util.LogUtils;
import com.garmerel.image.ImageLoader;

import java.util.List;

public class SplashActivity extends BaseActivity {

	@BindView(R.id.closeLayout)
	ViewGroup closeLayout;
	@BindView(R.id.time)
	TextView time;
	@BindView(R.id.close)
	ImageView close;

	/**
	 * Counts 5 down to 0 and is then pushed to -1, so the next tick takes the launch branch; from
	 * resume that is about six seconds plus half a second.
	 */
	private int countdown = 5;
	/**
	 * Set by the first openMainActivity call, so a tap and the timer cannot both launch the main
	 * screen.
	 */
	private boolean finished;

	// Ticks once per second; at zero shows the close button, then opens the main screen.
	@SuppressLint("HandlerLeak") private Handler handler = new Handler() {
		@Override public void handleMessage(Message msg) {
			if (countdown > 0) {
				time.setText(String.valueOf(--countdown));
				handler.sendEmptyMessageDelayed(0, 1000);
			} else if (countdown == 0) {
				time.setVisibility(View.GONE);
				close.setVisibility(View.VISIBLE);
				findViewById(R.id.close_text).setVisibility(View.VISIBLE);
				closeLayout.setEnabled(true);
				countdown--;
				handler.sendEmptyMessageDelayed(0, 500);
			} else {
				openMainActivity();
			}
		}
	};

	@Override protected void initBeforeCreate() {
		immersive = true;
	}

	@Override protected int getLayoutId() {
		return R.layout.launcher_splash_activity;
	}

	@Override protected void initViews() {
		adLayout.setVisibility(View.INVISIBLE);
		// Disabled until the countdown reaches zero, so tapping cannot skip the wait.
		closeLayout.setEnabled(false);
		time.setText(String.valueOf(countdown));
		loadNativeAd();
	}

	@Override protected void initData() {

	}

	@Override protected void onResume() {
		super.onResume();
		// onPause clears this tick, so resuming again does not stack a second tick chain.
		handler.sendEmptyMessageDelayed(0, 1000);
	}

	@Override protected void onPause() {
		super.onPause();
		handler.removeCallbacksAndMessages(null);
	}

	@OnClick(R.id.closeLayout)
	public void clickClose() {
		openMainActivity();
		closeLayout.setEnabled(false);
	}

	private void openMainActivity() {

		if (finished) return;

		finished = true;

		// Push extras are passed on, with missing values replaced by empty strings.
		String from = getIntent().getStringExtra("from");
		String content = getIntent().getStringExtra("content");
		MainActivity.launchFromPush(this, TextUtils.isEmpty(from) ? "" : from, TextUtils.isEmpty(content) ? "" : content);
		finish();
	}









	@BindView(R.id.adLayout) RelativeLayout adLayout;
	@BindView(R.id.native_main_image) ImageView native_main_image;
	@BindView(R.id.native_privacy_information_icon_image) ImageView native_privacy_information_icon_image;
	@BindView(R.id.native_title) TextView native_title;
	@BindView(R.id.native_text) TextView native_text;
	@BindView(R.id.native_cta) TextView native_cta;

	/**
	 * First ad from the last successful load; onAdClick does nothing while this is null.
	 */
	private AppLovinNativeAd loadedAd;

	private void loadNativeAd() {
		AppLovinSdk.initializeSdk(this);

		// Requests a single ad; the view updates are posted to the UI thread through
		// runOnUiThread.
		AppLovinSdk.getInstance(this).getNativeAdService().loadNativeAds(1, new AppLovinNativeAdLoadListener()
		{
			@Override public void onNativeAdsLoaded(final List<AppLovinNativeAd> nativeAds)
			{
				LogUtils.debug("Lovin onNativeAdsLoaded");

				if (nativeAds != null && nativeAds.size() > 0)
				{
					runOnUiThread(() -> showAds(nativeAds));
				}
			}

			private void showAds(final List<AppLovinNativeAd> nativeAds)
			{
				// initViews made the panel INVISIBLE rather than GONE, so its space is already
				// reserved and showing it does not shift other views.
				adLayout.setVisibility(View.VISIBLE);
				loadedAd = nativeAds.get(0);

				// The impression is reported once the panel is shown; success or failure is only
				// logged.
				trackImpression(loadedAd);

				ImageLoader.loadTransparentHead(SplashActivity.this, native_main_image, loadedAd.getImageUrl());
				native_title.setText(loadedAd.getTitle());
				native_text.setText(loadedAd.getDescriptionText());
				native_cta.setText(loadedAd.getCtaText());

				native_main_image.setOnClickListener(view -> SplashActivity.this.onAdClick(view));
				native_title.setOnClickListener(view -> SplashActivity.this.onAdClick(view));
				native_text.setOnClickListener(view -> SplashActivity.this.onAdClick(view));
				native_cta.setOnClickListener(view -> SplashActivity.this.onAdClick(view));
			}

			@Override public void onNativeAdsFailedToLoad(int errorCode)
			{
				// On failure the panel stays invisible and the countdown carries on unchanged.
				LogUtils.debug("Lovin onNativeAdsFailedToLoad with error: " + errorCode);
			}
		});
	}

	/**
	 * Shared by the four ad views; the clicked view itself is not used.
	 */
	private void onAdClick(final View v)
	{
		if (loadedAd != null)
		{
			loadedAd.launchClickTarget(this);
		}
	}

	private void trackImpression(AppLovinNativeAd nativeAd)
	{
		nativeAd.trackImpression(new AppLovinPostbackListener()
		{
			@Override
			public void onPostbackSuccess(final String url)
			{
				LogUtils.debug("Lovin Impression Tracked!");
			}

			@Override
			public void onPostbackFailure(final String url, final int errorCode)
			{
				LogUtils.debug("Lovin Impression could not be tracked");
			}
		});
	}
}
