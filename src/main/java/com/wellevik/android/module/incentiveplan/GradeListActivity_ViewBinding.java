/*
 * Fills GradeListActivity's tabLayout and viewpager fields from its root view during construction
 * and sets both back to null in unbind, which may run once per binding.
 */
package com.wellevik.android.module.incentiveplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.garmerel.widget.CustomDailyRewardTabLayout;

public class GradeListActivity_ViewBinding implements Unbinder {
  private GradeListActivity target;

  @UiThread
  public GradeListActivity_ViewBinding(GradeListActivity target, View source) {
    this.target = target;

    // A missing tabLayout throws here before viewpager is looked up, so a failed constructor can
    // leave viewpager unset.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomDailyRewardTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
