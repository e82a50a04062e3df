/*
 * Shows a horizontal row of avatar heads loaded from a list of image strings, each head after the
 * first drawn over the previous one by a negative start margin. getItemCount caps the row length,
 * and onBindViewHolder decides for each position whether to load a head or show the
 * raffle_head_more drawable.
 */
package com.wellevik.android.module.raffle;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.wellevik.android.R;
import com.garmerel.baselib.util.ScreenUtils;
import com.garmerel.baselib.widget.swiperecycler.BaseViewHolder;
import com.garmerel.image.ImageLoader;

import java.util.List;

public class RecyclerViewHAdapter extends RecyclerView.Adapter<RecyclerViewHAdapter.ViewHolder> {
    Context context;
    List<String> items;

    public RecyclerViewHAdapter(Context context, List<String> items) {
        super();
        // The context is used for image loading, while inflation uses the parent's context.
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raffle_h_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Heads after the first overlap the previous one
        if (position == 0) {
            ((RecyclerView.LayoutParams) (holder.itemView.getLayoutParams())).setMarginStart(0);
        } else {
            ((RecyclerView.LayoutParams) (holder.itemView.getLayoutParams())).setMarginStart((int) ScreenUtils.dpToPx(-10));
        }
        // With no items the single position shows the more drawable; up to seven items each load a
        // head; eight or more give nine positions, where 0 to 7 load heads and 8 shows more, so
        // twelve items show the first eight heads then more.
        int sum = getItemCount();
        if (items == null || items.size() == 0) {
            holder.img_head.setImageResource(R.drawable.raffle_head_more);
        } else if (sum <= 8) {
            ImageLoader.loadDefaultHead(context, holder.img_head, items.get(position));
        } else {
            if (position == getItemCount() - 1) {
                holder.img_head.setImageResource(R.drawable.raffle_head_more);
            } else
                ImageLoader.loadDefaultHead(context, holder.img_head, items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // At most eight heads plus a trailing "more" item; a single "more" item when empty
        int sum;
        if (items == null || items.size() == 0) {
            sum = 1;
        } else {
            // Eight items also yield nine, so once the list reaches eight the last position is the
            // more item.
            sum = items.size() >= 8 ? 9 : items.size();
        }
        return sum;
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.img_head)
        ImageView img_head;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
