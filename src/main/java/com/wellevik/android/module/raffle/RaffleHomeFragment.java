/*
 * Hosts the raffle screen: a banner carousel on top and, below it, two tabs paged by viewpagerF
 * for the raffle list and the user's raffles. initViews requests banners, builds the tabs and the
 * banner pager, then starts a handler that advances the banner every three seconds until
 * onDestroyView clears it. Loaded banners fill the pager adapter and a row of indicator dots that
 * tracks the selected page. Each tab change is posted on EventBus as a CountEvent holding the tab
 * position plus one, and RaffleFragment reloads on it.
 */
package com.wellevik.android.module.raffle;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.wellevik.android.R;
import com.wellevik.android.api.RaffleApi;
import com.wellevik.android.events.CountEvent;
import com.wellevik.android.main.launcher.BannerPagerAdapter;
import com.wellevik.android.model.system.Banner;
import com.wellevik.android.model.system.BannerList;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.ui.BaseFragment;
import com.garmerel.baselib.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RaffleHomeFragment extends BaseFragment {
    @BindView(R.id.bannerLayout)
    RelativeLayout banner;
    @BindView(R.id.viewpager)
    ViewPager bannerViewPager;
    @BindView(R.id.dot_Layout)
    LinearLayout dotLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpagerF)
    ViewPager viewpagerF;

    @Override
    public void initData() {
        // The banner request is the only fetch this screen makes itself; loadData stays empty.
        loadBanners();
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void initViews(View view) {
        // initData starts the banner request before setupBanner creates the adapter, so
        // onBannersLoaded drops a result that arrives while bannerAdapter is still null.
        initData();
        setupTabs();
        setupBanner();
        // The first auto-scroll step fires after 3000 ms; each handled message schedules the next.
        autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
    }

    private void setupBanner() {
        bannerAdapter = new BannerPagerAdapter();
        bannerViewPager.setAdapter(bannerAdapter);
        // Start in the middle so the banner can be scrolled endlessly in both directions
        bannerViewPager.setCurrentItem(1073741823);
        bannerViewPager.setClipChildren(false);
        // Keeps up to five pages on each side alive and lets them draw outside the pager bounds.
        bannerViewPager.setOffscreenPageLimit(5);
        bannerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The dots array is null until banners have been loaded.
                if (dots == null) return;
                for (int i = 0; i < dots.length; i++) {
                    // The page index wraps onto the dot count; with three banners the starting
                    // page 1073741823 leaves remainder 0, so the first dot lights up.
                    if (i == (position % dots.length)) {
                        dots[i].setSelected(true);
                    } else {
                        dots[i].setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void setupTabs() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(RaffleFragment.newInstance());
        fragments.add(MyRaffleFragment.newInstance());
        // The child fragment manager ties the tab fragments to this fragment.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        viewpagerF.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewpagerF);
        viewpagerF.setCurrentItem(0);
        viewpagerF.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Posts position plus one: the raffle tab sends 1 and the my-raffles tab sends 2.
                EventBus.getDefault().post(new CountEvent(position+1));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void loadBanners() {
        ParamsBuilder builder = new ParamsBuilder();
        addDisposable(ServiceFactory.create(RaffleApi.class).bannerList(builder.build()).compose(RxTransformers.transformer()).subscribe(this::onBannersLoaded, this::onError));
    }

    private List<Banner> banners;
    private ImageView[] dots;

    private void onBannersLoaded(BannerList bannersList) throws Exception {
        if (bannerAdapter == null) return;
        banners = bannersList.getBanners();
        // A missing or empty list hides the whole banner area and leaves the dots untouched.
        if (banners == null || banners.size() <= 0) {
            banner.setVisibility(View.GONE);
            return;
        }
        bannerAdapter.setBanners(getActivity(), banners);
        updateDots(banners);
        banner.setVisibility(View.VISIBLE);
        // Keeps a 375:100 width-to-height ratio; a 1080 px wide screen gives 1080 * 100 / 375 =
        // 288 px.
        banner.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth() * 1.0f * 100 / 375);
    }

    private void updateDots(List<Banner> banners) {
        // Old dots are removed first, so a repeated load does not add a second row.
        dotLayout.removeAllViews();
        int size = (int) ScreenUtils.dpToPx(4);
        int margin = (int) ScreenUtils.dpToPx(2);
        // One params object, a 4 dp square with 2 dp side margins, is shared by every dot.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(margin, 0, margin, 0);
        dots = new ImageView[banners.size()];
        for (int i = 0; i < banners.size(); i++) {
            ImageView view = new ImageView(getActivity());
            view.setLayoutParams(params);
            view.setImageResource(R.drawable.common_dot_selector);
            // The first dot starts selected; later changes come from onPageSelected.
            if (i == 0) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
            dots[i] = view;
            dotLayout.addView(view);
        }

    }

    BannerPagerAdapter bannerAdapter;

    @SuppressLint("HandlerLeak")
    private android.os.Handler autoScrollHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message message) {
            bannerViewPager.setCurrentItem(bannerViewPager.getCurrentItem() + 1);
            autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
        }
    };


    class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager manager, List<Fragment> fragments) {
            super(manager);
            // Titles are fixed at two and getCount uses their length, so the fragments list needs
            // at least two entries.
            titles[0] = getString(R.string.raffle_tab);
            titles[1] = getString(R.string.my_raffle_tab);
            this.fragments = fragments;
        }

        String[] titles = new String[2];
        List<Fragment> fragments;

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.raffle_activity;
    }

    @Override
    public void onDestroyView() {
        // Ends the auto-scroll loop before the views go away, so handleMessage no longer touches
        // the pager.
        autoScrollHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }


}
