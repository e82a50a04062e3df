/*
 * Binds five views of a DailyRewardActivity's layout into its fields and nulls them on unbind(),
 * which throws if called a second time.
 */
package com.wellevik.android.module.incentiveplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.garmerel.widget.CustomChronometer;
import com.garmerel.widget.CustomDailyRewardTabLayout;
import com.garmerel.widget.CustomFontTextView;

public class DailyRewardActivity_ViewBinding implements Unbinder {
  private DailyRewardActivity target;

  @UiThread
  public DailyRewardActivity_ViewBinding(DailyRewardActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw IllegalStateException
    // naming the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CustomFontTextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomDailyRewardTabLayout.class);
    // The field is named timer but is looked up by R.id.tv_date, so error messages say field
    // 'timer' while the layout id is tv_date. The view must be a CustomChronometer.
    target.timer = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'timer'", CustomChronometer.class);
    target.rl_date_title = Utils.findRequiredViewAsType(source, R.id.rl_date_title, "field 'rl_date_title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied before the field is cleared so the five views can still be nulled through it; a
    // repeated call throws on the next line.
    DailyRewardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.timer = null;
    target.rl_date_title = null;
  }
}
