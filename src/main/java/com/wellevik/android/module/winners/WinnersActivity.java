/*
 * Hosts the rewards and cash winner lists as two pages of a ViewPager that a custom tab bar
 * switches between. initBeforeCreate sets the title. initViews adds the tabs and binds them to the
 * pager, builds the pager's fragment adapter and then calls OfferWallHelper.launchOfferWall.
 */
package com.wellevik.android.module.winners;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.wellevik.android.R;
import com.garmerel.baselib.ui.BaseActivity;
import com.garmerel.common.pager.FragmentListAdapter;
import com.garmerel.widget.CustomWinnersTabLayout;

import java.util.ArrayList;
import java.util.List;

public class WinnersActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    CustomWinnersTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        // The inherited title is set after the base defaults are applied.
        title = getString(R.string.recent_winners);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.winners_activity;
    }


    @Override
    protected void initViews() {
        setupTabs();
        setupViewPager();
        com.garmerel.file.OfferWallHelper.launchOfferWall(this, "", "");
    }


    private void setupViewPager() {
        fragments = new ArrayList<>();
        // Fragment order fixes page order and must match the tab order in setupTabs: page 0 is
        // rewards and page 1 is cash.
        fragments.add(RewardsFragment.newInstance());
        fragments.add(CashFragment.newInstance());
        FragmentListAdapter pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
    }

    private void setupTabs() {
        tabLayout.addTab("Rewards");
        tabLayout.addTab("Cash");
        tabLayout.bindViewPager(viewpager);
        // The activity opens on tab 0, which is the rewards page.
        tabLayout.setCurrentTab(0);
    }

    @Override
    protected void initData() {
    }
}
