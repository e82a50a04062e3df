/*
 * Welcome popup that greets the user by name and sums up the PopData it is given: leaderboard and
 * referral rewards, cards left to play and videos to watch. bindView fills every view, and hides a
 * reward row when its amount is zero or less. The back key or a tap outside cancels the dialog,
 * and the submit view dismisses it.
 */
package com.wellevik.android.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.model.scratch.PopData;
import com.garmerel.common.dialog.base.LayoutDialog;
import com.garmerel.common.dialog.base.BaseDialog;
import com.garmerel.file.FormatUtils;
import com.garmerel.widget.CustomFontTextView;

public class WelcomeDialog extends BaseDialog {
    CustomFontTextView nameView;
    CustomFontTextView leaderboardMoneyView;
    CustomFontTextView referralTokenView;
    CustomFontTextView playView;
    CustomFontTextView watchView;
    CustomFontTextView submitView;
    ViewGroup leaderBoardLayout;
    ViewGroup referralLayout;
    /**
     * Must be non-null, because bindView reads it without checks.
     */
    private PopData popData;

    @Override
    protected void init() {
        super.init();
        hasWidthMargin = true;
        cancelableOnBackKey = true;
        cancelableOnTouchOutside = true;
    }

    public WelcomeDialog(Activity activity, PopData popData) {
        super(activity);
        this.popData = popData;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_welcome;
    }

    @Override
    protected void bindView(LayoutDialog rootView) {
        nameView = rootView.findViewById(R.id.name);
        leaderboardMoneyView = rootView.findViewById(R.id.Leaderboard_money);
        referralTokenView = rootView.findViewById(R.id.referral_token);
        playView = rootView.findViewById(R.id.play);
        watchView = rootView.findViewById(R.id.watch);
        submitView = rootView.findViewById(R.id.submit);
        leaderBoardLayout = rootView.findViewById(R.id.leaderBoardLayout);
        referralLayout = rootView.findViewById(R.id.referralLayout);
        // The name comes from the app-wide user info, not from popData.
        nameView.setText(MyApplication.getUserInfo().getUserName());

        // If the reward is 0 or less, the whole row is hidden and leaderboardMoneyView keeps its
        // layout text, so no zero amount is shown; the referral row below follows the same rule.
        if(popData.getLeaderBoardReward() > 0) {
            leaderboardMoneyView.setText(String.format(activity.getString(R.string.dollar_form), FormatUtils.formatGrouped(popData.getLeaderBoardReward())));
        } else {
            leaderBoardLayout.setVisibility(View.GONE);
        }
        if(popData.getReferralReward() > 0) {
            referralTokenView.setText(String.format(activity.getString(R.string.token_form), FormatUtils.formatGrouped(popData.getReferralReward())));
        } else {
            referralLayout.setVisibility(View.GONE);
        }
        // The counts go into the format strings unchanged, without the grouping applied to the
        // reward amounts above.
        playView.setText(String.format(activity.getString(R.string.play_form), popData.getLeftCardCount()));
        watchView.setText(String.format(activity.getString(R.string.watch_form), popData.getWatchVideoCount()));
        submitView.setOnClickListener(this::onSubmitClicked);
    }

    /**
     * Submit only closes the dialog and starts no other action.
     */
    private void onSubmitClicked(View view) {
        dismiss();
    }
}
