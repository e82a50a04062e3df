package com.wellevik.android.scratch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.wellevik.android.AppTest;
import com.wellevik.android.R;
import com.wellevik.android.main.LoadingActivity;
import com.wellevik.android.main.MainActivity;
import com.wellevik.android.model.scratch.CardBean;
import com.garmerel.baselib.widget.swiperecycler.SwipeAdapter;
import com.garmerel.baselib.widget.swiperecycler.SwipeRecyclerView;
import com.garmerel.common.list.ListFragment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** The home screen as LoadingActivity leaves it, and a user's hands on its cards and scratch areas. */
public abstract class HomeTest extends AppTest {

    /**
     * Home as a user meets it: after the loading screen it starts has finished.
     */
    protected static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoadingActivity loading = follow(LoadingActivity.class);
        waitUntil(loading::isFinishing);
        return main;
    }

    /** Like follow(), but the intent crosses a Parcel as between two activities on a device (extras are copies). */
    protected static <T extends Activity> T open(Class<T> cls) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            // Drains the whole queue and keeps the last intent for this class. Intents for other
            // activities are dropped, so a later call sees only newer ones.
            for (Intent i; (i = app.getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        Parcel p = Parcel.obtain();
        found[0].writeToParcel(p, 0);
        // Rewinds the parcel so the intent is read from its start.
        p.setDataPosition(0);
        return Robolectric.buildActivity(cls, Intent.CREATOR.createFromParcel(p)).setup().get();
    }

    /** The ids of the cards in a tab's list, in order. */
    @SuppressWarnings("unchecked")
    protected static List<Integer> cardIds(Fragment f) {
        try {
            // Reads private fields by name: renaming "adapter" in ListFragment or "items" in
            // SwipeAdapter makes this throw.
            Field adapter = ListFragment.class.getDeclaredField("adapter"), items = SwipeAdapter.class.getDeclaredField("items");
            adapter.setAccessible(true);
            items.setAccessible(true);
            return ((List<CardBean>) items.get(adapter.get(f))).stream().map(CardBean::getId).collect(Collectors.toList());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Taps the card with this id in a tab's list. */
    protected static void tapCard(Fragment f, int cardId) {
        tap(cardView(f, cardId));
    }

    /** The view of the card with this id in a tab's list, scrolled into sight. */
    protected static View cardView(Fragment f, int cardId) {
        SwipeRecyclerView srv = f.getView().findViewById(R.id.swipeRecyclerView);
        // Header rows come before the cards in the adapter. The id must be in the list, or indexOf
        // gives -1 and this position is wrong.
        int at = srv.getHeaderSize() + cardIds(f).indexOf(cardId);
        RecyclerView rv = srv.getRecyclerView();
        rv.scrollToPosition(at);
        // The view holder exists only once a layout pass after the scroll has bound it.
        waitUntil(() -> rv.findViewHolderForAdapterPosition(at) != null);
        return rv.findViewHolderForAdapterPosition(at).itemView;
    }

    /** A finger drawn over the whole scratch area, row by row. */
    protected static void scratch(View v) {
        reach(v);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Strokes from the left edge to the right every 10 px, down to the bottom edge itself. A
        // height of 95 gives rows at 0, 10, …, 90. All events share the time t.
        for (int y = 0; y <= v.getHeight(); y += 10) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, y, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, v.getWidth(), y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, v.getWidth(), v.getHeight(), 0));
    }

    /** Waits for a new dialog (not `old`) to show and returns it. */
    protected static Dialog dialogAfter(Dialog old) {
        // The dialog must also be showing, so a dismissed or older one is not returned.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != old
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
