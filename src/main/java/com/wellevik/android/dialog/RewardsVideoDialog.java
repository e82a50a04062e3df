/*
 * Shows the result of a rewarded video: the award earned, the user's dollar and token balances at
 * the top, and a coin-flight animation from the award icon to the top token icon. bindView finds
 * the views, fills in the starting balances from the UserDetail given to the constructor, and
 * starts the animation. The animation's callback, refreshBalances, raises the shown token total by
 * the award and posts the change. A global config flag shows or hides the dollar row, and
 * setOkClickListener depends on bindView having run first.
 */
package com.wellevik.android.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellevik.android.R;
import com.wellevik.android.account.UserApi;
import com.wellevik.android.config.AppConfig;
import com.wellevik.android.model.account.UserDetail;
import com.wellevik.android.model.ads.VideoRewards;
import com.garmerel.common.dialog.base.LayoutDialog;
import com.garmerel.common.dialog.base.BaseDialog;
import com.garmerel.file.FormatUtils;
import com.garmerel.file.ViewAnimHelper;
import com.garmerel.widget.CustomProgressWithIndicator;

/**
 * 视频奖励弹窗
 */
public class RewardsVideoDialog extends BaseDialog {

    private ViewGroup tokenRewardsLayout;
    private TextView tokenView;
    private ViewGroup tokenUseLayout;
    private ViewGroup okLayout;
    private TextView okButton;
    private ViewGroup progressLayout;
    private CustomProgressWithIndicator progressBar;
    /**
     * Must be non-null, because bindView and refreshBalances call getAward on it without a check.
     */
    private VideoRewards videoRewards;
    
    // 动画相关的视图
    private RelativeLayout rootLayout;
    private ImageView topTokenIcon;
    private TextView topTokenText;
    private ImageView topDollarIcon;
    private TextView topDollarText;
    private ImageView tokenIcon;
    
    /**
     * May be null; then the top balances keep their layout text and no balance change is posted.
     */
    private UserDetail userDetail;

    @Override
    protected void init() {
        super.init();
        hasWidthMargin = true;
        fullHeight = true;
    }

    public RewardsVideoDialog(Activity activity, UserDetail userDetail, VideoRewards videoRewards) {
        super(activity);
        this.userDetail = userDetail;
        this.videoRewards = videoRewards;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_rewards_video_anim;
    }

    @Override
    protected void bindView(LayoutDialog rootView) {
        tokenRewardsLayout = rootView.findViewById(R.id.tokenRewardsLayout);
        tokenView = rootView.findViewById(R.id.token);
        tokenUseLayout = rootView.findViewById(R.id.tokenUseLayout);
        okLayout = rootView.findViewById(R.id.okLayout);
        okButton = rootView.findViewById(R.id.dialog_ok);
        progressLayout = rootView.findViewById(R.id.progressLayout);
        progressBar = rootView.findViewById(R.id.progress);

        tokenView.setText(FormatUtils.formatGrouped(videoRewards.getAward()));

        progressLayout.setVisibility(View.GONE);
        // progressLayout was just set to GONE, so these bar values stay out of sight here.
        progressBar.setProgress(10, 30);
        
        // 初始化动画相关的视图
        rootLayout = rootView.findViewById(R.id.rootView);
        topTokenIcon = rootView.findViewById(R.id.top_token_iv);
        topTokenText = rootView.findViewById(R.id.top_token_tv);
        topDollarIcon = rootView.findViewById(R.id.top_dollar_iv);
        topDollarText = rootView.findViewById(R.id.top_dollar_tv);
        tokenIcon = rootView.findViewById(R.id.token_iv);
        
        // 设置初始的余额显示
        if (userDetail != null) {
            topDollarText.setText(FormatUtils.formatGrouped(userDetail.getDollarBalance()));
            topTokenText.setText(FormatUtils.formatGrouped(userDetail.getBalance()));
        }

        // 根据 dollarEnabled 控制 Dollar 的显示/隐藏
        updateDollarVisibility();

        // With a delay of 0 the flight starts at once, and refreshBalances is passed as the
        // callback, so the top token total changes when the helper calls it rather than during
        // binding.
        ViewAnimHelper.startCoinFlightDelayed(
                activity, 0,
                rootLayout, tokenIcon, topTokenIcon,
                () -> refreshBalances()
        );
    }
    
    /**
     * 刷新顶部的余额显示
     */
    private void refreshBalances() {
        if (userDetail != null) {
            topDollarText.setText(FormatUtils.formatGrouped(userDetail.getDollarBalance()));
            // The total is computed only for display and userDetail is not changed; for example, a
            // balance of 1200 and an award of 50 show the grouped form of 1250.
            topTokenText.setText(FormatUtils.formatGrouped(userDetail.getBalance() + videoRewards.getAward()));
            // Posts a dollar change of 0 and a token change equal to the award; this is skipped
            // when userDetail is null.
            UserApi.postBalanceChange(0d, videoRewards.getAward());
        }
    }
    
    /**
     * 更新 Dollar 的显示/隐藏状态
     */
    private void updateDollarVisibility() {
        // The static flag is read only here, once during bindView, so changing it later does not
        // toggle these views again.
        if (AppConfig.dollarEnabled) {
            topDollarIcon.setVisibility(View.VISIBLE);
            topDollarText.setVisibility(View.VISIBLE);
        } else {
            topDollarIcon.setVisibility(View.GONE);
            topDollarText.setVisibility(View.GONE);
        }
    }

    /**
     * okLayout is assigned in bindView, so call this only after the views are bound.
     */
    public void setOkClickListener(View.OnClickListener listener) {
        okLayout.setOnClickListener(listener);
    }
}
