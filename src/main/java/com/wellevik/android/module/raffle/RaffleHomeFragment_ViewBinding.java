/*
 * Looks up the fragment's banner container, banner pager, dot row, tab strip and second pager by
 * id in the given root view and stores them in the fragment's fields; unbind nulls them again. The
 * constructor must run before the fragment reads those fields, and unbind works once per binding,
 * since a second call throws.
 */
package com.wellevik.android.module.raffle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevik.android.R;

public class RaffleHomeFragment_ViewBinding implements Unbinder {
  private RaffleHomeFragment target;

  @UiThread
  public RaffleHomeFragment_ViewBinding(RaffleHomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view is not of the stated
    // class; the quoted text names the field in that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.bannerLayout, "field 'banner'", RelativeLayout.class);
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'bannerViewPager'", ViewPager.class);
    target.dotLayout = Utils.findRequiredViewAsType(source, R.id.dot_Layout, "field 'dotLayout'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpagerF = Utils.findRequiredViewAsType(source, R.id.viewpagerF, "field 'viewpagerF'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RaffleHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields is what makes a repeated unbind hit the check
    // above instead of silently succeeding.
    this.target = null;

    target.banner = null;
    target.bannerViewPager = null;
    target.dotLayout = null;
    target.tabLayout = null;
    target.viewpagerF = null;
  }
}
