/*
 * Connects a RegionsAdapter.ViewHolder's two TextView fields to views found under a source view,
 * and clears them again. The constructor fills the fields. unbind nulls the stored holder first,
 * so a second unbind throws instead of clearing twice.
 */
package com.garmerel.regions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cashgo.android.R;

public class RegionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RegionsAdapter.ViewHolder holder;

  @UiThread
  public RegionsAdapter$ViewHolder_ViewBinding(RegionsAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Butterknife throws if the id is missing or the view is not a TextView, and the quoted field
    // name appears in that error.
    holder.letterView = Utils.findRequiredViewAsType(source, R.id.letterView, "field 'letterView'", TextView.class);
    holder.regionCode = Utils.findRequiredViewAsType(source, R.id.region_code, "field 'regionCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionsAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.letterView = null;
    holder.regionCode = null;
  }
}
