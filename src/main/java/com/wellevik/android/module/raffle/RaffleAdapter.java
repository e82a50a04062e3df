/*
 * Binds the rows of the raffle list. Type 1 raffles show a countdown to their end time that
 * updates once a minute, and type 2 raffles show how many more people must join. Each holder keeps
 * its own running timer, and every timer is also stored in a SparseArray so that cancelCountDowns
 * can stop all of them together.
 */
package com.wellevik.android.module.raffle;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.wellevik.android.R;
import com.wellevik.android.model.raffle.RaffleListBean;
import com.garmerel.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.garmerel.baselib.widget.swiperecycler.BaseViewHolder;
import com.garmerel.file.FormatUtils;
import com.garmerel.file.SafeCountDownTimer;
import com.garmerel.widget.CustomFontTextView;

public class RaffleAdapter extends BaseRecyclerAdapter<RaffleListBean.RaffleBean> {

    /**
     * Keyed by the hash code of each holder's time view, so rebinding a recycled holder overwrites
     * its entry instead of adding another.
     */
    private SparseArray<SafeCountDownTimer> countDowns = new SparseArray<>();

    public RaffleAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.raffle_home_item;
    }

    @Override
    protected BaseViewHolder createViewHolder(View itemView, int viewType, ViewGroup parent) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder h, int position) {
        final Context context = h.itemView.getContext();
        RaffleListBean.RaffleBean item = items.get(position);

        ViewHolder holder = (ViewHolder) h;
        holder.tvWin.setText(String.format(context.getString(R.string.win_s), FormatUtils.formatGrouped(item.getRewardAmount())));
        holder.tvNumb.setText(String.format(context.getString(R.string.tickets_entered_s), String.valueOf(item.getTotalTicket())));
        // Button style and text are reset on every bind because holders are recycled between rows.
        holder.tvJoinBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.raffle_btn_bg));
        holder.tvJoinBtn.setText(context.getString(R.string.ENTER_TICKETS));
        holder.tvJoinBtn.setTextColor(context.getResources().getColor(R.color.raffle_text));

        // Measured against the device clock at bind time, so the countdown restarts from a fresh
        // value whenever the row is rebound.
        long timeLeft = item.getEndTime() - System.currentTimeMillis();

        if (holder.countDown != null) {
            // Stops the timer from this holder's previous row, so it no longer writes an old time
            // into the reused view.
            holder.countDown.cancel();
        }

        if (item.getType() == 1) {
            // The 60 000 ms interval matches the display, which goes down to minutes only.
            holder.countDown = new SafeCountDownTimer(timeLeft, 60 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // split the remaining time into days, hours, minutes and seconds
                    long days = millisUntilFinished / 86400000L;
                    // For 90 061 000 ms: days is 1, leaving 3 661 000; hours is 1, leaving 61 000;
                    // minutes is 1, so the text shows 1 day, 1 hour and 1 minute.
                    long tempHour = millisUntilFinished - 86400000L * days;
                    long hours = tempHour / 3600000L;
                    long tempMinute = tempHour - 3600000L * hours;
                    long minutes = tempMinute / 60000L;
                    long seconds = (tempMinute - 60000L * minutes) / 1000L;

                    holder.tvTime.setText(String.format(context.getString(R.string.drawing_in_sd_sh_sm_left), String.valueOf(days), String.valueOf(hours), String.valueOf(minutes)));
                }

                @Override
                public void onFinish() {
                    // When time runs out, the text shows zero days, hours and minutes.
                    holder.tvTime.setText(String.format(context.getString(R.string.drawing_in_sd_sh_sm_left), String.valueOf(0), String.valueOf(0), String.valueOf(0)));
                }
            }.start();

            countDowns.put(holder.tvTime.hashCode(), holder.countDown);
        } else if (item.getType() == 2) {
            // Remaining places are peopleCount minus joinPeople; for example, 100 and 37 show 63.
            holder.tvTime.setText(String.format(context.getString(R.string.drawing_peple_left), String.valueOf(item.getPeopleCount() - item.getJoinPeople())));
        }
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_time)
        CustomFontTextView tvTime;
        @BindView(R.id.tv_win)
        CustomFontTextView tvWin;
        @BindView(R.id.tv_numb)
        CustomFontTextView tvNumb;
        @BindView(R.id.tv_join_btn)
        CustomFontTextView tvJoinBtn;
        SafeCountDownTimer countDown;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Cancels every stored timer but leaves the entries in the array.
     */
    public void cancelCountDowns() {
        if (countDowns == null) {
            return;
        }

        int size = countDowns.size();
        for (int i=0; i<size; i++) {
            SafeCountDownTimer countDown = countDowns.get(countDowns.keyAt(i));
            if (countDown != null) {
                countDown.cancel();
            }
        }
    }
}
