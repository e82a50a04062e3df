/*
 * Binds five display views of a MyRaffleAdapter row holder by id and clears them on unbind. No
 * listeners are attached, so unbinding only nulls fields.
 */
package com.wellevik.android.module.raffle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.garmerel.widget.CustomFontTextView;

public class MyRaffleAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyRaffleAdapter.ViewHolder holder;

    /**
     * Each lookup throws IllegalStateException if the id is missing from source or the view has
     * the wrong type.
     */
    @UiThread
    public MyRaffleAdapter$ViewHolder_ViewBinding(MyRaffleAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", CustomFontTextView.class);
        holder.tvWin = Utils.findRequiredViewAsType(source, R.id.tv_win, "field 'tvWin'", CustomFontTextView.class);
        holder.tvNumb = Utils.findRequiredViewAsType(source, R.id.tv_numb, "field 'tvNumb'", CustomFontTextView.class);
        holder.tvJoinBtn = Utils.findRequiredViewAsType(source, R.id.tv_join_btn, "field 'tvJoinBtn'", CustomFontTextView.class);
        holder.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    }

    /**
     * A second call throws. holder is nulled before the fields, so any repeat call fails at the
     * check.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyRaffleAdapter.ViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.tvTime = null;
        holder.tvWin = null;
        holder.tvNumb = null;
        holder.tvJoinBtn = null;
        holder.head = null;
    }
}
