/*
 * Renders one row per daily ranking account entry with rank badge or number, avatar, name, grouped
 * token amount and dollar amount. The base adapter owns the items list and inflates the item
 * layout, then asks createViewHolder for a holder and bindViewHolder to fill it. The holder's
 * views are found from the item layout through @BindView ids.
 */
package com.wellevik.android.module.incentiveplan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.wellevik.android.R;
import com.wellevik.android.model.ranking.RankingDailyBean;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.baselib.widget.swiperecycler.BaseViewHolder;
import com.garmerel.file.FormatUtils;
import com.garmerel.image.ImageLoader;
import com.garmerel.widget.CustomFontTextView;

public class DailyRewardAdapter extends BaseRecyclerAdapter<RankingDailyBean.AccountRankBean> {

    public DailyRewardAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder(View view, int viewType, ViewGroup parent) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder viewHolder, int position) {
        Context context = viewHolder.itemView.getContext();
        ViewHolder holder = (ViewHolder) viewHolder;
        // items is the list inherited from the base adapter, indexed by the adapter position.
        RankingDailyBean.AccountRankBean item = items.get(position);

        // Ranks 1 to 3 get a medal drawable with empty text, and any other rank gets its number as
        // text with no background. Every branch sets both text and background because holders are
        // recycled. For example, a row that showed rank 2 and is reused for rank 15 must drop the
        // no_2 drawable and show "15".
        if (item.getRank() == 1) {
            holder.ranking.setBackgroundResource(R.drawable.no_1);
            holder.ranking.setText("");
        }else if(item.getRank() == 2) {
            holder.ranking.setBackgroundResource(R.drawable.no_2);
            holder.ranking.setText("");
        }else if(item.getRank() == 3) {
            holder.ranking.setText("");
            holder.ranking.setBackgroundResource(R.drawable.no_3);
        }else {
            holder.ranking.setText(String.valueOf(item.getRank()));
            holder.ranking.setBackground(null);
        }

        ImageLoader.loadDefaultHead(context, holder.head, item.getHeadPic());
        holder.name.setText(item.getUserName());
        // Tokens use grouped formatting. The dollar value is formatted plainly and then placed
        // into the dollar_form_with_space string resource.
        holder.rewards.setText(FormatUtils.formatGrouped(item.getToken()));
        holder.tvDollar.setText(String.format(context.getString(R.string.dollar_form_with_space), FormatUtils.formatPlain(item.getDollar())));
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.daily_reward_item;
    }

    /**
     * Holds the five views of one row. They are resolved from the daily_reward_item layout ids
     * given in the annotations.
     */
    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.ranking)
        CustomFontTextView ranking;
        @BindView(R.id.head)
        ImageView head;
        @BindView(R.id.name)
        CustomFontTextView name;
        @BindView(R.id.tv_dollar)
        CustomFontTextView tvDollar;
        @BindView(R.id.rewards)
        CustomFontTextView rewards;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
