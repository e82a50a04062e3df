/*
 * Butter Knife binding for ScheduleFragment. The constructor finds the required bannerLayout in
 * source and stores it in the fragment, and unbind clears that field.
 */
package com.wellevik.android.module.incentiveplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevik.android.R;

public class ScheduleFragment_ViewBinding implements Unbinder {
    private ScheduleFragment target;

    @UiThread
    public ScheduleFragment_ViewBinding(ScheduleFragment target, View source) {
        this.target = target;

        // Throws if source has no view with this id or the view is not a FrameLayout.
        target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.bannerLayout, "field 'bannerLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScheduleFragment target = this.target;
        // target is nulled on the first call, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerLayout = null;
    }
}
