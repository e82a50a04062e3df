/*
 * Renders withdrawal history rows for the list in WithdrawActivity. createViewHolder wraps each
 * inflated withdraw_adapter row in a ViewHolder whose view fields are filled by its binding class.
 * bindViewHolder then fills those fields from the item at that position in items.
 */
package com.wellevik.android.module.withdraw;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.model.withdraw.WithdrawListBean;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.baselib.widget.swiperecycler.BaseViewHolder;
import com.garmerel.file.FormatUtils;
import com.garmerel.image.ImageLoader;
import com.garmerel.widget.CustomFontTextView;

public class WithdrawAdapter extends BaseRecyclerAdapter<WithdrawListBean.WithdrawBean> {

    public WithdrawAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder(View itemView, int type, ViewGroup parent) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        WithdrawListBean.WithdrawBean item = items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The name line always shows the app's name, never a value from the item.
        viewHolder.name.setText(MyApplication.getInstance().getString(R.string.app_name));
        // Both dates use the same pattern, so the created and paid times read alike in a row.
        String createTimeText = FormatUtils.formatDate(item.getCtime(), "dd.MM, yyyy");
        String paymentTimeText = FormatUtils.formatDate(item.getPaymentCtime(), "dd.MM, yyyy");
        // The avatar comes from the item's headPic through ImageLoader's default-head helper.
        ImageLoader.loadDefaultHead(context, viewHolder.head, item.getHeadPic());
        // The amount goes into the rewards format unformatted, whereas WithdrawActivity formats
        // its header figures with formatTwoDecimals first.
        viewHolder.rewards.setText(String.format(context.getString(R.string.rewards), item.getAmount()));
        viewHolder.time.setText(String.format(context.getString(R.string.starting_time), createTimeText));
        viewHolder.pay_time.setText(String.format(context.getString(R.string.arrival_time), paymentTimeText));
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.withdraw_adapter;
    }

    /**
     * The fields are package-private because the binding class in this package assigns and clears
     * them directly.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.head)
        ImageView head;

        @BindView(R.id.name)
        CustomFontTextView name;

        @BindView(R.id.time)
        CustomFontTextView time;

        @BindView(R.id.rewards)
        CustomFontTextView rewards;

        @BindView(R.id.pay_time)
        CustomFontTextView pay_time;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
