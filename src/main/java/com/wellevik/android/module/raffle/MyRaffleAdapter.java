/*
 * Adapts a list of raffle records to rows built from the raffle_home_item layout, showing the
 * prize, the time or the number of entrants left, the action button style and, once revealed, the
 * winner. bindViewHolder picks one of six layouts from the record's type (1 or 2) and status (1, 2
 * or 3). Only type 1 with status 1 starts a live countdown. That timer is kept on the row's
 * ViewHolder so that rebinding the recycled row can stop it before the row shows another record.
 */
package com.wellevik.android.module.raffle;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.wellevik.android.R;
import com.wellevik.android.model.raffle.MyRaffleListBean;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.baselib.widget.swiperecycler.BaseViewHolder;
import com.garmerel.file.FormatUtils;
import com.garmerel.image.ImageLoader;
import com.garmerel.widget.CustomFontTextView;

public class MyRaffleAdapter extends BaseRecyclerAdapter<MyRaffleListBean.RaffleRecordBean> {
    public MyRaffleAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder(View view, int viewType, ViewGroup parent) {
        // Each inflated row gets its own holder, which also owns any countdown started for it.
        return new ViewHolder(view);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // The same row layout serves every viewType.
        return R.layout.raffle_home_item;
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        final ViewHolder viewHolder = (ViewHolder) holder;
        // items is the record list held by the base adapter, so position must be within its range.
        final MyRaffleListBean.RaffleRecordBean item = items.get(position);
        // a recycled holder may still run the countdown of its previous item
        if (viewHolder.countDownTimer != null) {
            viewHolder.countDownTimer.cancel();
            viewHolder.countDownTimer = null;
        }
        // The prize line is written for every record, whatever its type and status. For any other
        // type or status value, the other views keep what an earlier bind left on them.
        viewHolder.tvWin.setText(String.format(context.getString(R.string.win_s), FormatUtils.formatGrouped(item.getRewardAmount())));

        if (item.getType() == 1) {
            if (item.getStatus() == 1) {
                viewHolder.tvJoinBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.raffle_btn_bg));
                viewHolder.tvJoinBtn.setText(context.getString(R.string.ENTER_TICKETS));
                viewHolder.tvJoinBtn.setTextColor(context.getResources().getColor(R.color.raffle_text));
                viewHolder.tvNumb.setText(String.format(context.getString(R.string.tickets_entered_s),
                        FormatUtils.formatGrouped(item.getTotalTicket())));

                // If the end time has already passed, this is zero or negative. CountDownTimer
                // then goes straight to onFinish, which shows zeros.
                long countDown = item.getEndTime() - System.currentTimeMillis();
                // A tick every minute is enough because only days, hours and minutes are shown.
                // Storing the timer on the holder lets the cancel at the top of the next bind
                // reach it.
                viewHolder.countDownTimer = new CountDownTimer(countDown, 1000 * 60) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The milliseconds are split into units by integer division. For
                        // 90,061,000 ms: day = 1, leaving 3,661,000; hour = 1, leaving 61,000;
                        // minute = 1.
                        long day = millisUntilFinished / (1000 * 60 * 60 * 24);
                        long dayLeft = millisUntilFinished - (1000 * 60 * 60 * 24) * day;
                        long hour = dayLeft / (1000 * 60 * 60);
                        long hourLeft = dayLeft - (1000 * 60 * 60) * hour;
                        long minute = hourLeft / (1000 * 60);
                        long minuteLeft = hourLeft - (1000 * 60) * minute;
                        long seconds = minuteLeft / 1000;

                        // The three formatted values fill the day, hour and minute slots of the
                        // drawing_in_sd_sh_sm_left string.
                        viewHolder.tvTime.setText(String.format(context.getString(R.string.drawing_in_sd_sh_sm_left),
                                String.valueOf(day), String.valueOf(hour), String.valueOf(minute)));
                    }

