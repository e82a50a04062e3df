/*
 * RecyclerView holder that binds its annotated fields and listeners to the item view through
 * ButterKnife as soon as it is constructed.
 */
package com.garmerel.baselib.widget.swiperecycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
