/*
 * Binds the four text views of a raffle list row onto its view holder and clears them again
 * through the Butter Knife Unbinder contract. The constructor runs on the UI thread with the row's
 * inflated view, and unbind may follow once.
 */
package com.wellevik.android.module.raffle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.garmerel.widget.CustomFontTextView;

public class RaffleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RaffleAdapter.ViewHolder target;

  @UiThread
  public RaffleAdapter$ViewHolder_ViewBinding(RaffleAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so the row
    // layout must contain all four.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", CustomFontTextView.class);
    target.tvWin = Utils.findRequiredViewAsType(source, R.id.tv_win, "field 'tvWin'", CustomFontTextView.class);
    target.tvNumb = Utils.findRequiredViewAsType(source, R.id.tv_numb, "field 'tvNumb'", CustomFontTextView.class);
    target.tvJoinBtn = Utils.findRequiredViewAsType(source, R.id.tv_join_btn, "field 'tvJoinBtn'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RaffleAdapter.ViewHolder target = this.target;
    // A second unbind throws here because the first one already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvWin = null;
    target.tvNumb = null;
    target.tvJoinBtn = null;
  }
}
