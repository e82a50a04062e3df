/*
 * Assigns the activity's tab layout and view pager from its content view and clears them again on
 * unbind. Each required lookup throws, naming the field, if the id is missing or the view has
 * another type. unbind clears target before the fields, so a second call throws "Bindings already
 * cleared."
 */
package com.wellevik.android.module.winners;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.garmerel.widget.CustomWinnersTabLayout;

public class WinnersActivity_ViewBinding implements Unbinder {
  private WinnersActivity target;

  @UiThread
  public WinnersActivity_ViewBinding(WinnersActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomWinnersTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinnersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
