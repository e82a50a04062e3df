/*
 * Binds each invite-history entry to a row showing the invited user's name, creation date, reward
 * and avatar. The base adapter uses dollars_adapter for every view type, createViewHolder wraps it
 * in a ViewHolder whose fields are bound by id, and bindViewHolder fills them from items at that
 * position.
 */
package com.wellevik.android.module.invitation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.wellevik.android.R;
import com.wellevik.android.model.invitation.ShareHistoryBean;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.baselib.widget.swiperecycler.BaseViewHolder;
import com.garmerel.file.FormatUtils;
import com.garmerel.image.ImageLoader;
import com.garmerel.widget.CustomFontTextView;

public class DollarsFragmentAdapter extends BaseRecyclerAdapter<ShareHistoryBean.InviteListBean> {

  public DollarsFragmentAdapter(Context context) {
    super(context);
  }

  @Override
  protected BaseViewHolder createViewHolder(View itemLayout, int viewType, ViewGroup parent) {
    return new ViewHolder(itemLayout);
  }

  @Override
  protected void bindViewHolder(BaseViewHolder vh, int position) {
    Context context = vh.itemView.getContext();
    // The cast holds because createViewHolder only returns ViewHolder.
    ViewHolder holder = (ViewHolder) vh;
    ShareHistoryBean.InviteListBean bean = items.get(position);

    holder.tvName.setText(bean.getUserName());
    // Pattern gives day and month separated by a dot, then a comma and the four-digit year.
    holder.tvDate.setText(FormatUtils.formatDate(bean.getCtime(), "dd.MM, yyyy"));
    // Prefixes "+ $" to the award formatted to two decimals.
    holder.tvMoney.setText(String.format("+ $%s", FormatUtils.formatTwoDecimals(bean.getAward())));
    // The avatar is loaded through ImageLoader's default-head loader for the row's image view.
    ImageLoader.loadDefaultHead(context, holder.head, bean.getHeadPic());
  }

  @Override
  protected int getItemLayoutId(int viewType) {
    return R.layout.dollars_adapter;
  }

  class ViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_name)
    CustomFontTextView tvName;
    @BindView(R.id.tv_date)
    CustomFontTextView tvDate;
    @BindView(R.id.tv_money)
    CustomFontTextView tvMoney;
    @BindView(R.id.head)
    ImageView head;


    public ViewHolder(View itemView) {
      super(itemView);
    }
  }
}
