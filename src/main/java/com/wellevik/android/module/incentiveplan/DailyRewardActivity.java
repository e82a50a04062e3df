/*
 * Shows the daily reward screen as three tabbed pages (schedule, daily, total) in a view pager,
 * with a countdown in the header. The tab layout's labels and the pager's fragments are created in
 * matching order, so tab i always selects fragment i. initViews runs the setup in a fixed order,
 * starts the countdown from the app config's daily rank reward update time, and makes the date
 * header open the grade list.
 */
package com.wellevik.android.module.incentiveplan;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.wellevik.android.R;
import com.wellevik.android.config.AppConfig;
import com.garmerel.baselib.ui.BaseActivity;
import com.garmerel.common.pager.FragmentListAdapter;
import com.garmerel.widget.CustomChronometer;
import com.garmerel.widget.CustomDailyRewardTabLayout;
import com.garmerel.widget.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

public class DailyRewardActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    CustomDailyRewardTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    CustomFontTextView tvTitle;
    @BindView(R.id.tv_date)
    CustomChronometer timer;
    @BindView(R.id.rl_date_title)
    RelativeLayout rl_date_title;

    /**
     * Pages in pager order. The index of each fragment must line up with the tab added at the same
     * position in setupTabs.
     */
    List<Fragment> fragments;


    @Override
    protected int getLayoutId() {
        return R.layout.daily_reward_activity;
    }

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        // The inherited title field is assigned here, before the views exist, so the base activity
        // has it when it builds the screen.
        title = getString(R.string.daily_reward);
    }

    @Override
    protected void initViews() {
        // Tabs are added and bound to the pager first. The adapter is set on the same pager right
        // after, and the countdown starts last.
        setupTabs();
        setupViewPager();
        startTimer();
        rl_date_title.setOnClickListener(this::openGradeList);
    }

    private void openGradeList(View view) {
        GradeListActivity.start(this, 1);
    }

    private void startTimer() {
        // The listener is registered before the countdown starts, so completion is always reported
        // to onTimerComplete. That method's body is empty, so reaching zero changes nothing on
        // screen.
        timer.setOnTimeCompleteListener(DailyRewardActivity::onTimerComplete);
        timer.startCountdown(AppConfig.getConfig().getDayRankRewardUpdateTime() );
    }

    private static void onTimerComplete() {

    }

    @Override
    protected void initData() {

    }

    private void setupViewPager() {
        fragments = new ArrayList<>();
        fragments.add(ScheduleFragment.newInstance());
        fragments.add(DailyRewardFragment.newInstance());
        fragments.add(TotalFragment.newInstance());
        // The adapter takes the support fragment manager and the list built above, so page order
        // is exactly the order of the add calls.
        FragmentListAdapter mAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mAdapter);
    }

    private void setupTabs() {
        tabLayout.addTab(getString(R.string.schedule));
        tabLayout.addTab(getString(R.string.daily));
        tabLayout.addTab(getString(R.string.total));
        tabLayout.bindViewPager(viewPager);
        // Opens on index 0, the schedule page.
        tabLayout.setCurrentTab(0);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, DailyRewardActivity.class));
    }
}
