/*
 * Binds each daily task row in schedule_adapter. A row holds the task title, a progress bar for
 * finished out of limit, and a count text with a unit word. It also holds a view that is shown
 * only when the leaderboard flag in AppConfig is on. The unit word is chosen from the task type,
 * and the count text combines the slash_text format with that unit.
 */
package com.wellevik.android.module.incentiveplan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.wellevik.android.R;
import com.wellevik.android.config.AppConfig;
import com.wellevik.android.model.dailyreward.DailyRewardTaskBean;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.baselib.widget.swiperecycler.BaseViewHolder;
import com.garmerel.file.FormatUtils;
import com.garmerel.widget.CustomFontTextView;
import com.garmerel.widget.HorizontalProgressBar;

public class ScheduleAdapter extends BaseRecyclerAdapter<DailyRewardTaskBean.TasksBean> {

    public ScheduleAdapter(Context context) {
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
        DailyRewardTaskBean.TasksBean bean = items.get(position);
        viewHolder.progressBar.setProgress(bean.getFinish());
        viewHolder.progressBar.setMax(bean.getLimit());
        viewHolder.tvName.setText(bean.getTitle());

        // Both branches set the visibility, so a recycled holder does not carry over the previous
        // row's setting.
        if (AppConfig.leaderboardEnabled) {
            viewHolder.rl_view.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rl_view.setVisibility(View.GONE);
        }

        // unit text shown after the "finished/limit" count
        String type = "";
        // Types 3 and 4 share the tokens word. Any type outside 1 to 5 leaves the unit empty, so
        // the count text then ends with a bare trailing space.
        switch (bean.getType()) {
            case 1:
                type = mContext.getString(R.string.schedule_text_cards);
                break;
            case 2:
                type = mContext.getString(R.string.schedule_text_videos);
                break;
            case 3:
                type = mContext.getString(R.string.schedule_text_tokens);
                break;
            case 4:
                type = mContext.getString(R.string.schedule_text_tokens);
                break;
            case 5:
                type = mContext.getString(R.string.schedule_text_times);
                break;
        }
        // For finish 3, limit 5 and type 2, slash_text is filled with "3" and the grouped "5", and
        // then a space and the videos word are appended. The limit goes through grouping, but the
        // finished count does not.
        viewHolder.tvCount.setText(String.format("%s %s", String.format(mContext.getString(R.string.slash_text), String.valueOf(bean.getFinish()),
                FormatUtils.formatGrouped(bean.getLimit())), type));
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.schedule_adapter;
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)
        CustomFontTextView tvName;
        @BindView(R.id.tv_count)
        CustomFontTextView tvCount;
        @BindView(R.id.progress_bar)
        HorizontalProgressBar progressBar;

        @BindView(R.id.rl_view)
        RelativeLayout rl_view;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
