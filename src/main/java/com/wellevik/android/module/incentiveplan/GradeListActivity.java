/*
 * Hosts two pages, grades and rules, in a ViewPager with a matching tab strip, and opens on the
 * page the caller chose. start puts the requested index in the "type" extra, and initBeforeCreate
 * reads it back, using 0 when the extra is absent. initViews then builds the tabs and then the
 * pager, and selects that same index in both.
 */
package com.wellevik.android.module.incentiveplan;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.wellevik.android.R;
import com.garmerel.baselib.ui.BaseActivity;
import com.garmerel.common.pager.FragmentListAdapter;
import com.garmerel.widget.CustomDailyRewardTabLayout;

import java.util.ArrayList;
import java.util.List;

public class GradeListActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    CustomDailyRewardTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * This is the index of the page and tab to open on: 0 for grades and 1 for rules, following
     * the order in which the pages are added.
     */
    int type;

    @Override
    protected int getLayoutId() {
        return R.layout.grade_list_activity;
    }

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        title = getString(R.string.daily_reward);
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initViews() {
        setupTabLayout();
        setupViewPager();
    }

    private void setupViewPager() {
        List<Fragment> pages = new ArrayList<>();
        pages.add(GradeFragment.newInstance());
        pages.add(RulesFragment.newInstance());
        FragmentListAdapter mAdapter = new FragmentListAdapter(getSupportFragmentManager(), pages);
        viewpager.setAdapter(mAdapter);
        viewpager.setCurrentItem(type);
    }

    private void setupTabLayout() {
        // The tab titles must stay in the same order as the pages added in setupViewPager, because
        // tab indexes and pager positions are used interchangeably.
        tabLayout.addTab("Grade");
        tabLayout.addTab("Rules");
        tabLayout.bindViewPager(viewpager);
        tabLayout.setOnTabSelectedListener((index, view) -> onTabSelected(index, view));
        tabLayout.setCurrentTab(type);
    }


    private void onTabSelected(int index, View view) {
        viewpager.setCurrentItem(index);
    }

    /**
     * Opens the grade list with the tab given by {@code type} selected.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, GradeListActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {

    }
}
