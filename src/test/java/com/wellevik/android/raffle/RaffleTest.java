/*
 * Runs the raffle screens reached from MainActivity against the test server's State. It covers
 * buying tickets with tokens, the refusals for the video limit and the balance, and the raffle tab
 * after the home screen is recreated. Helpers start the home screen and wait for its balance and
 * saved share image. Other helpers find fragments among top-level and child fragments, find list
 * rows by their win text, and draw frames so pager slides advance under Robolectric. Results are
 * checked both in rendered text and in the server's State.
 */
package com.wellevik.android.raffle;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellevik.android.AppTest;
import com.wellevik.android.R;
import com.wellevik.android.config.AppConfig;
import com.wellevik.android.main.LoadingActivity;
import com.wellevik.android.main.MainActivity;
import com.wellevik.android.module.raffle.MyRaffleFragment;
import com.wellevik.android.module.raffle.RaffleDetailActivity;
import com.wellevik.android.module.raffle.RaffleFragment;
import com.wellevik.android.module.raffle.RaffleHomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.stream.Stream;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.robolectric.Shadows.shadowOf;

public class RaffleTest extends AppTest {

    /** From the Raffle tab, tokens buy tickets of an open raffle (no more than the balance pays for); they show in My Raffles (and in the record's
     * detail with its entrants and countdown) and lower the balance. */
    @Test
    public void ticketsBoughtWithTokensShowInMyRaffles() {
        State.User u = signIn("raffle1");
        // At 300 tokens per ticket, 1000 tokens pay for 3 tickets. Three adds read "Enter 3
        // tickets", and 1000 − 3 × 300 = 100 remains, which both State and the top bar must show.
        u.balance = 1000;
        MainActivity m = startMain();
        click(m, R.id.navigation_raffle);
        Fragment list = fragment(m, RaffleFragment.class);
        waitUntil(() -> item(list.getView(), "Win $50") != null);

        // The earn button opens an invite dialog, and tapping a share target dismisses it.
        tap(list.getView().findViewById(R.id.tv_earn_btn));
        Dialog invite = ShadowDialog.getLatestDialog();
        assertEquals("Invite a friend to get 1 tickets and 1 tokens", ((TextView) invite.findViewById(R.id.tv_text)).getText().toString());
        tap(invite.findViewById(R.id.img_whats));
        assertFalse(invite.isShowing());

        tap(item(list.getView(), "Win $50"));
        RaffleDetailActivity d = follow(RaffleDetailActivity.class);
        // The detail loads its price asynchronously, so the test waits for the text before
        // pressing add.
        waitUntil(() -> text(d, R.id.tv_join_title_text).equals("300 tokens for 1 tickets"));
        click(d, R.id.img_add);
        click(d, R.id.img_add);
        click(d, R.id.img_add);
        assertEquals("Enter 3 tickets", text(d, R.id.tv_btn_text));
        click(d, R.id.tv_btn_text);
        waitUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("You entered 3 tickets"));
        assertEquals(100, u.balance, 0.001);
        // The server's entry for the raffle just entered is keyed by user and holds the ticket
        // count.
        assertEquals(3, state().raffles.get(1).entries.get(u).tickets);
        waitUntil(() -> text(m, R.id.top_token_tv).equals("100"));

