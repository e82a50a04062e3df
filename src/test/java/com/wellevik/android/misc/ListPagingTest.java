/*
 * Checks the paging of NewsActivity's SwipeRecyclerView against the backend's notice list. The
 * tests change state().notices and state().failing. The seed field copies the notices when the
 * test object is built, and restoreNotices puts them back after each test. open builds the screen
 * and returns its inner RecyclerView.
 */
package com.wellevik.android.misc;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garmerel.baselib.widget.swiperecycler.SwipeRecyclerView;
import com.wellevik.android.AppTest;
import com.wellevik.android.R;
import com.wellevik.android.module.news.NewsActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The paging rules of the list screens (ListActivity), through NewsActivity against the backend's notices. */
public class ListPagingTest extends AppTest {
    /**
     * Filled when each test's object is built, before the test changes the notices.
     */
    private final List<Map<String, Object>> seed = new ArrayList<>(state().notices);

    @After
    public void restoreNotices() {
        state().notices.clear();
        state().notices.addAll(seed);
        state().failing.clear();
    }

    private static RecyclerView open() {
        NewsActivity a = Robolectric.buildActivity(NewsActivity.class).setup().get();
        return ((SwipeRecyclerView) a.findViewById(R.id.swipeRecyclerView)).getRecyclerView();
    }

    @Test
    public void loadMoreAppendsUntilNoMoreAndRefreshReplaces() {
        signIn("pager");
        while (state().notices.size() < 12) state().notices.add(seed.get(0));
        RecyclerView rv = open();
        SwipeRecyclerView list = (SwipeRecyclerView) rv.getParent().getParent();
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        // Scrolling far past the end makes the list ask for the next page, which brings the count
        // to 12 with no footer at index 11.
        rv.scrollBy(0, 100000);
        waitUntil(() -> rv.getAdapter().getItemCount() == 12);
        assertTrue(!list.isFooterPosition(11));
        // the page after the last one is empty: the footer says there is no more
        rv.scrollBy(0, 100000);
        // Each poll scrolls to the last row so the footer's view holder gets bound; a hidden
        // progress bar means the list has stopped asking for more.
        waitUntil(() -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            RecyclerView.ViewHolder footer = rv.findViewHolderForAdapterPosition(12);
            return footer != null && footer.itemView.findViewById(R.id.footer_view_progressbar).getVisibility() == View.GONE;
        });
        assertTrue(list.isFooterPosition(12));

        // refreshing loads the first page again in place of all shown
        list.startRefresh();
        // A refresh drops all 12 shown items and loads only the first page of 10.
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        assertTrue(!list.isFooterPosition(9));
    }

    @Test
    public void emptyFirstPageShowsEmptyViewAndFailureShowsErrorView() {
        signIn("pager2");
        state().notices.clear();
        RecyclerView empty = open();
        // the list holds only SwipeRecyclerView's state row: the empty view, then the error view
        waitUntil(() -> empty.getAdapter().getItemCount() == 1);
        assertEquals(Integer.MIN_VALUE + 1001, empty.getAdapter().getItemViewType(0));

        // Marking the notice path as failing makes the second screen's first request fail, so it
        // shows the error state row instead of the empty one.
        state().failing.put("api/v1/message/notice", 1001);
        RecyclerView error = open();
        waitUntil(() -> error.getAdapter().getItemCount() == 1);
        assertEquals(Integer.MIN_VALUE + 1002, error.getAdapter().getItemViewType(0));
    }
}
