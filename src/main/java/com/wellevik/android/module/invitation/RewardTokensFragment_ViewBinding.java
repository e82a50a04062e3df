/*
 * Finds each view of the reward-tokens screen inside a given root view and stores it in the
 * matching field of a RewardTokensFragment, then clears those same fields when unbind is called.
 * The target field is the only state: it is set in the constructor and reset to null by unbind.
 * Because of that, unbind works exactly once per instance, and a second call fails.
 */
package com.wellevik.android.module.invitation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.garmerel.widget.CustomFontTextView;

/**
 * Implementing Unbinder lets the fragment keep this object and release all its view references
 * with one call.
 */
public class RewardTokensFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is how unbind detects that the bindings
   * were already cleared.
   */
  private RewardTokensFragment target;

  /**
   * Touches views, so it must run on the UI thread. Each lookup throws IllegalStateException if
   * the id is missing from source or the view is not of the requested class. A layout lacking any
   * of these 22 views therefore fails here rather than at first use.
   */
  @UiThread
  public RewardTokensFragment_ViewBinding(RewardTokensFragment target, View source) {
    this.target = target;

    // The quoted third argument only names the field in the exception message; changing it does
    // not affect lookup.
    target.img_token_title = Utils.findRequiredViewAsType(source, R.id.img_token_title, "field 'img_token_title'", ImageView.class);
    target.img_click = Utils.findRequiredViewAsType(source, R.id.img_click, "field 'img_click'", RelativeLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", CustomFontTextView.class);
    target.tv_get_dollar = Utils.findRequiredViewAsType(source, R.id.tv_get_dollar, "field 'tv_get_dollar'", CustomFontTextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", CustomFontTextView.class);
    target.code_btn = Utils.findRequiredViewAsType(source, R.id.code_btn, "field 'code_btn'", CustomFontTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.tv_friends_btn = Utils.findRequiredViewAsType(source, R.id.tv_friends_btn, "field 'tv_friends_btn'", CustomFontTextView.class);
    target.tv_friends_code = Utils.findRequiredViewAsType(source, R.id.tv_friends_code, "field 'tv_friends_code'", CustomFontTextView.class);
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The six share icons are bound one by one, so a layout variant must include every one of
    // them.
    target.imgFacebook = Utils.findRequiredViewAsType(source, R.id.img_facebook, "field 'imgFacebook'", ImageView.class);
    target.imgTwitter = Utils.findRequiredViewAsType(source, R.id.img_twitter, "field 'imgTwitter'", ImageView.class);
    target.imgTelegram = Utils.findRequiredViewAsType(source, R.id.img_telegram, "field 'imgTelegram'", ImageView.class);
    target.imgInstagram = Utils.findRequiredViewAsType(source, R.id.img_instagram, "field 'imgInstagram'", ImageView.class);
    target.imgWhats = Utils.findRequiredViewAsType(source, R.id.img_whats, "field 'imgWhats'", ImageView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it, or the fields below stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    RewardTokensFragment target = this.target;
    // A repeated call throws instead of returning quietly, which exposes double-unbind bugs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this object no longer reaches the
    // fragment.
    this.target = null;

    // Nulling every view field lets the old view hierarchy be garbage collected while the fragment
    // object itself lives on.
    target.img_token_title = null;
    target.img_click = null;
    target.tvText = null;
    target.tv_get_dollar = null;
    target.code = null;
    target.code_btn = null;
    target.title = null;
    target.tv_friends_btn = null;
    target.tv_friends_code = null;
    target.rlCode = null;
    target.collapsingToolbar = null;
    target.tabLayout = null;
    target.appbar = null;
    target.viewpager = null;
    target.swipeRefreshLayout = null;
    target.imgFacebook = null;
    target.imgTwitter = null;
    target.imgTelegram = null;
    target.imgInstagram = null;
    target.imgWhats = null;
    target.imgMore = null;
    target.share = null;
  }
}
