/*
 * Binds RedeemRewardSuccessActivity's fields to views in its layout and routes taps on six share
 * buttons to its invitation method, then undoes all of it in unbind. Four buttons are stored in
 * activity fields as well as getting listeners; img_more and img_telegram get listeners only. Each
 * button's view is also kept in a field here so unbind can detach its listener. Clicks go through
 * Butter Knife's DebouncingOnClickListener, which ignores a tap that follows another too closely,
 * so a quick double tap does not run invitation twice.
 */
package com.wellevik.android.module.reward;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.garmerel.widget.CustomFontTextView;

public class RedeemRewardSuccessActivity_ViewBinding implements Unbinder {
  private RedeemRewardSuccessActivity target;

  private View facebookView;

  private View twitterView;

  private View instagramView;

  private View whatsView;

  private View moreView;

  private View telegramView;

  @UiThread
  public RedeemRewardSuccessActivity_ViewBinding(final RedeemRewardSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", CustomFontTextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", CustomFontTextView.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // same view also needs a click listener. The description names both the field and the method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.img_facebook, "field 'imgFacebook' and method 'invitation'");
    target.imgFacebook = Utils.castView(view, R.id.img_facebook, "field 'imgFacebook'", ImageView.class);
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invitation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_twitter, "field 'imgTwitter' and method 'invitation'");
    target.imgTwitter = Utils.castView(view, R.id.img_twitter, "field 'imgTwitter'", ImageView.class);
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invitation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_instagram, "field 'imgInstagram' and method 'invitation'");
    target.imgInstagram = Utils.castView(view, R.id.img_instagram, "field 'imgInstagram'", ImageView.class);
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invitation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_whats, "field 'imgWhats' and method 'invitation'");
    target.imgWhats = Utils.castView(view, R.id.img_whats, "field 'imgWhats'", ImageView.class);
    whatsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invitation(p0);
      }
    });
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", LinearLayout.class);
    // No activity field exists for this button, so only the listener is bound and the view is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.img_more, "method 'invitation'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invitation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_telegram, "method 'invitation'");
    telegramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invitation(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemRewardSuccessActivity target = this.target;
    // A second call throws, so unbind must run once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBg = null;
    target.content = null;
    target.text = null;
    target.imgFacebook = null;
    target.imgTwitter = null;
    target.imgInstagram = null;
    target.imgWhats = null;
    target.share = null;

    // Each anonymous listener holds the activity as target, so removing them stops the views from
    // reaching the activity after unbind.
    facebookView.setOnClickListener(null);
    facebookView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
    whatsView.setOnClickListener(null);
    whatsView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    telegramView.setOnClickListener(null);
    telegramView = null;
  }
}
