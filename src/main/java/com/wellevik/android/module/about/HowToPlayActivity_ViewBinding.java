/*
 * Wires three views in HowToPlayActivity's layout to its click method without storing any of them
 * in the activity. The constructor finds each id in the source view, keeps the view here and sets
 * a debouncing listener that forwards the tap. unbind removes those listeners once, and a second
 * call throws IllegalStateException.
 */
package com.wellevik.android.module.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellevik.android.R;

public class HowToPlayActivity_ViewBinding implements Unbinder {
  private HowToPlayActivity target;

  private View scratchCardsView;

  private View forFreeView;

  private View rewardsView;

  @UiThread
  public HowToPlayActivity_ViewBinding(final HowToPlayActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text is used only in the error thrown when the id is missing from source, so a
    // layout lacking any of the three ids fails at binding.
    view = Utils.findRequiredView(source, R.id.scratch_cards, "method 'click'");
    scratchCardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.for_free, "method 'click'");
    forFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rewards, "method 'click'");
    rewardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // No local copy of target is needed here because the activity has no bound fields to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    scratchCardsView.setOnClickListener(null);
    scratchCardsView = null;
    forFreeView.setOnClickListener(null);
    forFreeView = null;
    rewardsView.setOnClickListener(null);
    rewardsView = null;
  }
}
