/*
 * Binds invitation history rows for TokensFragment. Each InviteListBean in items fills one
 * dollars_adapter_invite row with the friend's name, a formatted date, two award amounts and a
 * head image.
 */
package com.wellevik.android.module.invitation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.wellevik.android.R;
import com.wellevik.android.model.invitation.HistoryBean;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.baselib.widget.swiperecycler.BaseViewHolder;
import com.garmerel.file.FormatUtils;
import com.garmerel.image.ImageLoader;
import com.garmerel.widget.CustomFontTextView;

public class TokensFragmentAdapter extends BaseRecyclerAdapter<HistoryBean.InviteListBean> {
    public TokensFragmentAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder(View view, int viewType, ViewGroup parent) {
        return new ViewHolder(view);
    }

    /**
     * Takes the row by position from items and casts the holder to the ViewHolder made in
     * createViewHolder.
     */
    @Override
    protected void bindViewHolder(BaseViewHolder viewHolder, int position) {
        Context context = viewHolder.itemView.getContext();

        ViewHolder holder = (ViewHolder) viewHolder;

        HistoryBean.InviteListBean bean = items.get(position);

        holder.tvName.setText(bean.getUserName());
        // ctime is formatted with the "dd.MM, yyyy" pattern.
        holder.tvDate.setText(FormatUtils.formatDate(bean.getCtime(), "dd.MM, yyyy"));
        // Both amounts get a "+ " prefix. The money value uses two decimals, and the friend award
        // uses the "#####0" pattern, which has no fraction digits.
        holder.tvMoney.setText(String.format("+ %s", FormatUtils.formatTwoDecimals(bean.getAward())));
        holder.tvToken.setText(String.format("+ %s", FormatUtils.formatWithPattern(bean.getFriendAward(), "#####0")));

        // The context comes from the item view and is used to load the head picture through the
        // default-head loader.
        ImageLoader.loadDefaultHead(context, holder.head, bean.getHeadPic());
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.dollars_adapter_invite;
    }

    /**
     * The fields are annotated for ButterKnife binding against the ids in the item layout.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)
        CustomFontTextView tvName;
        @BindView(R.id.tv_date)
        CustomFontTextView tvDate;
        @BindView(R.id.ll_view)
        LinearLayout llView;
        @BindView(R.id.tv_token)
        CustomFontTextView tvToken;
        @BindView(R.id.tv_money)
        CustomFontTextView tvMoney;
        @BindView(R.id.head)
        ImageView head;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
