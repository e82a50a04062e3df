/*
 * SwipeAdapter subclass that inflates a layout per view type and wraps it in a holder. On each
 * bind it sets a click listener on the row that reports the position and item, then calls
 * bindViewHolder.
 */
package com.garmerel.baselib.widget.swiperecycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 按 viewType 加载布局并创建 {@link BaseViewHolder} 的适配器基类;
 * 子类实现布局、创建和绑定三个方法
 */
public abstract class BaseRecyclerAdapter<T> extends SwipeAdapter<T> {

    public BaseRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        return createViewHolder(view, viewType, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The listener captures the position at bind time and is replaced on every bind.
        holder.itemView.setOnClickListener(v -> onItemClick(v, position));
        // The cast holds because every holder comes from createViewHolder, whose return type is
        // BaseViewHolder.
        bindViewHolder((BaseViewHolder) holder, position);
    }

    private void onItemClick(View v, int position) {
        if (onItemClickListener != null) {
            // 子类可在数据之后追加额外的条目
            onItemClickListener.onItemClick(v, position, position < items.size() ? items.get(position) : null);
        }
    }

    /**
     * Returns 0 by default, which is not a layout resource, so subclasses must override it.
     */
    protected int getItemLayoutId(int viewType) {
        return 0;
    }

    protected BaseViewHolder createViewHolder(View view, int viewType, ViewGroup parent) {
        return new BaseViewHolder(view);
    }

    protected void bindViewHolder(BaseViewHolder holder, int position) {
    }
}
