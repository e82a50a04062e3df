/*
 * Binds withdrawal records to rows of the winners_item layout for CashFragment. Every row uses the
 * same layout and a ViewHolder whose four view fields are assigned by
 * GashAdapter$ViewHolder_ViewBinding. bindViewHolder reads the record at the given position from
 * the inherited items list and shows its amount, avatar, user name and a relative time.
 */
package com.wellevik.android.module.winners;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.wellevik.android.R;
import com.wellevik.android.model.winners.GashBean;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.baselib.widget.swiperecycler.BaseViewHolder;
import com.garmerel.image.ImageLoader;
import com.garmerel.widget.CustomFontTextView;

public class GashAdapter extends BaseRecyclerAdapter<GashBean.WithdrawBean> {

    public GashAdapter(Context context) {
        super(context);
    }


    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.winners_item;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view, int viewType, ViewGroup parent) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        Context mContext = holder.itemView.getContext();
        ViewHolder viewHolder = (ViewHolder) holder;

        GashBean.WithdrawBean itemBean = items.get(position);
        // The view named ranking holds the cash_title text, which is filled with the amount as
        // formatted by formatPlain.
        viewHolder.ranking.setText(String.format(mContext.getString(R.string.cash_title), com.garmerel.file.FormatUtils.formatPlain(itemBean.getAmount())));

        ImageLoader.loadDefaultHead(mContext, viewHolder.head, itemBean.getHeadPic());
        viewHolder.name.setText(itemBean.getUserName());

        // The creation time is first turned into text with the pattern below. That text is what
        // timeAgoFromString receives, so both calls depend on the same pattern.
        Long ctime = itemBean.getCtime();
        String dateText = com.garmerel.file.FormatUtils.formatDate(ctime, "yyyy-MM-dd HH:mm:ss");
        String timeAgo = com.garmerel.file.FormatUtils.timeAgoFromString(dateText);

        viewHolder.secondsAgo.setText(timeAgo);
    }

    /**
     * The fields are package-private so the binding class in this package can assign and clear
     * them.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ranking)
        CustomFontTextView ranking;
        @BindView(R.id.head)
        ImageView head;
        @BindView(R.id.seconds_ago)
        CustomFontTextView secondsAgo;
        @BindView(R.id.name)
        CustomFontTextView name;

        ViewHolder(View view) {
            super(view);
        }
    }
}
