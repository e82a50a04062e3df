/*
 * Finds the timer, bottom margin, invite and task views in a MoreViewHolder's item view, stores
 * them on the holder, and wires the invite view to clickGoInvite and the task view to clickGoTask.
 * The two clickable views are also kept in fields of this binding so unbind can detach their
 * listeners. Unbind can run only once: a second call finds target already null and throws.
 */
package com.wellevik.android.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.garmerel.widget.CustomChronometer;

public class MainAdapter$MoreViewHolder_ViewBinding implements Unbinder {
    private MainAdapter.MoreViewHolder target;

    /**
     * These fields exist only so unbind can call setOnClickListener(null) on the views after the
     * holder's own fields are cleared.
     */
    private View taskView;
    private View inviteView;

    @UiThread
    public MainAdapter$MoreViewHolder_ViewBinding(final MainAdapter.MoreViewHolder target, View source) {
        this.target = target;

        View view;
        target.timer = Utils.findRequiredViewAsType(source, R.id.timer_counting, "field 'timer'", CustomChronometer.class);
        target.bottomMargin = Utils.findRequiredView(source, R.id.bottomMargin, "field 'bottomMargin'");
        // The lookup throws if the id is missing from source, and its message names both the field
        // and the click method.
        view = Utils.findRequiredView(source, R.id.invite, "field 'invite' and method 'clickGoInvite'");
        target.invite = Utils.castView(view, R.id.invite, "field 'invite'", TextView.class);
        inviteView = view;
        // The debouncing listener drops repeated clicks until the main thread re-enables it, so a
        // quick double tap reaches clickGoInvite once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGoInvite();
            }
        });
        view = Utils.findRequiredView(source, R.id.task, "field 'task' and method 'clickGoTask'");
        target.task = Utils.castView(view, R.id.task, "field 'task'", TextView.class);
        taskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGoTask();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainAdapter.MoreViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timer = null;
        target.bottomMargin = null;
        target.invite = null;
        target.task = null;

        // Removing the listeners drops the anonymous listeners' references to the holder. The
        // views then stop reaching it through them.
        taskView.setOnClickListener(null);
        taskView = null;
        inviteView.setOnClickListener(null);
        inviteView = null;
    }
}
