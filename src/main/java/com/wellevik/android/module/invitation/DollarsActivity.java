/*
 * Screen that shows DollarsFragment inside the container of the shared invitation layout, under
 * its own title string.
 */
package com.wellevik.android.module.invitation;

import android.content.Context;
import android.content.Intent;

import com.wellevik.android.R;
import com.garmerel.baselib.ui.BaseActivity;

/**
 * desc：邀请任务赚美元页
 */
public class DollarsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.invitation_fragment_activity;
    }

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        title = getString(R.string.invitation_dollars);
    }

    @Override
    protected void initViews() {
        // replace swaps out any fragment already in the container, for example one restored by the
        // FragmentManager, so only one is shown.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, DollarsFragment.newInstance())
                .commit();
    }

    @Override
    protected void initData() {
    }

    /**
     * Expects an Activity context, because the intent carries no FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, DollarsActivity.class));
    }
}
