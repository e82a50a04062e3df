/*
 * Keeps horizontal drags inside this RecyclerView when it sits in a scrolling parent, by seeing
 * every touch in dispatchTouchEvent before normal handling. On touch-down it stops the parent from
 * intercepting. On each move it compares horizontal and vertical travel since the previous event
 * and lets the parent take over when the step is more vertical. lastX and lastY carry the previous
 * screen position between events.
 */
package com.garmerel.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HorizontalRecyclerView extends RecyclerView {
    int lastX = 0;
    int lastY = 0;

    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Raw coordinates are screen-based, so they stay comparable even if this view moves during
        // the gesture.
        int x = (int) e.getRawX();
        int y = (int) e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                break;

            case MotionEvent.ACTION_UP:
                break;

            case MotionEvent.ACTION_MOVE:

                int deltaX = 0;
                int deltaY = 0;
                // The deltas cover only the step since the last event, not the whole gesture, so
                // each move decides afresh; a tie counts as horizontal.
                deltaX += Math.abs(x - lastX);
                deltaY += Math.abs(y - lastY);

                // keep the gesture while it is mostly horizontal, hand it to the parent otherwise
                if (deltaX >= deltaY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastX = x;
                lastY = y;
                break;

            default:
                break;
        }
        // The event always goes on to the normal RecyclerView handling; only the parent's
        // permission to intercept is changed here.
        return super.dispatchTouchEvent(e);
    }
}
