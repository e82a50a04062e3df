/*
 * Connects the holder's seven view fields by id and puts a click handler on contentLayout that
 * calls the holder's clickAbout; unbind undoes both. The binding keeps its own reference to the
 * clicked view so the listener can still be removed after the holder's fields are nulled.
 */
package com.wellevik.android.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellevik.android.R;

public class MainAdapter$FyberViewHolder_ViewBinding implements Unbinder {
    private MainAdapter.FyberViewHolder target;

    /**
     * Kept apart from target.contentLayout because unbind nulls that field before it detaches the
     * listener.
     */
    private View contentLayoutView;

    @UiThread
    public MainAdapter$FyberViewHolder_ViewBinding(final MainAdapter.FyberViewHolder target, View source) {
        this.target = target;

        View view;
        target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
        // One lookup serves both the field and the click handler; the description names both, for
        // the error raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout' and method 'clickAbout'");
        target.contentLayout = view;
        contentLayoutView = view;
        // DebouncingOnClickListener drops clicks that arrive while one is still being handled in
        // the same frame, so a quick double tap calls clickAbout once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAbout();
            }
        });
        target.bottomMargin = Utils.findRequiredView(source, R.id.bottomMargin, "field 'bottomMargin'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MainAdapter.FyberViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bg = null;
        target.icon = null;
        target.title = null;
        target.content = null;
        target.submit = null;
        target.contentLayout = null;
        target.bottomMargin = null;

        // Removing the listener drops the anonymous class's reference to the old holder, which
        // could otherwise outlive the binding.
        contentLayoutView.setOnClickListener(null);
        contentLayoutView = null;
    }
}