        tap(((ViewGroup) ((TabLayout) m.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(1)); // the My Raffles tab
        // Without drawn frames the pager would not finish sliding to the My Raffles page.
        drawFrames(m);
        Fragment mine = fragment(m, MyRaffleFragment.class);
        waitUntil(() -> texts(mine.getView()).contains("My tickets: 3"));
        assertTrue(texts(item(mine.getView(), "Win $50")).contains("3 tickets per entry"));

        tap(item(mine.getView(), "Win $50"));
        RaffleDetailActivity r = follow(RaffleDetailActivity.class);
        // The record's detail counts one entrant, this user, and its horizontal list has one item.
        waitUntil(() -> text(r, R.id.tv_people).equals("1 people joined"));
        assertEquals("3 tickets entered", text(r, R.id.tv_tickets));
        assertEquals("Drawing when 2 more people join", text(r, R.id.tv_title_text));
        assertEquals(1, ((RecyclerView) r.findViewById(R.id.RecyclerView_h)).getAdapter().getItemCount());
    }

    /** RaffleDetailActivity's refusals: the backend's video limit (1002), the screen's own limit, tokens over the balance. */
    @Test
    public void refusesOverVideoLimitOrBalance() {
        State.User u = signIn("raffle2");
        // A balance of 50, with one video already counted under key 1 on the server, so the join
        // button first ends in "(1/3)".
        u.balance = 50;
        u.raffleVideos.put(1, 1);
        MainActivity m = startMain();
        click(m, R.id.navigation_raffle);
        Fragment list = fragment(m, RaffleFragment.class);
        waitUntil(() -> item(list.getView(), "Win $10") != null);
        tap(item(list.getView(), "Win $10"));
        RaffleDetailActivity d = follow(RaffleDetailActivity.class);
        waitUntil(() -> text(d, R.id.tv_detail_join_btn).endsWith("(1/3)"));
        // The title is a countdown of under a day, for example "Drawing in 0d 5h 12m".
        assertTrue(text(d, R.id.tv_title_text).matches("Drawing in 0d \\d+h \\d+m"));

        // The server's count is raised to the limit while the screen still shows 1/3, so this
        // refusal comes from the backend.
        u.raffleVideos.put(1, 3);
        click(d, R.id.tv_detail_join_btn);
        waitUntil(() -> "Please try it tomorrow.".equals(ShadowToast.getTextOfLatestToast()));

        // Back at 2, the join goes through a confirm dialog, and submitting it brings the button
        // to 3/3.
        u.raffleVideos.put(1, 2);
        click(d, R.id.tv_detail_join_btn);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        waitUntil(() -> text(d, R.id.tv_detail_join_btn).endsWith("(3/3)"));
        // Ticket count after that one accepted join. The next tap is refused by the screen itself,
        // so the count stays 1 and the video count stays 3.
        int enters = state().raffles.get(0).entries.get(u).tickets;
        click(d, R.id.tv_detail_join_btn);
        waitUntil(() -> d.getString(R.string.try_it_tomorrow).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, enters);
        assertEquals(3, (int) u.raffleVideos.get(1));
        countdownStopsWhenClosed(d);

        RaffleDetailActivity.start(m, 1, state().raffles.get(0).entries.get(u).id, 1, 1, 1, null); // the record in My Raffles
        RaffleDetailActivity mine = follow(RaffleDetailActivity.class);
        waitUntil(() -> text(mine, R.id.tv_title_text).startsWith("Drawing in"));
        countdownStopsWhenClosed(mine);

        // This screen prices a ticket at 100 tokens against a balance of 50, so add is disabled.
        // Entering is refused with a toast, leaving the balance and the state's third raffle
        // untouched.
        RaffleDetailActivity.start(m, 0, 3, 1, 1, 3, null);
        RaffleDetailActivity t = follow(RaffleDetailActivity.class);
        waitUntil(() -> text(t, R.id.tv_join_title_text).equals("100 tokens for 1 tickets"));
        assertFalse(t.findViewById(R.id.img_add).isEnabled());
        click(t, R.id.tv_btn_text);
        waitUntil(() -> "not enough tokens".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, u.balance, 0.001);
        assertFalse(state().raffles.get(2).entries.containsKey(u));
    }

    /** The Raffle tab's pages come back with the home screen when it is made again (e.g. turned), and the banner of the
     * screen that is gone scrolls no more. */
    @Test
    public void raffleTabComesBackWithTheHomeScreen() {
        signIn("raffle3");
        // Built through a controller so the same screen can be recreated below.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        follow(LoadingActivity.class);
        // The raffle pages decode the share image, so it must exist before the tab opens.
        waitUntil(RaffleTest::shareImageSaved);
        click(c.get(), R.id.navigation_raffle);
        waitUntil(() -> texts(c.get().findViewById(R.id.fragment_container)).contains("Win $50"));
        // The first instance's banner pager is kept, to be read after that instance is gone.
        ViewPager banner = fragment(c.get(), RaffleHomeFragment.class).getView().findViewById(R.id.viewpager);
        c.recreate();
        click(c.get(), R.id.navigation_raffle);
        ViewGroup tabs = c.get().findViewById(R.id.fragment_container);
        waitUntil(() -> texts(tabs.getChildAt(tabs.getChildCount() - 1)).contains("Win $50")); // the tab on top, as a user sees it
        // Ten seconds of main-looper time must leave the old banner's page unchanged, showing its
        // scrolling stopped with the old screen.
        int shown = banner.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(shown, banner.getCurrentItem());
    }

    /** Closes a raffle's screen and lets minutes pass: its countdown stays as it was. */
    private static void countdownStopsWhenClosed(RaffleDetailActivity a) {
        String left = text(a, R.id.tv_title_text);
        // Destroy goes through the instrumentation so the activity's lifecycle callbacks run.
        // Three minutes of looper time would change a minute-level countdown if its timer still
        // ran.
        getInstrumentation().callActivityOnDestroy(a);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals(left, text(a, R.id.tv_title_text));
    }

    private static MainActivity startMain() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        follow(LoadingActivity.class);
        // Waits for AppConfig's watch count and the token bar, so config and balance have both
        // loaded, then for the share image.
        waitUntil(() -> AppConfig.watchCount > 0 && !text(m, R.id.top_token_tv).isEmpty());
        waitUntil(RaffleTest::shareImageSaved);
        return m;
    }

    /** The share image MainActivity saves once the avatar has loaded; the raffle pages decode it. */
    private static boolean shareImageSaved() {
        return new File(Environment.getExternalStorageDirectory(), "cash_go/share_img.jpg").exists();
    }

    private static Fragment fragment(MainActivity m, Class<? extends Fragment> cls) {
        // A one-element array lets the lambda keep the match. The wait also requires the
        // fragment's view to exist.
        Fragment[] found = new Fragment[1];
        // Searches each top-level fragment and its direct children, not deeper levels, and takes
        // the first instance of cls.
        waitUntil(() -> (found[0] = m.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> Stream.concat(Stream.of(f), f.getChildFragmentManager().getFragments().stream()))
                .filter(cls::isInstance).findFirst().orElse(null)) != null && found[0].getView() != null);
        return found[0];
    }

    /** The list row (a RecyclerView child) showing exactly this text, or null. */
    private static View item(View v, String text) {
        // Depth-first search. A child counts as a row only when its direct parent is a
        // RecyclerView and its tv_win text equals the given text exactly; otherwise the search
        // goes into it, so the first match in layout order wins.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (v instanceof RecyclerView && c.findViewById(R.id.tv_win) != null
                        && ((TextView) c.findViewById(R.id.tv_win)).getText().toString().equals(text)) {
                    return c;
                }
                View f = item(c, text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** A device draws frames while the pager slides to the tapped tab (its scroll moves on each drawn frame); Robolectric
     * draws none, so draw them here for the slide's length. */
    private static void drawFrames(Activity a) {
        View root = a.getWindow().getDecorView();
        // One bitmap is reused for all 60 frames. At 16 ms each, that is 960 ms of drawn frames.
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            root.draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is absent.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
