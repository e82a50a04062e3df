/*
 * Looks up the four row views of a RedeemRewardAdapterH holder by id in the inflated row and
 * stores them in the holder's fields, then nulls them again in unbind. Each lookup goes through
 * Butter Knife's required-view check, so a layout missing one of these ids, or holding the wrong
 * view type, fails when the holder is built.
 */
package com.wellevik.android.module.reward;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.garmerel.widget.CustomFontTextView;

public class RedeemRewardAdapterH$ViewHolder_ViewBinding implements Unbinder {
  private RedeemRewardAdapterH.ViewHolder target;

  @UiThread
  public RedeemRewardAdapterH$ViewHolder_ViewBinding(RedeemRewardAdapterH.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CustomFontTextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", CustomFontTextView.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemRewardAdapterH.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.icon = null;
    target.money = null;
    target.tv_left = null;
  }
}
