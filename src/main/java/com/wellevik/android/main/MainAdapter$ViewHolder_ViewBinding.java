/*
 * Binds the common views of MainAdapter.ViewHolder, seven typed image and text views plus an
 * untyped bottom margin, and nulls them on unbind. The lock and sharing holder bindings extend
 * this class. They call its constructor before their own lookups and its unbind after clearing
 * their own fields.
 */
package com.wellevik.android.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevik.android.R;

public class MainAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * This field is private, so subclasses keep their own reference to the same holder.
     */
    private MainAdapter.ViewHolder target;

    @UiThread
    public MainAdapter$ViewHolder_ViewBinding(MainAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each typed lookup throws if the id is missing or if the view is not the stated class.
        target.scratchBg = Utils.findRequiredViewAsType(source, R.id.scratch_bg, "field 'scratchBg'", ImageView.class);
        target.scratchPic = Utils.findRequiredViewAsType(source, R.id.scratch_picture, "field 'scratchPic'", ImageView.class);
        target.symbol = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbol'", ImageView.class);
        target.matchCount = Utils.findRequiredViewAsType(source, R.id.match_count, "field 'matchCount'", TextView.class);
        target.rewards = Utils.findRequiredViewAsType(source, R.id.rewards, "field 'rewards'", TextView.class);
        target.token = Utils.findRequiredViewAsType(source, R.id.token, "field 'token'", ImageView.class);
        target.dollar = Utils.findRequiredViewAsType(source, R.id.dollar, "field 'dollar'", TextView.class);
        // This view is looked up as a plain View with no cast, so a view of any type with this id
        // is accepted.
        target.bottomMargin = Utils.findRequiredView(source, R.id.bottomMargin, "field 'bottomMargin'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MainAdapter.ViewHolder target = this.target;
        // A second call throws. Subclasses reach this method only through super.unbind, after
        // clearing their own fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scratchBg = null;
        target.scratchPic = null;
        target.symbol = null;
        target.matchCount = null;
        target.rewards = null;
        target.token = null;
        target.dollar = null;
        target.bottomMargin = null;
    }
}
