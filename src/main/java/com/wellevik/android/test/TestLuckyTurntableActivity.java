/*
 * Test screen that spins a LuckyTurntableLayout to a new position on each button click.
 */
package com.wellevik.android.test;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellevik.android.R;
import com.garmerel.baselib.ui.BaseActivity;
import com.garmerel.baselib.util.LogUtils;
import com.garmerel.widget.LuckyTurntableLayout;

public class TestLuckyTurntableActivity extends BaseActivity {
    @BindView(R.id.luckpan_layout)
    LuckyTurntableLayout turntableLayout;

    /**
     * Target position, 0 until the first click.
     */
    int position = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.test_turntable_activity;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn)
    public void clickBtn(){
        // Steps by two and wraps past 9, so clicks give 2, 4, 6, 8, then 10 becomes 0; odd
        // positions are never reached.
        position+=2;
        if(position>9){
            position = 0;
        }
        turntableLayout.startRotate(position,200);
        LogUtils.debug("pos = "+position);
    }
}
