/*
 * Binds five views of a RaffleHolder from its item view, four CustomFontTextView fields and one
 * ImageView, and nulls them again on unbind. No listeners are attached here, so unbind only clears
 * fields.
 */
package com.wellevik.android.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.garmerel.widget.CustomFontTextView;

public class MainAdapter$RaffleHolder_ViewBinding implements Unbinder {
    private MainAdapter.RaffleHolder target;

    @UiThread
    public MainAdapter$RaffleHolder_ViewBinding(MainAdapter.RaffleHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the requested
        // class. A layout change that drops or retypes one of these views therefore fails at bind
        // time, not at first use.
        target.tvWin = Utils.findRequiredViewAsType(source, R.id.tv_win, "field 'tvWin'", CustomFontTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", CustomFontTextView.class);
        target.tvNumb = Utils.findRequiredViewAsType(source, R.id.tv_numb, "field 'tvNumb'", CustomFontTextView.class);
        target.tvJoinBtn = Utils.findRequiredViewAsType(source, R.id.tv_join_btn, "field 'tvJoinBtn'", CustomFontTextView.class);
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainAdapter.RaffleHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding is unbound at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWin = null;
        target.tvTime = null;
        target.tvNumb = null;
        target.tvJoinBtn = null;
        target.head = null;
    }
}
