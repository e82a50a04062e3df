/*
 * Shows a list of gift-card products in a RecyclerView, one row per product, and reports row taps
 * to one optional listener. createItemViewHolder inflates each row and sets this adapter as its
 * click listener. bindViewHolder fills in the title, price, stock and cover, and stores the row
 * position as the view's tag. onClick reads that tag back to find the product. The list is kept as
 * the reference passed in, and getItemCount returns its current size.
 */
package com.wellevik.android.module.reward;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.wellevik.android.R;
import com.wellevik.android.model.winners.ProductBean;
import com.garmerel.baselib.widget.swiperecycler.BaseViewHolder;
import com.garmerel.file.FormatUtils;
import com.garmerel.image.ImageLoader;
import com.garmerel.widget.CustomFontTextView;

import java.util.List;

public class RedeemRewardAdapterH extends RecyclerView.Adapter implements View.OnClickListener {

    Context context;
    List<ProductBean.CategoryBean.ProductsBean> products;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    public RedeemRewardAdapterH(Context context, List<ProductBean.CategoryBean.ProductsBean> products) {
        this.context = context;
        this.products = products;
    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the layout_ attributes on the row layout's root are not applied
        // against the RecyclerView parent.
        View view = View.inflate(parent.getContext(), R.layout.redeem_reward_h_item, null);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    public void bindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductBean.CategoryBean.ProductsBean item = products.get(position);
        holder.tvTitle.setText(String.format(context.getString(R.string.gift_card), FormatUtils.formatPlain(item.getValue())));
        holder.money.setText(FormatUtils.formatGrouped(item.getPrice()));
        holder.tv_left.setText(String.format(context.getString(R.string.left), item.getStock()));
        ImageLoader.loadTransparentHead(context, holder.icon, item.getCover());
        // onClick casts this tag to Integer and indexes products with it, so every bound row must
        // carry its position here.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        CustomFontTextView tvTitle;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.money)
        CustomFontTextView money;

        @BindView(R.id.tv_left)
        CustomFontTextView tv_left;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // Both the position and the product come from the tag set at bind time; a tap with no
            // listener registered does nothing.
            itemClickListener.onItemClick(v, (Integer) v.getTag(), products.get((Integer) v.getTag()));
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ProductBean.CategoryBean.ProductsBean bean);
    }
}
