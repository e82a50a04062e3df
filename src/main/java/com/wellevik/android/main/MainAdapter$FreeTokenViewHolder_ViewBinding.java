/*
 * Connects four fields of the free-token holder to views in the item by id, and nulls them again
 * in unbind so the holder no longer points at the item's views.
 */
package com.wellevik.android.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevik.android.R;

public class MainAdapter$FreeTokenViewHolder_ViewBinding implements Unbinder {
    private MainAdapter.FreeTokenViewHolder target;

    @UiThread
    public MainAdapter$FreeTokenViewHolder_ViewBinding(MainAdapter.FreeTokenViewHolder target, View source) {
        this.target = target;

        // bottomMargin is fetched as a plain View, so any view type is accepted; the other three
        // must be ImageViews or binding throws.
        target.bottomMargin = Utils.findRequiredView(source, R.id.bottomMargin, "field 'bottomMargin'");
        target.activityTop = Utils.findRequiredViewAsType(source, R.id.activity_top, "field 'activityTop'", ImageView.class);
        target.activityBottom = Utils.findRequiredViewAsType(source, R.id.activity_bottom, "field 'activityBottom'", ImageView.class);
        target.freeToken = Utils.findRequiredViewAsType(source, R.id.free_token, "field 'freeToken'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainAdapter.FreeTokenViewHolder target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once unbound, the holder no longer keeps these item views alive.
        target.bottomMargin = null;
        target.activityTop = null;
        target.activityBottom = null;
        target.freeToken = null;
    }
}
