/*
 * Binds the lock_title view into a LockViewHolder after the superclass constructor has bound the
 * base holder fields. Unbinding runs in reverse order: this class clears its own field first, then
 * super.unbind clears the base fields.
 */
package com.wellevik.android.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.wellevik.android.R;

public class MainAdapter$LockViewHolder_ViewBinding extends MainAdapter$ViewHolder_ViewBinding {
    /**
     * The superclass keeps its own copy of this reference in a private field, so this class holds
     * a second one. It becomes null after unbind.
     */
    private MainAdapter.LockViewHolder target;

    @UiThread
    public MainAdapter$LockViewHolder_ViewBinding(MainAdapter.LockViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.lockTitle = Utils.findRequiredViewAsType(source, R.id.lock_title, "field 'lockTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainAdapter.LockViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lockTitle = null;

        super.unbind();
    }
}
