/*
 * Binds the single FrameLayout that DailyRewardFragment uses as bannerLayout from an inflated
 * view, and clears it again; the constructor must run first, and unbind may run only once per
 * binding.
 */
package com.wellevik.android.module.incentiveplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevik.android.R;

public class DailyRewardFragment_ViewBinding implements Unbinder {
  private DailyRewardFragment target;

  @UiThread
  public DailyRewardFragment_ViewBinding(DailyRewardFragment target, View source) {
    this.target = target;

    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.bannerLayout, "field 'bannerLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyRewardFragment target = this.target;
    // A second unbind finds target already null and throws here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerLayout = null;
  }
}
