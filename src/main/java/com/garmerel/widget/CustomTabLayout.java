/*
 * Treats every child added to this layout as a tab and records it in order, so a tab can be chosen
 * by index. setCurrentTab simulates a click on that child, which runs the child's click listener.
 * A listener can be stored through setOnTabSelectedListener.
 */
package com.garmerel.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CustomTabLayout extends LinearLayout {
    private OnTabSelectedListener tabSelectedListener;
    private List<View> tabs = new ArrayList<>();

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        tabs.add(child);
    }

    /**
     * callOnClick does nothing when the child has no OnClickListener. An index outside the
     * recorded children throws IndexOutOfBoundsException from the list.
     */
    public void setCurrentTab(int position) {
        tabs.get(position).callOnClick();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    public interface OnTabSelectedListener {
    }
}
