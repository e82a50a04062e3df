/*
 * Changes how long a ViewPager takes to animate page changes by using reflection to swap its
 * private scroller for one whose scrolls always last a set time.
 */
package com.garmerel.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class ViewPagerUtils {

    // Ignores the requested duration and always scrolls with its own
    private static class FixedDurationScroller extends Scroller {
        private int duration;

        public FixedDurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
            // 1500 ms is only the starting value; setScrollDuration replaces it right after
            // installing the scroller.
            this.duration = 1500;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int requestedDuration) {
            // requestedDuration is dropped, so every page change animates for the same time.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }

    public static void setScrollDuration(ViewPager viewPager, int duration) {
        try {
            // The field is looked up by its private name; if it is absent or inaccessible, the
            // exception is printed and the pager keeps its own scroller and interpolator.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            FixedDurationScroller fixedDurationScroller = new FixedDurationScroller(viewPager.getContext(), new AccelerateInterpolator());
            scrollerField.set(viewPager, fixedDurationScroller);
            fixedDurationScroller.setDuration(duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
