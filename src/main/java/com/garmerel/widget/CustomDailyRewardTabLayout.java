/*
 * Builds a row of equal-width tabs inflated from one item layout and tags each tab with its index.
 * A click, whether a tap or a call to setCurrentTab, deselects the previous tab, selects the
 * clicked one and passes its index to the listener. bindViewPager joins the row to a ViewPager in
 * both directions: the listener moves the pager, and the pager's page-selected callback clicks the
 * matching tab.
 */
package com.garmerel.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cashgo.android.R;

import java.util.ArrayList;
import java.util.List;

public class CustomDailyRewardTabLayout extends LinearLayout {
    private List<View> tabViews = new ArrayList<>();
    private OnTabSelectedListener tabListener;

    private View selectedTab;
    /**
     * Holds the title view of the most recently added tab.
     */
    TextView titleView;

    public CustomDailyRewardTabLayout(Context context) {
        super(context);
    }

    public CustomDailyRewardTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDailyRewardTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The tag is the list size before adding, so the first tab gets 0 and the second gets 1. Zero
     * width with weight 1 splits the row evenly. Inflating with no parent leaves the item without
     * layout params, so they are supplied when it is added.
     */
    public void addTab(String title) {
        View view = inflate(getContext(), R.layout.custom_tab_dalyreward_layout_item, null);
        view.setTag(tabViews.size());
        view.setOnClickListener(v -> onTabClicked(view, v));
        titleView = view.findViewById(R.id.tab_title);
        titleView.setText(title);
        addView(view, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tabViews.add(view);
    }
    /**
     * Clicking the tab that is already selected deselects and reselects it, and still calls the
     * listener with its position.
     */
    private void onTabClicked(View button, View clickedView) {
        if (selectedTab != null)
            selectedTab.setSelected(false);
        button.setSelected(true);
        int position = (int) button.getTag();
        if (tabListener != null)
            tabListener.onTabSelected(position, button);
        selectedTab = button;
    }

    /**
     * Goes through the tab's click listener, so selection and the listener run just as on a tap. A
     * position outside the added tabs throws IndexOutOfBoundsException.
     */
    public void setCurrentTab(int position) {
        tabViews.get(position).callOnClick();
    }

    private static void selectPage(ViewPager pager, int position, View view) {
        pager.setCurrentItem(position);
    }

    public void bindViewPager(ViewPager pager) {
        // Replaces any listener set earlier, so a tab click now moves the pager to that index.
        setOnTabSelectedListener((position, tabView) -> selectPage(pager, position, tabView));

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A page change, by swiping or otherwise, clicks the matching tab so the row
                // follows the pager.
                tabViews.get(position).callOnClick();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Affects only the tabs added so far; tabs added later keep the color from their layout.
     */
    public void setTextColor(int color){
        for (View tab : tabViews)
            ((TextView) tab.findViewById(R.id.tab_title)).setTextColor(color);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, View tabView);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabListener = listener;
    }
}
