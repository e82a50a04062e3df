/*
 * Binds each grade row of the daily reward grade list, which shows a level badge, a dollar amount
 * and a token amount. The row at list position 0 is styled as reached, and every later row is
 * styled as locked. The base recycler adapter inflates grade_item for each row, and
 * createViewHolder wraps it in the annotated holder. bindViewHolder then reads the bean at the
 * same position from the inherited items list.
 */
package com.wellevik.android.module.incentiveplan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.wellevik.android.R;
import com.wellevik.android.model.dailyreward.GradeClassBean;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.baselib.widget.swiperecycler.BaseViewHolder;
import com.garmerel.file.FormatUtils;
import com.garmerel.widget.CustomFontTextView;

public class GradeAdapter extends BaseRecyclerAdapter<GradeClassBean.GradesBean> {

    public GradeAdapter(Context context) {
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
        GradeClassBean.GradesBean bean = items.get(position);
        // the first grade is shown as reached, the others as locked
        if (position == 0) {
            viewHolder.tvIcon.setBackgroundResource(R.drawable.class_icon);
            viewHolder.tvIcon.setTextColor(mContext.getResources().getColor(R.color.grade_class_text));
            viewHolder.tvDollar.setTextColor(mContext.getResources().getColor(R.color.color_invitation_item_text));
            viewHolder.tvToken.setTextColor(mContext.getResources().getColor(R.color.color_invitation_item_text));
            viewHolder.imgIcon.setImageResource(R.drawable.ok_true);
        } else {
            viewHolder.tvIcon.setBackgroundResource(R.drawable.silver);
            viewHolder.tvIcon.setTextColor(mContext.getResources().getColor(R.color.color_cash_out_hide));
            viewHolder.tvDollar.setTextColor(mContext.getResources().getColor(R.color.color_invitation_item_adapter));
            viewHolder.tvToken.setTextColor(mContext.getResources().getColor(R.color.color_invitation_item_adapter));
            viewHolder.imgIcon.setImageResource(R.drawable.lock_grad);
        }
        viewHolder.tvIcon.setText(String.valueOf(bean.getLevel()));
        // The dollar amount is formatted plain and placed into the dollar_form_with_space string
        // resource, while the token amount beside it uses grouped formatting.
        viewHolder.tvDollar.setText(mContext.getString(R.string.dollar_form_with_space, FormatUtils.formatPlain(bean.getCurrencyQuantity())));
        viewHolder.tvToken.setText(FormatUtils.formatGrouped(bean.getTokenQuantity()));
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.grade_item;
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_icon)
        CustomFontTextView tvIcon;
        @BindView(R.id.tv_dollar)
        CustomFontTextView tvDollar;
        @BindView(R.id.tv_token)
        CustomFontTextView tvToken;
        @BindView(R.id.img_icon)
        ImageView imgIcon;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
