/*
 * A LinearLayout that treats every child it receives, such as children declared in XML, as a tab,
 * in the order they are added. setCurrentTab runs a tab's own click listener, and setTextColor
 * recolors each tab that has a title view.
 */
package com.garmerel.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cashgo.android.R;

import java.util.ArrayList;
import java.util.List;

public class CustomInvitationTabLayout extends LinearLayout {
    private List<View> tabViews = new ArrayList<>();
    private OnTabSelectedListener tabListener;
    TextView titleView;

    public CustomInvitationTabLayout(Context context) {
        super(context);
    }

    public CustomInvitationTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomInvitationTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called for each child added, including during inflation, so an index in tabViews matches the
     * order in which children were added.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        tabViews.add(child);
    }

    /**
     * callOnClick does nothing if the child has no click listener. A position outside the list
     * throws IndexOutOfBoundsException.
     */
    public void setCurrentTab(int position) {
        tabViews.get(position).callOnClick();
    }

    public void setTextColor(int color){
        for (View tab : tabViews) {
            TextView title = tab.findViewById(R.id.tab_title);
            // Children without a tab_title view are skipped.
            if (title != null)
                title.setTextColor(color);
        }
    }

    public interface OnTabSelectedListener {

    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabListener = listener;
    }
}
