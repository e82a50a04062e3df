/*
 * Binds the ad screen's image and countdown text fields and sends clicks on the skip area to the
 * activity's skip method. unbind clears both fields and the skip listener, and it throws if called
 * a second time.
 */
package com.wellevik.android.main.launcher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellevik.android.R;

public class AdActivity_ViewBinding implements Unbinder {
  private AdActivity target;

  private View skipView;

  @UiThread
  public AdActivity_ViewBinding(AdActivity target, View source) {
    this.target = target;

    View view;
    target.ad = Utils.findRequiredViewAsType(source, R.id.ad, "field 'ad'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // The skip area is bound to a method only, so the activity gets no field for it and skipView
    // is the only reference kept.
    view = Utils.findRequiredView(source, R.id.skipLayout, "method 'skip'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ad = null;
    target.time = null;

    // Detaching the listener keeps late skip clicks from reaching the activity after unbind.
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
