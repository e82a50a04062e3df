/*
 * Displays what a scratch card paid out by adding an optional card reward and the prize into token
 * and dollar totals. It animates coins from the reward icons to the top balance counters and
 * credits the user through UserApi when each flight's callback runs. bindView does all lookups,
 * totalling and animation setup in one pass. The public setters change the confirm text, attach
 * listeners or change the loading bar's visibility, and they need the views bound there. Double
 * mode swaps in the double-up text and reveals the close control three seconds later.
 */
package com.wellevik.android.dialog;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellevik.android.R;
import com.wellevik.android.account.UserApi;
import com.wellevik.android.config.AppConfig;
import com.wellevik.android.model.account.UserDetail;
import com.wellevik.android.model.scratch.CardDetail;
import com.garmerel.common.dialog.base.LayoutDialog;
import com.garmerel.common.dialog.base.BaseDialog;
import com.garmerel.file.FormatUtils;
import com.garmerel.file.ViewAnimHelper;
import com.garmerel.widget.CustomProgressWithIndicator;

public class ScratchRewardsDialog extends BaseDialog {
    private ViewGroup tokenRewardsLayout;
    private ViewGroup dollarRewardsLayout;
    private TextView tokenText;
    private TextView dollarText;
    private ViewGroup tokenUseLayout;
    private ViewGroup dollarUseLayout;
    private ViewGroup okLayout;
    private TextView okText;
    private ViewGroup doubleLayout;
    private ImageView playIcon;
    private ProgressBar loadingBar;
    private ViewGroup progressLayout;
    private CustomProgressWithIndicator progressBar;
    private ViewGroup closeLayout;
    private ImageView closeIcon;
    private RelativeLayout rootView;
    private ImageView topTokenIcon;
    private TextView topTokenText;
    private ImageView topDollarIcon;
    private TextView topDollarText;
    private ImageView tokenIcon;
    private ImageView dollarIcon;
    private ImageView frameIcon;
    /**
     * May be null, in which case the top balance counters are neither filled in nor refreshed
     * after a credit.
     */
    private UserDetail userDetail;
    /**
     * Supplies two reward sources: the card's own reward, counted only when getIsReward() returns
     * 1, and the prize, which is always counted.
     */
    private CardDetail cardDetail;
    /**
     * Selects the double-up presentation with a delayed close control; when false, the double and
     * close areas are both hidden.
     */
    private boolean isDouble;

    @Override
    protected void init() {
        super.init();
        hasWidthMargin = true;
        fullHeight = true;
    }

    public ScratchRewardsDialog(Activity activity, UserDetail userDetail, CardDetail cardDetail, boolean isDouble) {
        super(activity);
        this.userDetail = userDetail;
        this.cardDetail = cardDetail;
        this.isDouble = isDouble;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_rewards_scrap_anim;
    }

