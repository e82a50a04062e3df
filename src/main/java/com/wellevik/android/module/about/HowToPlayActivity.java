/*
 * Shows the how-to-play screen. The title is set before creation, the layout comes from
 * getLayoutId, and click chooses an action from the tapped view's id.
 */
package com.wellevik.android.module.about;

import android.view.View;

import butterknife.OnClick;

import com.wellevik.android.R;
import com.wellevik.android.main.launcher.LauncherActivity;
import com.garmerel.baselib.util.ToastUtils;
import com.garmerel.baselib.ui.BaseActivity;

public class HowToPlayActivity extends BaseActivity {


    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        title = getString(R.string.How_to_Play);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.how_to_play_activity;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.for_free, R.id.rewards,R.id.scratch_cards})
    public void click(View view){
        // The scratch_cards item opens LauncherActivity with the flag true, while for_free and
        // rewards only show a toast; any other id matches no case and does nothing.
        switch (view.getId()){
            case R.id.scratch_cards:
                LauncherActivity.start(this,true);
                break;
            case R.id.for_free:
                ToastUtils.showToast("Stay tuned...");
                break;
            case R.id.rewards:
                ToastUtils.showToast("Stay tuned...");
                break;
        }
    }
}
