/*
 * Binds the MainActivityBck layout to the activity's view fields and wires five clickable views to
 * its click handlers. The constructor looks up every view by id under the given source view. Any
 * view that also gets a handler is kept in a private field here. unbind() reverses this: it clears
 * the activity's fields, detaches the five listeners and drops them. The constructor must have run
 * before unbind(), which may be called only once.
 */
package com.wellevik.android.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.garmerel.baselib.widget.swiperecycler.SwipeRecyclerView;
import com.garmerel.widget.ArcViewBoosterHome;
import com.garmerel.widget.ArcViewHome;
import com.garmerel.widget.CustomChronometer;
import com.garmerel.widget.CustomFontTextView;

public class MainActivityBck_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); its null state is how a repeated unbind() is
   * detected.
   */
  private MainActivityBck target;

  /**
   * These five views are kept so unbind() can detach their click listeners without looking them up
   * again.
   */
  private View rlDollarView;
  private View rlTokenView;
  private View earnMoreView;
  private View inviteIvView;
  private View profileIvView;

  @UiThread
  public MainActivityBck_ViewBinding(final MainActivityBck target, View source) {
    this.target = target;

    // Scratch holder for each view that needs both a typed field and a listener, so the lookup
    // happens once.
    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class. The quoted text names the field in that error, so the layout must contain every
    // id bound below.
    target.dollarTV = Utils.findRequiredViewAsType(source, R.id.top_dollar_tv, "field 'dollarTV'", TextView.class);
    target.tokenTV = Utils.findRequiredViewAsType(source, R.id.top_token_tv, "field 'tokenTV'", TextView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer_counting, "field 'timer'", CustomChronometer.class);
    target.topDollarIv = Utils.findRequiredViewAsType(source, R.id.top_dollar_iv, "field 'topDollarIv'", ImageView.class);
    // The untyped View is fetched first because it is needed three times: cast into the field,
    // stored for unbind(), and given the listener. The description names both the field and the
    // method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.rl_dollar, "field 'rlDollar' and method 'clickDollar'");
    target.rlDollar = Utils.castView(view, R.id.rl_dollar, "field 'rlDollar'", RelativeLayout.class);
    rlDollarView = view;
    // DebouncingOnClickListener ignores a click that comes while an earlier accepted click is
    // still pending. A quick double tap therefore calls clickDollar only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the final constructor parameter, not this.target, so it keeps working
        // after unbind() nulls that field. unbind() detaches the listener, though, so it should
        // not fire then.
        target.clickDollar();
      }
    });
    target.topTokenIv = Utils.findRequiredViewAsType(source, R.id.top_token_iv, "field 'topTokenIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_token, "field 'rlToken' and method 'clickToken'");
    target.rlToken = Utils.castView(view, R.id.rl_token, "field 'rlToken'", RelativeLayout.class);
    rlTokenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickToken();
      }
    });
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
    target.timerIv = Utils.findRequiredViewAsType(source, R.id.timer_iv, "field 'timerIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.earn_more, "field 'earnMore' and method 'clickEarnMore'");
    target.earnMore = Utils.castView(view, R.id.earn_more, "field 'earnMore'", CustomFontTextView.class);
    earnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEarnMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_iv, "field 'inviteIv' and method 'clickInvite'");
    target.inviteIv = Utils.castView(view, R.id.invite_iv, "field 'inviteIv'", ImageView.class);
    inviteIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_iv, "field 'profileIv' and method 'clickProfile'");
    target.profileIv = Utils.castView(view, R.id.profile_iv, "field 'profileIv'", ImageView.class);
    profileIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProfile();
      }
    });
    target.badge = Utils.findRequiredViewAsType(source, R.id.badge, "field 'badge'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.horn = Utils.findRequiredViewAsType(source, R.id.horn, "field 'horn'", ImageView.class);
    target.arcBoosterHome = Utils.findRequiredViewAsType(source, R.id.arc_booster_home, "field 'arcBoosterHome'", ArcViewBoosterHome.class);
    target.tvBoosterDollar = Utils.findRequiredViewAsType(source, R.id.tv_booster_dollar, "field 'tvBoosterDollar'", CustomFontTextView.class);
    target.rlBoosterView = Utils.findRequiredViewAsType(source, R.id.rl_booster_view, "field 'rlBoosterView'", RelativeLayout.class);
    // The field name and the id differ here, so renaming one does not require renaming the other.
    target.giftLayout = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'giftLayout'", RelativeLayout.class);
    target.giftBox = Utils.findRequiredViewAsType(source, R.id.gift_box_img, "field 'giftBox'", ImageView.class);
    target.arcViewHome = Utils.findRequiredViewAsType(source, R.id.arc_view_home, "field 'arcViewHome'", ArcViewHome.class);
    target.tvDollar = Utils.findRequiredViewAsType(source, R.id.tv_dollar, "field 'tvDollar'", CustomFontTextView.class);
    target.profileLayout = Utils.findRequiredViewAsType(source, R.id.profile_layout, "field 'profileLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local so the activity's fields can still be cleared after this.target is
    // nulled. If unbind() is called a second time, target is null and it throws instead of
    // clearing twice.
    MainActivityBck target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views, so it no longer reaches them through these
    // fields.
    target.dollarTV = null;
    target.tokenTV = null;
    target.timer = null;
    target.topDollarIv = null;
    target.rlDollar = null;
    target.topTokenIv = null;
    target.rlToken = null;
    target.swipeRecyclerView = null;
    target.timerIv = null;
    target.earnMore = null;
    target.inviteIv = null;
    target.profileIv = null;
    target.badge = null;
    target.header = null;
    target.viewPager = null;
    target.horn = null;
    target.arcBoosterHome = null;
    target.tvBoosterDollar = null;
    target.rlBoosterView = null;
    target.giftLayout = null;
    target.giftBox = null;
    target.arcViewHome = null;
    target.tvDollar = null;
    target.profileLayout = null;

    // Each stored view has its listener removed before the reference is dropped, so a later click
    // no longer calls into the activity.
    rlDollarView.setOnClickListener(null);
    rlDollarView = null;
    rlTokenView.setOnClickListener(null);
    rlTokenView = null;
    earnMoreView.setOnClickListener(null);
    earnMoreView = null;
    inviteIvView.setOnClickListener(null);
    inviteIvView = null;
    profileIvView.setOnClickListener(null);
    profileIvView = null;
  }
}
