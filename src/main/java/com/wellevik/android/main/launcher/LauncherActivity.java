/*
 * Runs an onboarding pager of four fixed pages, each an image with a summary, plus a dot indicator
 * and a button that advances or, on the last page, closes. onPageSelected keeps currentPage, the
 * dot selection and the button text in step, and the button handler reads currentPage. initPages
 * must run before initDots and the adapter, since both size themselves from pages. The showBack
 * extra controls whether the back arrow and its text appear.
 */
package com.wellevik.android.main.launcher;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.wellevik.android.R;
import com.garmerel.baselib.ui.BaseActivity;
import com.garmerel.baselib.util.ScreenUtils;
import com.garmerel.image.ImageLoader;

import java.util.ArrayList;

public class LauncherActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.toolbar_back)
    ImageView back;
    @BindView(R.id.ok)
    TextView ok;
    /**
     * One dot per page, indexed by page position; only the dot of the current page is selected.
     */
    private ImageView[] mDots;
    private ArrayList<View> pages;
    /**
     * Starts at 0 and changes only in onPageSelected.
     */
    private int currentPage;

    @Override
    protected int getLayoutId() {
        return R.layout.launcher_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        ViewPager viewPager = findViewById(R.id.viewpager);

        initPages();
        initDots();
        viewPager.setAdapter(new LauncherPagerAdapter(pages));
        viewPager.setOnPageChangeListener(this);

        if (getIntent().getBooleanExtra("showBack", false)) {
            back.setVisibility(View.VISIBLE);
        } else {
            back.setVisibility(View.GONE);
        }
        // The back text copies the arrow's visibility so both appear or hide together.
        findViewById(R.id.toolbar_back_text).setVisibility(back.getVisibility());

        ok.setOnClickListener(v -> onOkClicked(viewPager, v));
    }

    private void onOkClicked(ViewPager viewPager, View v) {
        // With 4 pages the last index is 3: on page 3 the screen finishes, while on page 1
        // setCurrentItem(2) moves on and onPageSelected updates currentPage.
        if (currentPage == pages.size() - 1) {
            finish();
        } else {
            viewPager.setCurrentItem(currentPage + 1);
        }
    }


    private void initPages() {
        pages = new ArrayList<>();

        // One LayoutParams instance is shared by all four pages.
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        // Inflated without a parent; the adapter attaches each page when the pager asks for it.
        View page1 = LayoutInflater.from(this).inflate(R.layout.launcher_view, null);
        page1.setLayoutParams(params);
        TextView summary1 = page1.findViewById(R.id.summary);
        summary1.setText(getString(R.string.launcher_redeem));
        ImageView pic1 = page1.findViewById(R.id.pic);
        ImageLoader.loadResourceImage(this, pic1, R.drawable.launcher_redeem);

        pages.add(page1);

        View page2 = LayoutInflater.from(this).inflate(R.layout.launcher_view, null);
        TextView summary2 = page2.findViewById(R.id.summary);
        summary2.setText(getString(R.string.launcher_invite));
        ImageView pic2 = page2.findViewById(R.id.pic);
        ImageLoader.loadResourceImage(this, pic2, R.drawable.launcher_invite);

        page2.setLayoutParams(params);
        pages.add(page2);

        View page3 = LayoutInflater.from(this).inflate(R.layout.launcher_view, null);
        TextView summary3 = page3.findViewById(R.id.summary);
        summary3.setText(getString(R.string.launcher_ranking));
        ImageView pic3 = page3.findViewById(R.id.pic);
        ImageLoader.loadResourceImage(this, pic3, R.drawable.launcher_ranking);

        page3.setLayoutParams(params);
        pages.add(page3);

        View page4 = LayoutInflater.from(this).inflate(R.layout.launcher_view, null);
        TextView summary4 = page4.findViewById(R.id.summary);
        summary4.setText(getString(R.string.launcher_free_token));
        ImageView pic4 = page4.findViewById(R.id.pic);
        ImageLoader.loadResourceImage(this, pic4, R.drawable.launcher_free_token);

        page4.setLayoutParams(params);
        pages.add(page4);

    }

    private void initDots() {
        LinearLayout linearLayout = findViewById(R.id.dot_Layout);

        // Each dot is 8dp square with 2dp side margins, so neighbouring dots sit 12dp apart centre
        // to centre.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (int) ScreenUtils.dpToPx(8), (int) ScreenUtils.dpToPx(8));
        params.setMargins((int) ScreenUtils.dpToPx(2), 0, (int) ScreenUtils.dpToPx(2), 0);
        mDots = new ImageView[pages.size()];
        for (int i = 0; i < pages.size(); i++) {
            ImageView view = new ImageView(this);
            view.setLayoutParams(params);
            view.setImageResource(R.drawable.common_dot_selector);
            // Only the first dot starts selected, matching the pager's starting page 0.
            if (i == 0) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
            mDots[i] = view;
            linearLayout.addView(view);
        }
    }


    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < mDots.length; i++) {
            if (position == i) {
                mDots[i].setSelected(true);
            } else {
                mDots[i].setSelected(false);
            }
        }

        // The last page's button reads ready_to_play; every other page reads continue_.
        if (position == pages.size() - 1) {
            ok.setText(getString(R.string.ready_to_play));
        } else {
            ok.setText(getString(R.string.continue_));
        }
        currentPage = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves views built up front: instantiateItem adds the stored view and returns it as its own
     * key, so isViewFromObject is an identity check, and destroyItem only detaches it, so
     * revisiting a page re-adds the same view.
     */
    public class LauncherPagerAdapter extends PagerAdapter {

        private ArrayList<View> pages;

        private LauncherPagerAdapter(ArrayList<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Opens the onboarding screen; showBack decides whether the back arrow and its text are
     * visible.
     */
    public static void start(Context context, boolean showBack) {
        context.startActivity(new Intent(context, LauncherActivity.class).putExtra("showBack", showBack));
    }

}
