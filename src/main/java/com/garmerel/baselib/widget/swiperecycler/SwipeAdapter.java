/*
 * Adapter base that holds the context, the item list and one click listener. Its mutators change
 * the list and send the matching RecyclerView notification, which SwipeRecyclerView's observer
 * turns into updates of its wrapper.
 */
package com.garmerel.baselib.widget.swiperecycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 配合 {@link SwipeRecyclerView} 使用的数据适配器
 */
public abstract class SwipeAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected List<T> items = new ArrayList<>();
    protected OnItemClickListener<T> onItemClickListener;

    public SwipeAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Replaces the contents in place, so the items list object itself is kept, and then redraws
     * the whole list.
     */
    public void setItems(List<T> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        int start = items.size();
        items.addAll(list);
        // The inserted range starts at the old size: 10 items plus 5 new ones notifies positions
        // 10 to 14.
        notifyItemRangeInserted(start, list.size());
    }

    public T getItem(int position) {
        // Positions past the end give null instead of throwing; negative positions still throw.
        return position < items.size() ? items.get(position) : null;
    }

    public void removeItem(T item) {
        // indexOf compares with equals and finds only the first match; an absent item changes
        // nothing.
        int position = items.indexOf(item);
        if (position >= 0) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T data);
    }
}
