/*
 * Screen that places RewardTokensFragment in the container of the shared invitation layout, titled
 * with the tokens string.
 */
package com.wellevik.android.module.invitation;

import android.content.Context;
import android.content.Intent;

import com.wellevik.android.R;
import com.garmerel.baselib.ui.BaseActivity;

/**
 * desc：邀请排行榜 / 我的邀请页
 */
public class MyInvitationOrRankingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.invitation_fragment_activity;
    }

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        title = getString(R.string.invitation_tokens);
    }

    @Override
    protected void initViews() {
        // replace leaves exactly one fragment in the container, even if one was already attached.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, RewardTokensFragment.newInstance())
                .commit();
    }

    @Override
    protected void initData() {
    }

    /**
     * Starts the screen with a plain explicit Intent and no extras; it needs an Activity context
     * because no new-task flag is set.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyInvitationOrRankingActivity.class));
    }
}
