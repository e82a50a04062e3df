/*
 * Binds each winner row with an avatar, the reward amount, a rounded background image, a line
 * naming who got the reward, and the formatted time. Apart from the base adapter's item list it
 * keeps no state, so each bind sets every field again from the item.
 */
package com.wellevik.android.module.raffle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.wellevik.android.R;
import com.wellevik.android.model.raffle.WinnerRaffleBean;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.baselib.widget.swiperecycler.BaseViewHolder;
import com.garmerel.file.FormatUtils;
import com.garmerel.image.ImageLoader;
import com.garmerel.widget.CustomFontTextView;

public class RaffleDetailAdapter extends BaseRecyclerAdapter<WinnerRaffleBean.WinnerBean> {

    public RaffleDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.raffle_detail_item;
    }

    @Override
    protected BaseViewHolder createViewHolder(View itemView, int viewType, ViewGroup parent) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder h, int position) {
        final Context context = h.itemView.getContext();
        WinnerRaffleBean.WinnerBean item = items.get(position);

        ViewHolder holder = (ViewHolder) h;

        ImageLoader.loadDefaultHead(context, holder.imgIcon, item.getHeadPic());
        holder.tv_amount.setText(String.format(context.getString(R.string.rewards), FormatUtils.formatGrouped(item.getRewardAmount())));

        // The winner's own image takes priority; the raffle thumbnail is used when that image is
        // null or empty, since TextUtils.isEmpty treats both alike.
        if(TextUtils.isEmpty(item.getWinnerImage())){
            ImageLoader.loadLargeRoundedImage(context, holder.imgBg, item.getThumbnail());
        }else{
            ImageLoader.loadLargeRoundedImage(context, holder.imgBg, item.getWinnerImage());
        }

        if (TextUtils.isEmpty(item.getUserName())) {
            // Without a user name, the name becomes the "user" string followed directly by the
            // numeric id with no separator, formatted with %d.
            holder.tvName.setText(String.format(context.getString(R.string.s_gets_the_reward), String.format("%s%d", context.getString(R.string.user), item.getUserId()), FormatUtils.formatGrouped(item.getRewardAmount())));
        } else {
            holder.tvName.setText(String.format(context.getString(R.string.s_gets_the_reward), item.getUserName(), FormatUtils.formatGrouped(item.getRewardAmount())));
        }

        // The time uses a month-day-year pattern with a 24-hour clock down to seconds.
        holder.tvTime.setText(FormatUtils.formatDate(item.getCtime(), "MM-dd-yyyy HH:mm:ss"));
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.img_bg)
        ImageView imgBg;
        @BindView(R.id.img_icon)
        ImageView imgIcon;
        @BindView(R.id.rl_icon)
        RelativeLayout rlIcon;
        @BindView(R.id.tv_name)
        CustomFontTextView tvName;
        @BindView(R.id.tv_time)
        CustomFontTextView tvTime;
        @BindView(R.id.tv_amount)
        CustomFontTextView tv_amount;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
