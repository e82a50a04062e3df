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
        ViewHolder holder1 = (ViewHolder) holder;
        GradeClassBean.GradesBean bean = items.get(position);
        // the first grade is shown as reached, the others as locked
        if (position == 0) {
            holder1.tvIcon.setBackgroundResource(R.drawable.class_icon);
            holder1.tvIcon.setTextColor(mContext.getResources().getColor(R.color.grade_class_text));
            holder1.tvDollar.setTextColor(mContext.getResources().getColor(R.color.color_invitation_item_text));
            holder1.tvToken.setTextColor(mContext.getResources().getColor(R.color.color_invitation_item_text));
            holder1.imgIcon.setImageResource(R.drawable.ok_true);
        } else {
            holder1.tvIcon.setBackgroundResource(R.drawable.silver);
            holder1.tvIcon.setTextColor(mContext.getResources().getColor(R.color.color_cash_out_hide));
            holder1.tvDollar.setTextColor(mContext.getResources().getColor(R.color.color_invitation_item_adapter));
            holder1.tvToken.setTextColor(mContext.getResources().getColor(R.color.color_invitation_item_adapter));
            holder1.imgIcon.setImageResource(R.drawable.lock_grad);
        }
        holder1.tvIcon.setText(String.valueOf(bean.getLevel()));
        holder1.tvDollar.setText(mContext.getString(R.string.dollar_form_with_space, FormatUtils.formatPlain(bean.getCurrencyQuantity())));
        holder1.tvToken.setText(FormatUtils.formatGrouped(bean.getTokenQuantity()));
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
