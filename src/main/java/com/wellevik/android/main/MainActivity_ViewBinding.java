/*
 * Binds the MainActivity layout to its view fields and sets debounced click handlers on the dollar
 * and token areas. The constructor resolves each view by id and stores the two clickable views
 * privately. unbind() later clears the activity's fields and detaches those listeners. The
 * constructor must run first, and unbind() may be called only once.
 */
package com.wellevik.android.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.garmerel.widget.CustomChronometer;
import com.garmerel.widget.CustomItemTab;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(); a second call sees null and throws.
   */
  private MainActivity target;

  private View rlDollarView;
  private View rlTokenView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Looked up untyped so the same View can be cast into rlDollar, saved for unbind(), and given
    // its listener.
    view = Utils.findRequiredView(source, R.id.rl_dollar, "field 'rlDollar' and method 'clickDollar'");
    target.rlDollar = Utils.castView(view, R.id.rl_dollar, "field 'rlDollar'", RelativeLayout.class);
    rlDollarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDollar();
      }
    });
    target.dollarTV = Utils.findRequiredViewAsType(source, R.id.top_dollar_tv, "field 'dollarTV'", TextView.class);
    target.tokenTV = Utils.findRequiredViewAsType(source, R.id.top_token_tv, "field 'tokenTV'", TextView.class);
    // timerLayout is typed as ViewGroup, so any ViewGroup subclass at this id passes the type
    // check.
    target.timerLayout = Utils.findRequiredViewAsType(source, R.id.timer_layout, "field 'timerLayout'", ViewGroup.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer_counting, "field 'timer'", CustomChronometer.class);
    target.navCards = Utils.findRequiredViewAsType(source, R.id.navigation_cards, "field 'navCards'", CustomItemTab.class);
    target.navTask = Utils.findRequiredViewAsType(source, R.id.navigation_task, "field 'navTask'", CustomItemTab.class);
    target.navRaffle = Utils.findRequiredViewAsType(source, R.id.navigation_raffle, "field 'navRaffle'", CustomItemTab.class);
    target.navProfile = Utils.findRequiredViewAsType(source, R.id.navigation_profile, "field 'navProfile'", CustomItemTab.class);
    // rl_token gets only a click handler and no activity field, so the description names just the
    // method. rlTokenView is the only reference this class keeps to that view.
    view = Utils.findRequiredView(source, R.id.rl_token, "method 'clickToken'");
    rlTokenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickToken();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy keeps the activity reachable after this.target is nulled to mark the binding
    // cleared.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlDollar = null;
    target.dollarTV = null;
    target.tokenTV = null;
    target.timerLayout = null;
    target.timer = null;
    target.navCards = null;
    target.navTask = null;
    target.navRaffle = null;
    target.navProfile = null;

    // Detaches both listeners before dropping the references, so later taps no longer call
    // clickDollar or clickToken.
    rlDollarView.setOnClickListener(null);
    rlDollarView = null;
    rlTokenView.setOnClickListener(null);
    rlTokenView = null;
  }
}
