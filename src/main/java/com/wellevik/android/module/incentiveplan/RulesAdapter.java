/*
 * Binds each reward rule row in rules_item: a token amount with grouped formatting and a dollar
 * amount placed into the dollar_form_with_space string. The rows have a single view type and no
 * styling that depends on position.
 */
package com.wellevik.android.module.incentiveplan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.wellevik.android.R;
import com.wellevik.android.model.dailyreward.RuleBean;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.baselib.widget.swiperecycler.BaseViewHolder;
import com.garmerel.file.FormatUtils;
import com.garmerel.widget.CustomFontTextView;

public class RulesAdapter extends BaseRecyclerAdapter<RuleBean.RulesBean> {

    public RulesAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder(View view, int viewType, ViewGroup parent) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        Context mContext = holder.itemView.getContext();
        ViewHolder viewHolder = (ViewHolder) holder;
        RuleBean.RulesBean bean = items.get(position);
        viewHolder.tvToken.setText(FormatUtils.formatGrouped(bean.getTokenQuantity()));
        // The currency value is turned into text with String.valueOf and then substituted into the
        // resource format. Its digits therefore appear as the bean holds them, without passing
        // through FormatUtils.
        viewHolder.tvDollar.setText(String.format(mContext.getString(R.string.dollar_form_with_space), String.valueOf(bean.getCurrencyQuantity())));
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.rules_item;
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_token)
        CustomFontTextView tvToken;
        @BindView(R.id.tv_dollar)
        CustomFontTextView tvDollar;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
