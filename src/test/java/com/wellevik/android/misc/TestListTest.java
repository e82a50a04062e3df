package com.wellevik.android.misc;

import android.support.v7.widget.RecyclerView;

import com.garmerel.baselib.widget.swiperecycler.SwipeRecyclerView;
import com.garmerel.test.TestListActivity;
import com.wellevik.android.AppTest;
import com.wellevik.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/** The list demo refreshes its first page and pages more in as the list is scrolled to its end. */
public class TestListTest extends AppTest {

    @Test
    public void pagesTheList() {
        TestListActivity a = Robolectric.buildActivity(TestListActivity.class).setup().get();
        SwipeRecyclerView list = a.findViewById(R.id.swipeRecyclerView);
        RecyclerView rv = list.getRecyclerView();
        // Counts are written as 2 plus the items, so each page can be seen adding 10.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2 + 10);
        // the first page fills the screen: a finger swipes the list up to its end to page more in
        assertTrue(rv.canScrollVertically(1));
        rv.scrollBy(0, 100000);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2 + 20);
        rv.scrollBy(0, 100000);
        // past 20 items the demo says there is no more
        waitUntil(() -> rv.getAdapter().getItemCount() == 2 + 30 + 1);
        assertTrue(list.isFooterPosition(2 + 30));
    }
}
