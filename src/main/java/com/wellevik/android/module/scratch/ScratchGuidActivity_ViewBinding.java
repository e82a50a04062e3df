/*
 * Connects a ScratchGuidActivity to the views of a given layout and later releases them. The
 * constructor looks up each view by resource id in the source hierarchy and stores it in the
 * matching field of the activity. unbind reverses that by nulling every field it set. The two
 * calls are meant to pair once per binding: a second unbind throws because the stored target is
 * already gone.
 */
package com.wellevik.android.module.scratch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevik.android.R;

public class ScratchGuidActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled; set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private ScratchGuidActivity target;

  @UiThread
  public ScratchGuidActivity_ViewBinding(ScratchGuidActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookups throw if the id is absent, and the quoted field name appears
    // in that error message.
    target.scratchBehind = Utils.findRequiredView(source, R.id.scratch_behind, "field 'scratchBehind'");
    target.scratchView = Utils.findRequiredView(source, R.id.scratch_view, "field 'scratchView'");
    target.scratchBonusBehind = Utils.findRequiredView(source, R.id.scratch_bonus_behind, "field 'scratchBonusBehind'");
    target.scratchBonusView = Utils.findRequiredView(source, R.id.scratch_bonus_view, "field 'scratchBonusView'");
    // The typed lookup also casts the view, so a layout element of a different class fails here
    // rather than at first use.
    target.scratchBg = Utils.findRequiredViewAsType(source, R.id.scratch_bg, "field 'scratchBg'", ImageView.class);
    target.scratchPic = Utils.findRequiredViewAsType(source, R.id.scratch_picture, "field 'scratchPic'", ImageView.class);
    target.matchCount = Utils.findRequiredViewAsType(source, R.id.match_count, "field 'matchCount'", TextView.class);
    target.symbol = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbol'", ImageView.class);
    target.token = Utils.findRequiredViewAsType(source, R.id.token, "field 'token'", ImageView.class);
    target.dollar = Utils.findRequiredViewAsType(source, R.id.dollar, "field 'dollar'", TextView.class);
    target.rewards = Utils.findRequiredViewAsType(source, R.id.rewards, "field 'rewards'", TextView.class);
    target.bonusIcon = Utils.findRequiredViewAsType(source, R.id.bonus_icon, "field 'bonusIcon'", ImageView.class);
    target.bonus = Utils.findRequiredViewAsType(source, R.id.bonus, "field 'bonus'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'back'", ImageView.class);
    // The gif containers are typed only as ViewGroup, so any layout class can hold them in the
    // XML.
    target.scratchGifLayout = Utils.findRequiredViewAsType(source, R.id.scratch_gif_layout, "field 'scratchGifLayout'", ViewGroup.class);
    target.scratchGif = Utils.findRequiredViewAsType(source, R.id.scratch_gif, "field 'scratchGif'", ImageView.class);
    target.scratchBonusGifLayout = Utils.findRequiredViewAsType(source, R.id.scratch_bonus_gif_layout, "field 'scratchBonusGifLayout'", ViewGroup.class);
    target.scratchBonusGif = Utils.findRequiredViewAsType(source, R.id.scratch_bonus_gif, "field 'scratchBonusGif'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScratchGuidActivity target = this.target;
    // Fails fast on a second unbind instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a later call hits the check above.
    this.target = null;

    // Dropping these references lets the views be collected once the activity no longer shows
    // them.
    target.scratchBehind = null;
    target.scratchView = null;
    target.scratchBonusBehind = null;
    target.scratchBonusView = null;
    target.scratchBg = null;
    target.scratchPic = null;
    target.matchCount = null;
    target.symbol = null;
    target.token = null;
    target.dollar = null;
    target.rewards = null;
    target.bonusIcon = null;
    target.bonus = null;
    target.back = null;
    target.scratchGifLayout = null;
    target.scratchGif = null;
    target.scratchBonusGifLayout = null;
    target.scratchBonusGif = null;
  }
}
