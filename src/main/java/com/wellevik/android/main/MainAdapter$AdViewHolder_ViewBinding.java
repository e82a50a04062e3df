/*
 * Binds the ad holder's lock layout on top of the bindings set up by the parent holder's binding,
 * and its unbind clears that field before the parent's.
 */
package com.wellevik.android.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.wellevik.android.R;

public class MainAdapter$AdViewHolder_ViewBinding extends MainAdapter$ViewHolder_ViewBinding {
    private MainAdapter.AdViewHolder target;

    @UiThread
    public MainAdapter$AdViewHolder_ViewBinding(MainAdapter.AdViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the item layout or the view is
        // not a ViewGroup, so a layout mismatch fails at bind time.
        target.adLockLayout = Utils.findRequiredViewAsType(source, R.id.adLockLayout, "field 'adLockLayout'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainAdapter.AdViewHolder target = this.target;
        // Clearing target first makes a second unbind call fail at once instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adLockLayout = null;

        // The parent's bindings are cleared last, after this class's own field.
        super.unbind();
    }
}
