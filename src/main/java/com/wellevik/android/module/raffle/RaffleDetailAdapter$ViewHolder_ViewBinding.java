/*
 * Attaches the background image, icon, icon container and three text views of a raffle detail row
 * to its view holder, and detaches them on unbind. Source is the view the six ids are looked up
 * in.
 */
package com.wellevik.android.module.raffle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.garmerel.widget.CustomFontTextView;

public class RaffleDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RaffleDetailAdapter.ViewHolder target;

  @UiThread
  public RaffleDetailAdapter$ViewHolder_ViewBinding(RaffleDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The row layout must define all six ids with matching view types, since a missing or mistyped
    // view raises an exception while the binding is built.
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.rlIcon = Utils.findRequiredViewAsType(source, R.id.rl_icon, "field 'rlIcon'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", CustomFontTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", CustomFontTextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RaffleDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here the binding is spent; the fields below are nulled so the holder keeps no view
    // references past unbind.
    this.target = null;

    target.imgBg = null;
    target.imgIcon = null;
    target.rlIcon = null;
    target.tvName = null;
    target.tvTime = null;
    target.tv_amount = null;
  }
}
