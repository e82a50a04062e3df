/*
 * Fills and clears the view fields of RedeemRewardDialog. The constructor looks up each of six ids
 * under source and stores the view, cast to CustomFontTextView, in the dialog's matching field.
 * unbind later nulls every field and drops the dialog reference.
 */
package com.wellevik.android.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.garmerel.widget.CustomFontTextView;

public class RedeemRewardDialog_ViewBinding implements Unbinder {
  private RedeemRewardDialog target;

  @UiThread
  public RedeemRewardDialog_ViewBinding(RedeemRewardDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", CustomFontTextView.class);
    target.LeaderboardMoney = Utils.findRequiredViewAsType(source, R.id.Leaderboard_money, "field 'LeaderboardMoney'", CustomFontTextView.class);
    target.LeaderboardToken = Utils.findRequiredViewAsType(source, R.id.referral_token, "field 'LeaderboardToken'", CustomFontTextView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", CustomFontTextView.class);
    target.watch = Utils.findRequiredViewAsType(source, R.id.watch, "field 'watch'", CustomFontTextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemRewardDialog target = this.target;
    // A second unbind call throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.LeaderboardMoney = null;
    target.LeaderboardToken = null;
    target.play = null;
    target.watch = null;
    target.submit = null;
  }
}
