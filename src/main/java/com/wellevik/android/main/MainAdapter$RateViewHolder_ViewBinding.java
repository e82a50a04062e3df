/*
 * Binds a RateViewHolder's five rate views, its submit button, content layout and bottom margin
 * from its item view, and routes clicks back to the holder. All five rate views call the same
 * clickRate method with the clicked view, so the holder has to tell them apart by that argument.
 * Submit calls clickSubmit with no argument. Each clickable view is also held in a field of this
 * binding so unbind can detach its listener after clearing the holder's fields.
 */
package com.wellevik.android.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellevik.android.R;

public class MainAdapter$RateViewHolder_ViewBinding implements Unbinder {
    private MainAdapter.RateViewHolder target;

    /**
     * There is one field per clickable view, six in all. They are used only by unbind, to remove
     * each listener.
     */
    private View rate0View;
    private View rate1View;
    private View rate2View;
    private View rate3View;
    private View rate4View;
    private View submitView;

    @UiThread
    public MainAdapter$RateViewHolder_ViewBinding(final MainAdapter.RateViewHolder target, View source) {
        this.target = target;

        View view;
        // The lookup throws if rate_0 is missing, and its message names both the field and the
        // click method.
        view = Utils.findRequiredView(source, R.id.rate_0, "field 'rate0' and method 'clickRate'");
        // castView checks that the found view is a ViewGroup, so a layout that uses another view
        // type for this id fails during binding.
        target.rate0 = Utils.castView(view, R.id.rate_0, "field 'rate0'", ViewGroup.class);
        rate0View = view;
        // clickRate receives the clicked view, not an index, which lets one handler serve rate_0
        // through rate_4.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRate(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rate_1, "field 'rate1' and method 'clickRate'");
        target.rate1 = Utils.castView(view, R.id.rate_1, "field 'rate1'", ViewGroup.class);
        rate1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRate(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rate_2, "field 'rate2' and method 'clickRate'");
        target.rate2 = Utils.castView(view, R.id.rate_2, "field 'rate2'", ViewGroup.class);
        rate2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRate(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rate_3, "field 'rate3' and method 'clickRate'");
        target.rate3 = Utils.castView(view, R.id.rate_3, "field 'rate3'", ViewGroup.class);
        rate3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRate(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rate_4, "field 'rate4' and method 'clickRate'");
        target.rate4 = Utils.castView(view, R.id.rate_4, "field 'rate4'", ViewGroup.class);
        rate4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRate(p0);
            }
        });
        // Submit has a separate handler that takes no view argument.
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'clickSubmit'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSubmit();
            }
        });
        // contentLayout and bottomMargin are bound as plain View, with no cast and no listener.
        target.contentLayout = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
        target.bottomMargin = Utils.findRequiredView(source, R.id.bottomMargin, "field 'bottomMargin'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MainAdapter.RateViewHolder target = this.target;
        // Clearing target first makes a repeated unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rate0 = null;
        target.rate1 = null;
        target.rate2 = null;
        target.rate3 = null;
        target.rate4 = null;
        target.submit = null;
        target.contentLayout = null;
        target.bottomMargin = null;

        // Each listener is removed before its view field is nulled, because the anonymous
        // listeners hold the holder.
        rate0View.setOnClickListener(null);
        rate0View = null;
        rate1View.setOnClickListener(null);
        rate1View = null;
        rate2View.setOnClickListener(null);
        rate2View = null;
        rate3View.setOnClickListener(null);
        rate3View = null;
        rate4View.setOnClickListener(null);
        rate4View = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
