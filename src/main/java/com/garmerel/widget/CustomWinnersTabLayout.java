/*
 * Shows a row of equal-width tabs that keeps at most one tab selected and reports each selection
 * to a listener. Each tab stores its index as a tag, and that index is later passed to the
 * listener. Selecting a tab from code or from a ViewPager page change works by simulating a click,
 * so both take the same path as a user tap. bindViewPager links the tabs and the ViewPager in both
 * directions.
 */
package com.garmerel.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cashgo.android.R;

import java.util.ArrayList;
import java.util.List;

public class CustomWinnersTabLayout extends LinearLayout {
    private OnTabSelectedListener tabSelectedListener;
    private List<View> tabs = new ArrayList<>();
    private View selectedTab;

    public CustomWinnersTabLayout(Context context) {
        super(context);

    }

    public CustomWinnersTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWinnersTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addTab(String text) {
        final View view = View.inflate(getContext(), R.layout.custom_tab_winners_layout_item, null);
        // The tag is the tab count before this tab is added, so the tabs get indexes 0, 1, 2 in
        // the order they were added.
        view.setTag(tabs.size());
        view.setOnClickListener(v -> onTabClick(view, v));
        TextView tabTitle = view.findViewById(R.id.tab_title);
        tabTitle.setText(text);
        // A width of 0 with weight 1 splits the row equally, so three tabs each take a third of
        // it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        addView(view, params);
        tabs.add(view);
    }

    private void onTabClick(View tab, View view) {
        // Clears the previous tab's selected state so that only one tab shows as selected.
        if (selectedTab != null) {
            selectedTab.setSelected(false);
        }
        tab.setSelected(true);
        int position = (int) tab.getTag();
        if (tabSelectedListener != null) {
            tabSelectedListener.onTabSelected(position, tab);
        }
        // This assignment comes after the callback, so during the callback selectedTab still holds
        // the previous tab.
        selectedTab = tab;
    }

    public void setCurrentTab(int position) {
        // position must be between 0 and tabs.size() - 1, or List.get throws.
        tabs.get(position).callOnClick();
    }

    private static void selectTab(ViewPager viewPager, int position, View view) {
        viewPager.setCurrentItem(position);
    }

    public void bindViewPager(ViewPager viewPager) {
        // Replaces any listener set earlier.
        setOnTabSelectedListener((position, view) -> selectTab(viewPager, position, view));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Assumes page indexes match tab indexes, so a pager with more pages than tabs
                // makes this call throw.
                tabs.get(position).callOnClick();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setOnTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, View view);
    }
}
