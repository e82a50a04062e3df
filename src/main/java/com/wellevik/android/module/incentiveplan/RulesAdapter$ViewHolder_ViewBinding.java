/*
 * Binds the token and dollar text views of one RulesAdapter row to its ViewHolder, then clears
 * them in unbind; the same ids tv_token and tv_dollar also appear in GradeAdapter's row binding.
 */
package com.wellevik.android.module.incentiveplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.garmerel.widget.CustomFontTextView;

public class RulesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RulesAdapter.ViewHolder target;

  @UiThread
  public RulesAdapter$ViewHolder_ViewBinding(RulesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvToken = Utils.findRequiredViewAsType(source, R.id.tv_token, "field 'tvToken'", CustomFontTextView.class);
    target.tvDollar = Utils.findRequiredViewAsType(source, R.id.tv_dollar, "field 'tvDollar'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RulesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here, before the fields, makes any later unbind hit the exception above.
    this.target = null;

    target.tvToken = null;
    target.tvDollar = null;
  }
}
