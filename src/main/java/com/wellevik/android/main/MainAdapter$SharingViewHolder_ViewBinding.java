/*
 * Adds the four sharing views of a SharingViewHolder on top of the base fields bound by the
 * superclass constructor. On unbind it clears these four before calling super.unbind, which clears
 * the base fields.
 */
package com.wellevik.android.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.wellevik.android.R;

public class MainAdapter$SharingViewHolder_ViewBinding extends MainAdapter$ViewHolder_ViewBinding {
    /**
     * This is a separate copy of the holder reference, because the superclass field is private.
     * Both copies are cleared on unbind.
     */
    private MainAdapter.SharingViewHolder target;

    @UiThread
    public MainAdapter$SharingViewHolder_ViewBinding(MainAdapter.SharingViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // telegram is bound as a ViewGroup while facebook, twitter and instagram are ImageViews,
        // so its layout entry must be a container.
        target.telegram = Utils.findRequiredViewAsType(source, R.id.telegram, "field 'telegram'", ViewGroup.class);
        target.facebook = Utils.findRequiredViewAsType(source, R.id.facebook, "field 'facebook'", ImageView.class);
        target.twitter = Utils.findRequiredViewAsType(source, R.id.twitter, "field 'twitter'", ImageView.class);
        target.instagram = Utils.findRequiredViewAsType(source, R.id.instagram, "field 'instagram'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainAdapter.SharingViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.telegram = null;
        target.facebook = null;
        target.twitter = null;
        target.instagram = null;

        super.unbind();
    }
}
