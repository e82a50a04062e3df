/*
 * Wires a RankingNewAdapter.ViewHolder to its row layout: the constructor finds four child views
 * of source by resource id and stores them in the holder's fields. unbind later clears those
 * fields and drops the target.
 */
package com.wellevik.android.module.invitation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.garmerel.widget.CustomFontTextView;

public class RankingNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RankingNewAdapter.ViewHolder target;

  @UiThread
  public RankingNewAdapter$ViewHolder_ViewBinding(RankingNewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from source or the view is not of the given
    // class, it fails and names the quoted field.
    target.tv_numb = Utils.findRequiredViewAsType(source, R.id.tv_numb, "field 'tv_numb'", CustomFontTextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.tv_my_name = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tv_my_name'", CustomFontTextView.class);
    target.tv_my_item_money = Utils.findRequiredViewAsType(source, R.id.tv_my_item_money, "field 'tv_my_item_money'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingNewAdapter.ViewHolder target = this.target;
    // A second unbind call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_numb = null;
    target.head = null;
    target.tv_my_name = null;
    target.tv_my_item_money = null;
  }
}