    @Override
    protected void bindView(LayoutDialog dialog) {
        tokenRewardsLayout = dialog.findViewById(R.id.tokenRewardsLayout);
        dollarRewardsLayout = dialog.findViewById(R.id.dollarRewardsLayout);
        tokenText = dialog.findViewById(R.id.token);
        dollarText = dialog.findViewById(R.id.dollar);
        tokenUseLayout = dialog.findViewById(R.id.tokenUseLayout);
        dollarUseLayout = dialog.findViewById(R.id.dollarUseLayout);
        okLayout = dialog.findViewById(R.id.okLayout);
        okText = dialog.findViewById(R.id.dialog_ok);
        doubleLayout = dialog.findViewById(R.id.doubleLayout);
        playIcon = dialog.findViewById(R.id.play);
        loadingBar = dialog.findViewById(R.id.loading);
        progressLayout = dialog.findViewById(R.id.progressLayout);
        progressBar = dialog.findViewById(R.id.progress);
        closeLayout = dialog.findViewById(R.id.close_layout);
        closeIcon = dialog.findViewById(R.id.dialog_close);
        loadingBar.setIndeterminateDrawable(activity.getResources().getDrawable(R.drawable.dialog_scratch_rewards_loading_rotate));

        double token=0;
        double dollar=0;
        // Both sources add into the same totals, so matching types combine. For example, card type
        // 1 amount 100 plus prize type 1 amount 50 gives token 150. Card type 2 amount 0.2 plus
        // prize type 1 amount 20 gives dollar 0.2 and token 20, so both rows show.
        if (cardDetail.getIsReward() == 1) {
            switch (cardDetail.getCard().getRewardType()) {
                case 1 -> {
                    token+=cardDetail.getCard().getRewardAmount();
                }
                case 2 -> {
                    dollar+=cardDetail.getCard().getRewardAmount();
                }
            }
        }
        // Types other than 1 or 2 add nothing. If neither source matches, both totals stay 0 and
        // no row, flight or frame animation appears.
        switch (cardDetail.getPrize().getRewardType()) {
            case 1 -> {
                token+=cardDetail.getPrize().getRewardAmount();
            }
            case 2 -> {
                dollar+=cardDetail.getPrize().getRewardAmount();
            }
        }
        tokenText.setText(FormatUtils.formatGrouped(token));
        dollarText.setText(FormatUtils.formatGrouped(dollar));
        // Each reward row is shown only for a positive total; zero or negative sums hide it.
        if (token > 0) {
            tokenRewardsLayout.setVisibility(View.VISIBLE);
            tokenUseLayout.setVisibility(View.VISIBLE);
        } else {
            tokenRewardsLayout.setVisibility(View.GONE);
            tokenUseLayout.setVisibility(View.GONE);
        }
        if (dollar > 0) {
            dollarRewardsLayout.setVisibility(View.VISIBLE);
            dollarUseLayout.setVisibility(View.GONE);
        } else {
            dollarRewardsLayout.setVisibility(View.GONE);
            dollarUseLayout.setVisibility(View.GONE);
        }

        if (isDouble) {
            okText.setText(activity.getString(R.string.double_up_case));
            doubleLayout.setVisibility(View.VISIBLE);
            closeLayout.setVisibility(View.INVISIBLE);
            // Handler() uses the Looper of the thread running bindView, so the close control turns
            // visible there 3000 ms later. Until then INVISIBLE keeps its space reserved in the
            // layout.
            new Handler().postDelayed(this::showCloseLayout, 3000);
        } else {
            doubleLayout.setVisibility(View.GONE);
            closeLayout.setVisibility(View.GONE);
        }
        progressLayout.setVisibility(View.GONE);
        progressBar.setProgress(10, 30);

        // Bound only now, after the reward rows, yet before the balance texts, showDollarViews and
        // coin flights below, all of which use these views.
        rootView = dialog.findViewById(R.id.rootView);
        topTokenIcon = dialog.findViewById(R.id.top_token_iv);
        topTokenText = dialog.findViewById(R.id.top_token_tv);
        topDollarIcon = dialog.findViewById(R.id.top_dollar_iv);
        topDollarText = dialog.findViewById(R.id.top_dollar_tv);
        tokenIcon = dialog.findViewById(R.id.token_iv);
        dollarIcon = dialog.findViewById(R.id.dollar_iv);
        frameIcon = dialog.findViewById(R.id.frameIV);

        // Shows the balances from before this reward. The award methods re-read userDetail after
        // posting the change.
        if (userDetail != null) {
            topDollarText.setText(FormatUtils.formatGrouped(userDetail.getDollarBalance()));
            topTokenText.setText(FormatUtils.formatGrouped(userDetail.getBalance()));
        }

        showDollarViews();
        if (token > 0) {
            // An effectively final copy is needed because token is reassigned above and cannot be
            // captured directly by the lambda.
            double tokenReward = token;
            ViewAnimHelper.startCoinFlightDelayed(activity, 0, rootView, tokenIcon, topTokenIcon,
                    () -> awardTokens(tokenReward));
        }
        // Dollars are credited only from this callback, so both a positive total and
        // AppConfig.showDollar are required for awardDollars to run.
        if (dollar > 0 && AppConfig.showDollar) {
            double dollarReward = dollar;
            ViewAnimHelper.startCoinFlightDelayed(activity, 1, rootView, dollarIcon, topDollarIcon,
                    () -> awardDollars(dollarReward));
        }
        // Started for any positive dollar total regardless of AppConfig.showDollar. A null
        // drawable only clears frameIcon's background, and the start call is skipped.
        if (dollar>0) {
            AnimationDrawable frameAnimation = ViewAnimHelper.createFrameAnimation(activity);
            frameIcon.setBackgroundDrawable(frameAnimation);
            if (frameAnimation != null && !frameAnimation.isRunning()) {
                frameAnimation.start();
            }
        }
    }

    private void showCloseLayout() {
        closeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sends 0 as the first argument and the token amount as the second, the reverse of
     * awardDollars, then redraws the top token text from userDetail.
     */
    private void awardTokens(double token) {
        UserApi.postBalanceChange(0, token);
        if (userDetail != null) {
            topTokenText.setText(FormatUtils.formatGrouped(userDetail.getBalance()));
        }
    }

    private void awardDollars(double dollar) {
        UserApi.postBalanceChange(dollar, 0);
        if (userDetail != null) {
            topDollarText.setText(FormatUtils.formatGrouped(userDetail.getDollarBalance()));
        }
    }

    /**
     * Ties the top dollar counter's visibility to AppConfig.showDollar, the same flag that gates
     * the dollar coin flight.
     */
    private void showDollarViews() {
        if (AppConfig.showDollar) {
            topDollarIcon.setVisibility(View.VISIBLE);
            topDollarText.setVisibility(View.VISIBLE);
        } else {
            topDollarIcon.setVisibility(View.GONE);
            topDollarText.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces whatever bindView put in okText, including the double-up label, so it must be
     * called after bindView to take effect.
     */
    public void setOkText(String ok) {
        okText.setText(ok);
    }

    public void setOkClickListener(View.OnClickListener okClickListener) {
        // Attaches the listener to the okLayout container rather than okText, and okLayout must
        // already be bound by bindView.
        okLayout.setOnClickListener(okClickListener);
    }

    public void setCloseClickListener(View.OnClickListener closeClickListener) {
        closeIcon.setOnClickListener(closeClickListener);
    }

    public void setLoading(boolean loading) {
        if (loadingBar != null) {
            if (loading) {
                loadingBar.setVisibility(View.GONE);
            } else {
                loadingBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