                    @Override
                    public void onFinish() {
                        viewHolder.tvTime.setText(String.format(context.getString(R.string.drawing_in_sd_sh_sm_left),
                                String.valueOf(0), String.valueOf(0), String.valueOf(0)));
                    }

                }.start();


                viewHolder.head.setVisibility(View.GONE);
            } else if (item.getStatus() == 2) {
                viewHolder.tvJoinBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.raffle_reveal_btn_bg));
                viewHolder.tvJoinBtn.setText(context.getString(R.string.raffle_reveal_now));
                viewHolder.tvJoinBtn.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.tvTime.setText(FormatUtils.formatDate(item.getEndTime(), "MM-dd-yyyy HH:mm:ss"));
                viewHolder.tvNumb.setText(context.getString(R.string.the_winner));

                viewHolder.head.setVisibility(View.GONE);
            } else if (item.getStatus() == 3) {
                viewHolder.tvJoinBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.raffle_joined_btn_bg));
                viewHolder.tvJoinBtn.setText(context.getString(R.string.raffle_revealed));
                viewHolder.tvJoinBtn.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.tvTime.setText(FormatUtils.formatDate(item.getEndTime(), "MM-dd-yyyy HH:mm:ss"));

                viewHolder.head.setVisibility(View.VISIBLE);
                // The winner's head picture and name are read only when the record carries a
                // winner.
                if (item.getWinner() != null) {
                    ImageLoader.loadDefaultHead(context, viewHolder.head, item.getWinner().getHeadPic());

                    // A blank user name falls back to the "user" label followed by the winner's
                    // id.
                    if (TextUtils.isEmpty(item.getWinner().getUserName())) {
                        viewHolder.tvNumb.setText(String.format(context.getString(R.string.s_gets_the_reward),
                                context.getString(R.string.user) + item.getWinner().getUserId(),
                                FormatUtils.formatGrouped(item.getRewardAmount())));
                    } else {
                        viewHolder.tvNumb.setText(String.format(context.getString(R.string.s_gets_the_reward),
                                item.getWinner().getUserName(), FormatUtils.formatGrouped(item.getRewardAmount())));
                    }
                }
            }
        } else if (item.getType() == 2) {
            if (item.getStatus() == 1) {
                viewHolder.tvJoinBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.raffle_joined_btn_bg));
                viewHolder.tvJoinBtn.setText(context.getString(R.string.raffle_joined));
                viewHolder.tvJoinBtn.setTextColor(context.getResources().getColor(R.color.white));
                // Shows how many places remain. For example, getPeopleCount() 50 and
                // getJoinPeople() 38 give "12".
                viewHolder.tvTime.setText(String.format(context.getString(R.string.drawing_peple_left),
                        String.valueOf(item.getPeopleCount() - item.getJoinPeople())));
                // For type 2 the number line shows the ticket cost instead of the total tickets
                // entered.
                viewHolder.tvNumb.setText(String.format(context.getString(R.string.drawing_cost_tickets),
                        FormatUtils.formatGrouped(item.getCostTicket())));

                viewHolder.head.setVisibility(View.GONE);
            } else if (item.getStatus() == 2) {
                viewHolder.tvJoinBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.raffle_reveal_btn_bg));
                viewHolder.tvJoinBtn.setText(context.getString(R.string.raffle_reveal_now));
                viewHolder.tvJoinBtn.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.tvTime.setText(FormatUtils.formatDate(item.getEndTime(), "MM-dd-yyyy HH:mm:ss"));

                viewHolder.head.setVisibility(View.GONE);
                viewHolder.tvNumb.setText(context.getString(R.string.the_winner));
            } else if (item.getStatus() == 3) {
                viewHolder.tvJoinBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.raffle_joined_btn_bg));
                viewHolder.tvJoinBtn.setText(context.getString(R.string.raffle_revealed));
                viewHolder.tvJoinBtn.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.tvTime.setText(FormatUtils.formatDate(item.getEndTime(), "MM-dd-yyyy HH:mm:ss"));
                // Unlike type 1, here the avatar is made visible only inside the winner check.
                // Without a winner it keeps its previous visibility.
                if (item.getWinner() != null) {
                    ImageLoader.loadDefaultHead(context, viewHolder.head, item.getWinner().getHeadPic());
                    viewHolder.head.setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(item.getWinner().getUserName())) {
                        viewHolder.tvNumb.setText(String.format(context.getString(R.string.s_gets_the_reward),
                                context.getString(R.string.user) + item.getWinner().getUserId(),
                                FormatUtils.formatGrouped(item.getRewardAmount())));
                    } else {
                        viewHolder.tvNumb.setText(String.format(context.getString(R.string.s_gets_the_reward),
                                item.getWinner().getUserName(), FormatUtils.formatGrouped(item.getRewardAmount())));
                    }
                }
            }
        }
    }

    /**
     * Holds the row's views and the countdown that belongs to the row. It is an inner class, so
     * each holder keeps a reference to its adapter.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_time)
        CustomFontTextView tvTime;
        @BindView(R.id.tv_win)
        CustomFontTextView tvWin;
        @BindView(R.id.tv_numb)
        CustomFontTextView tvNumb;
        @BindView(R.id.tv_join_btn)
        CustomFontTextView tvJoinBtn;
        @BindView(R.id.head)
        ImageView head;

        /**
         * This is null when no countdown is attached. bindViewHolder cancels and clears it before
         * assigning a new one.
         */
        CountDownTimer countDownTimer;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

}
