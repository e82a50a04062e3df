/*
 * Dialog whose text views are filled through BindView annotations and whose submit button runs
 * clickListener.
 */
package com.wellevik.android.dialog;

import android.view.View;

import butterknife.BindView;

import com.wellevik.android.R;
import com.garmerel.common.dialog.base.BaseDialog;
import com.garmerel.common.dialog.base.LayoutDialog;
import com.garmerel.widget.CustomFontTextView;

public class RedeemRewardDialog extends BaseDialog {
    @BindView(R.id.content)
    CustomFontTextView content;
    @BindView(R.id.Leaderboard_money)
    CustomFontTextView LeaderboardMoney;
    @BindView(R.id.referral_token)
    CustomFontTextView LeaderboardToken;
    @BindView(R.id.play)
    CustomFontTextView play;
    @BindView(R.id.watch)
    CustomFontTextView watch;
    @BindView(R.id.submit)
    CustomFontTextView submit;

    View.OnClickListener clickListener;

    /**
     * Protected, and passes null to BaseDialog as the activity.
     */
    protected RedeemRewardDialog() {
        super(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_redeem_reward_succ;
    }


    @Override
    protected void bindView(LayoutDialog v) {
        // Reads clickListener at bind time, so a value assigned afterwards never reaches the
        // button; submit must already have been bound by the binding class.
        submit.setOnClickListener(clickListener);

    }


}
