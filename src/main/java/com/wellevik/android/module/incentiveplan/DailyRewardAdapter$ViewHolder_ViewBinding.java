/*
 * Binds five views found under one item view into a DailyRewardAdapter.ViewHolder and nulls them
 * again on unbind(). Each binding holds a single holder, so each holder needs its own instance.
 */
package com.wellevik.android.module.incentiveplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.garmerel.widget.CustomFontTextView;

public class DailyRewardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DailyRewardAdapter.ViewHolder target;

  /**
   * source is the item's root view. Each id below must exist under it with the given class, or the
   * lookup throws IllegalStateException naming the field.
   */
  @UiThread
  public DailyRewardAdapter$ViewHolder_ViewBinding(DailyRewardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ranking = Utils.findRequiredViewAsType(source, R.id.ranking, "field 'ranking'", CustomFontTextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", CustomFontTextView.class);
    target.rewards = Utils.findRequiredViewAsType(source, R.id.rewards, "field 'rewards'", CustomFontTextView.class);
    target.tvDollar = Utils.findRequiredViewAsType(source, R.id.tv_dollar, "field 'tvDollar'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be nulled after the target reference is dropped, and the null
    // check makes a repeated unbind() throw.
    DailyRewardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ranking = null;
    target.head = null;
    target.name = null;
    target.rewards = null;
    target.tvDollar = null;
  }
}
