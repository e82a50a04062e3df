package com.garmerel.baselib.widget.swiperecycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 按 viewType 加载布局并创建 {@link BaseViewHolder} 的适配器基类;
 * 子类实现下列任一名字的布局/创建/绑定方法即可
 */
public abstract class BaseRecyclerAdapter<T> extends SwipeAdapter<T> {

    public BaseRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createViewHolder(view, viewType, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> onItemClick(v, position));
        onBindViewHolder((BaseViewHolder) holder, position);
    }

    private void onItemClick(View v, int position) {
        if (onItemClickListener != null) {
            // 子类可在数据之后追加额外的条目
            onItemClickListener.onItemClick(v, position, position < items.size() ? items.get(position) : null);
        }
    }

    protected int getLayoutId(int viewType) {
        return getItemLayout(viewType);
    }

    protected int getItemLayout(int viewType) {
        return getItemLayoutId(viewType);
    }

    protected int getItemLayoutId(int viewType) {
        return 0;
    }

    protected BaseViewHolder createViewHolder(View view, int viewType, ViewGroup parent) {
        return onCreateHolder(view, viewType, parent);
    }

    protected BaseViewHolder onCreateHolder(View view, int viewType, ViewGroup parent) {
        return new BaseViewHolder(view);
    }

    protected void onBindViewHolder(BaseViewHolder holder, int position) {
        bindViewHolder(holder, position);
    }

    protected void bindViewHolder(BaseViewHolder holder, int position) {
        bindItem(holder, position);
    }

    protected void bindItem(BaseViewHolder holder, int position) {
        onBindItem(holder, position);
    }

    protected void onBindItem(BaseViewHolder holder, int position) {
        onBindHolder(holder, position);
    }

    protected void onBindHolder(BaseViewHolder holder, int position) {
    }
}
