/*
 * Binds the lucky-turntable screen's views to fields of its activity and routes taps on two
 * layouts to the activity's clickFree and clickCost methods. The constructor finds each view by id
 * under the source view, casts it to the field's type and stores it on the target. The two tapped
 * views are also kept here so unbind can detach their listeners. unbind reverses the binding and
 * may run only once.
 */
package com.wellevik.android.module.luckyturntable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.garmerel.widget.CustomChronometer;
import com.garmerel.widget.LuckyTurntableLayout;

public class LuckyTurntableActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind call is detected.
   */
  private LuckyTurntableActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View freeLayoutView;

  private View costLayoutView;

  @UiThread
  public LuckyTurntableActivity_ViewBinding(final LuckyTurntableActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted string names the field in that error.
    target.dollarTV = Utils.findRequiredViewAsType(source, R.id.top_dollar_tv, "field 'dollarTV'", TextView.class);
    target.tokenTV = Utils.findRequiredViewAsType(source, R.id.top_token_tv, "field 'tokenTV'", TextView.class);
    target.turntableLayout = Utils.findRequiredViewAsType(source, R.id.luckpan_layout, "field 'turntableLayout'", LuckyTurntableLayout.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.timer_layout, "field 'timeLayout'", ViewGroup.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer_counting, "field 'timer'", CustomChronometer.class);
    // This view is both a field and a click source, so it is found once, then cast and given a
    // listener, not looked up twice.
    view = Utils.findRequiredView(source, R.id.free_layout, "field 'freeLayout' and method 'clickFree'");
    target.freeLayout = Utils.castView(view, R.id.free_layout, "field 'freeLayout'", ViewGroup.class);
    freeLayoutView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so one quick double tap calls
    // clickFree only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFree();
      }
    });
    target.freeCount = Utils.findRequiredViewAsType(source, R.id.free_count, "field 'freeCount'", TextView.class);
    target.doubleLayout = Utils.findRequiredViewAsType(source, R.id.doubleLayout, "field 'doubleLayout'", ViewGroup.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.cost_layout, "field 'costLayout' and method 'clickCost'");
    target.costLayout = Utils.castView(view, R.id.cost_layout, "field 'costLayout'", ViewGroup.class);
    costLayoutView = view;
    // Same pattern as the free layout: one lookup serves the field, the stored reference and the
    // clickCost listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCost();
      }
    });
    target.costCount = Utils.findRequiredViewAsType(source, R.id.cost_count, "field 'costCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyTurntableActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbind.
    target.dollarTV = null;
    target.tokenTV = null;
    target.turntableLayout = null;
    target.timeLayout = null;
    target.timer = null;
    target.freeLayout = null;
    target.freeCount = null;
    target.doubleLayout = null;
    target.play = null;
    target.loading = null;
    target.costLayout = null;
    target.costCount = null;

    // Each listener captures the target, so removing it stops a later tap from calling into an
    // unbound activity.
    freeLayoutView.setOnClickListener(null);
    freeLayoutView = null;
    costLayoutView.setOnClickListener(null);
    costLayoutView = null;
  }
}
