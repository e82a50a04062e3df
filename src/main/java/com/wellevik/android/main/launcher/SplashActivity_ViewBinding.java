/*
 * Binds `SplashActivity`'s view fields to views under a source root and wires the close area's
 * click to `clickClose`. The constructor looks up each id as required, so a missing view or one of
 * the wrong type fails at bind time. `unbind` reverses this by nulling every bound field and
 * detaching the click listener. One instance serves one bind followed by at most one unbind.
 */
package com.wellevik.android.main.launcher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellevik.android.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View closeLayoutView;

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first because the same view is both a bound field and the click
    // target.
    view = Utils.findRequiredView(source, R.id.closeLayout, "field 'closeLayout' and method 'clickClose'");
    target.closeLayout = Utils.castView(view, R.id.closeLayout, "field 'closeLayout'", ViewGroup.class);
    // Kept here so `unbind` can remove the listener even after `target.closeLayout` is nulled.
    closeLayoutView = view;
    // The debouncing base class drops a rapid second tap, so one double tap runs `clickClose`
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose();
      }
    });
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.adLayout, "field 'adLayout'", RelativeLayout.class);
    target.native_main_image = Utils.findRequiredViewAsType(source, R.id.native_main_image, "field 'native_main_image'", ImageView.class);
    target.native_privacy_information_icon_image = Utils.findRequiredViewAsType(source, R.id.native_privacy_information_icon_image, "field 'native_privacy_information_icon_image'", ImageView.class);
    target.native_title = Utils.findRequiredViewAsType(source, R.id.native_title, "field 'native_title'", TextView.class);
    target.native_text = Utils.findRequiredViewAsType(source, R.id.native_text, "field 'native_text'", TextView.class);
    target.native_cta = Utils.findRequiredViewAsType(source, R.id.native_cta, "field 'native_cta'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A null target marks the binding as already cleared, so a second call throws instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeLayout = null;
    target.time = null;
    target.close = null;
    target.adLayout = null;
    target.native_main_image = null;
    target.native_privacy_information_icon_image = null;
    target.native_title = null;
    target.native_text = null;
    target.native_cta = null;

    // Removing the listener drops the anonymous class's reference to the activity, which the view
    // would otherwise keep reachable.
    closeLayoutView.setOnClickListener(null);
    closeLayoutView = null;
  }
}
