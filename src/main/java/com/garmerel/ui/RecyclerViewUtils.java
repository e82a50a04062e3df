/*
 * Adjusts RecyclerView behaviour: one method makes item changes apply without animation, the other
 * estimates how far a linear list has scrolled.
 */
package com.garmerel.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

public class RecyclerViewUtils {
    public static void disableItemAnimations(RecyclerView recyclerView) {
        // Zero durations make adds, changes, moves and removals apply at once; the cast below
        // requires the item animator to be a SimpleItemAnimator.
        recyclerView.getItemAnimator().setAddDuration(0L);
        recyclerView.getItemAnimator().setChangeDuration(0L);
        recyclerView.getItemAnimator().setMoveDuration(0L);
        recyclerView.getItemAnimator().setRemoveDuration(0L);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    // Estimates the scroll offset assuming all items have the height of the first visible one
    public static int getScrollOffset(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (linearLayoutManager != null) {
            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            View firstVisibleView = linearLayoutManager.findViewByPosition(firstVisiblePosition);
            if (firstVisibleView != null) {
                // Example: first visible item at position 3, 100 px tall, top at -40 gives 3*100 +
                // 40 = 340.
                return (firstVisiblePosition * firstVisibleView.getHeight()) - firstVisibleView.getTop();
            }
            return 0;
        }
        return 0;
    }
}
