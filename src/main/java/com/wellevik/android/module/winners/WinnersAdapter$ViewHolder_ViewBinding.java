/*
 * Wires the four views of one winners_item row into a WinnersAdapter.ViewHolder and releases them
 * again. The constructor looks up ranking, head, seconds_ago and name in the row view and stores
 * them in the holder, and unbind sets those fields back to null.
 */
package com.wellevik.android.module.winners;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.garmerel.widget.CustomFontTextView;

public class WinnersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WinnersAdapter.ViewHolder target;

  @UiThread
  public WinnersAdapter$ViewHolder_ViewBinding(WinnersAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw with the quoted field name,
    // so winners_item must keep these ids and types.
    target.ranking = Utils.findRequiredViewAsType(source, R.id.ranking, "field 'ranking'", CustomFontTextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.secondsAgo = Utils.findRequiredViewAsType(source, R.id.seconds_ago, "field 'secondsAgo'", CustomFontTextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinnersAdapter.ViewHolder target = this.target;
    // This check comes before target is set to null, so only the first unbind clears the holder
    // and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ranking = null;
    target.head = null;
    target.secondsAgo = null;
    target.name = null;
  }
}
