/*
 * Binds a row's views to the adapter's ViewHolder fields and later releases them. The constructor
 * finds each view in the row by id and stores it on the holder. unbind clears the holder reference
 * and then every field it set.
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

public class DollarsFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DollarsFragmentAdapter.ViewHolder holder;

  @UiThread
  public DollarsFragmentAdapter$ViewHolder_ViewBinding(DollarsFragmentAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws if source has no view with that id or the view is not of the given class.
    // The quoted field name appears in that error.
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", CustomFontTextView.class);
    holder.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", CustomFontTextView.class);
    holder.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", CustomFontTextView.class);
    holder.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DollarsFragmentAdapter.ViewHolder holder = this.holder;
    // The holder reference is null after the first unbind, so a second call throws instead of
    // clearing an already released holder.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvName = null;
    holder.tvDate = null;
    holder.tvMoney = null;
    holder.head = null;
  }
}
