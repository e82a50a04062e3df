/*
 * Hosts two tabbed pages, a tokens fragment and a dollars fragment, in a ViewPager bound to a
 * custom tab layout, and connects the Tapjoy SDK for the logged-in user. Tapjoy.connect runs in
 * initViews before the pages are built, and onStart and onStop report the activity's visibility to
 * Tapjoy.
 */
package com.wellevik.android.module.invitation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.garmerel.baselib.util.LogUtils;
import com.garmerel.baselib.ui.BaseActivity;
import com.garmerel.common.pager.FragmentListAdapter;
import com.garmerel.widget.CustomDailyRewardTabLayout;
import com.tapjoy.TJConnectListener;
import com.tapjoy.Tapjoy;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * desc：邀请好友页
 */
public class InviteFriendsActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabLayout)
    CustomDailyRewardTabLayout tabLayout;

    List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.invite_friends_activity;
    }

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        title = getString(R.string.Invitation);
    }

    @Override
    protected void initViews() {
        initTapjoy();
        initData();
    }

    private void initTapjoy() {
        Hashtable<String, Object> connectFlags = new Hashtable<>();
        connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "false");
        // Connect options: SDK logging off and the current user's id passed as the Tapjoy user id.
        connectFlags.put("TJC_OPTION_USER_ID", MyApplication.getUserInfo().getUserId());

        // The connect result is only logged; a failure does not stop the page setup that follows.
        Tapjoy.connect(getApplicationContext(), "YOUR_TAPJOY_SDK_KEY", connectFlags, new TJConnectListener() {

            // Called when Tapjoy.connect succeeds
            @Override
            public void onConnectSuccess() {
                LogUtils.info("Tapjoy connect call success");
            }

            // Called when Tapjoy.connect fails
            @Override
            public void onConnectFailure() {
                LogUtils.info("Tapjoy connect call failed");
            }
        });
    }

    @Override
    protected void initData() {
        // Tabs are added before the adapter is set, and the fragment order must match the tab
        // order: tokens, then dollars.
        initTabs();
        initViewPager();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Tapjoy.onActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Tapjoy.onActivityStop(this);
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        fragments.add(RewardTokensFragment.newInstance());
        fragments.add(DollarsFragment.newInstance());
        // Uses the support fragment manager; each list index matches its tab index.
        FragmentListAdapter mAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(mAdapter);
    }

    private void initTabs() {
        tabLayout.addTab(getString(R.string.invitation_tokens));
        tabLayout.addTab(getString(R.string.invitation_dollars));
        tabLayout.bindViewPager(viewpager);
        // Opens on the tokens tab.
        tabLayout.setCurrentTab(0);
    }



    public static void start(Context context) {
        Intent intent = new Intent(context, InviteFriendsActivity.class);
        // Without an Activity there is no task to join, so a new one is requested.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
