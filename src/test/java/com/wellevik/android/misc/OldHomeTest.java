/*
 * Drives the older single-list home through one long test: it signs a user in, makes the server
 * offer a newer version and a cash-out carousel entry, starts the home, and finishes the loading
 * screen the home launches. It then checks the balance, the banner dots, the list and the header,
 * and the dialogs opened on return and from the earn button. Next it follows a card and the
 * booster into their activities, and last checks that the gift box stops changing once the home is
 * destroyed. The test changes the shared server state, and restoreState puts it back after each
 * run.
 */
package com.wellevik.android.misc;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmerel.baselib.widget.swiperecycler.SwipeRecyclerView;
import com.garmerel.file.FormatUtils;
import com.wellevik.android.AppTest;
import com.wellevik.android.R;
import com.wellevik.android.config.AppPaths;
import com.wellevik.android.main.LoadingActivity;
import com.wellevik.android.main.MainActivityBck;
import com.wellevik.android.module.booster.RewardBoosterActivity;
import com.wellevik.android.module.scratch.ScratchActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older single-list home, its header, a card opened from it and the dialogs only it opens. */
public class OldHomeTest extends AppTest {
    /**
     * The server's version string as it was before the test, read when JUnit builds the test
     * instance, so restoreState can put it back after the test raises it.
     */
    private final String versionCode = state().versionCode;
    /**
     * The carousel entry the test adds. restoreState removes it again by equality so later tests
     * see the carousel unchanged.
     */
    private final Map<String, Object> cashOut = new HashMap<>(Map.of("headPic", "", "userName", "Lucy", "type", 10, "currencyQuantity", 5.0, "tokenQuantity", 0.0));

    @After
    public void restoreState() {
        // Runs even when the test fails partway, so a raised version or an extra carousel entry
        // never reaches the next test.
        state().versionCode = versionCode;
        state().carousel.remove(cashOut);
    }

    @Test
    public void oldHomeShowsCardsHeaderAndItsDialogs() throws Exception {
        State.User u = signIn("oldhome");
        // A version above the app's own, which makes the home offer an update once it is paused
        // and resumed.
        state().versionCode = "99.0.0";
        state().carousel.add(cashOut);
        ActivityController<MainActivityBck> c = Robolectric.buildActivity(MainActivityBck.class).setup();
        MainActivityBck a = c.get();
        // the loading screen finishes over the home, and is destroyed as the system would
        Intent[] started = new Intent[1];
        // A lambda cannot assign a local variable, so the one-element array carries out the first
        // activity the home starts. That intent is then used to build the loading screen.
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        ActivityController<LoadingActivity> loading = Robolectric.buildActivity(LoadingActivity.class, started[0]).setup();
        waitUntil(loading.get()::isFinishing);
        // The loading activity only finishes by itself; pausing, stopping and destroying it is
        // left to the test.
        loading.pause().stop().destroy();

        RecyclerView rv = ((SwipeRecyclerView) a.findViewById(R.id.swipeRecyclerView)).getRecyclerView();
        TextView tokens = a.findViewById(R.id.top_token_tv);
        ViewGroup dots = a.findViewById(R.id.dot_Layout);
        // Waits until the token label shows the user's balance in grouped form and there is one
        // dot for each banner the server holds.
        waitUntil(() -> FormatUtils.formatGrouped(u.balance).equals(tokens.getText().toString())
                && dots.getChildCount() == state().banners.size());
        assertTrue(rv.getAdapter().getItemCount() > 1);
        assertTrue(texts(a.findViewById(R.id.header).findViewById(R.id.viewpager)).contains("Lucy | cashed out $5"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith(u.userName + " | "));

        // a newer version is offered when the home comes back
        c.pause().resume();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("A new version is ready. | Update | Cancel"));

        tap(a.findViewById(R.id.earn_more));
        Dialog earn = ShadowDialog.getLatestDialog();
        // The texts are joined with " | ", and removing " |" turns them into single-space text;
        // the trailing number is the server's daily video limit.
        assertEquals("Leaderboard Free tokens Lotto Videos watched today: 0/" + state().watchLimit, texts(earn.getWindow().getDecorView()).replace(" |", ""));
        tap(earn.findViewById(R.id.videos));
        // Watching a video replaces the earn dialog with a new one, so the wait ends when the
        // latest dialog is no longer that instance.
        waitUntil(() -> ShadowDialog.getLatestDialog() != earn);
        // A zero tolerance means the balance must equal the video award exactly, so the user began
        // with no tokens.
        assertEquals(state().videoAward, u.balance, 0);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith(FormatUtils.formatGrouped(state().videoAward) + " | "));

        tap(rv.findViewHolderForAdapterPosition(1).itemView);
        follow(ScratchActivity.class);

        // The booster is tapped only after the share image has been written to its path.
        waitUntil(() -> new File(AppPaths.shareImagePath).exists());
        tap(a.findViewById(R.id.rl_booster_view));
        follow(RewardBoosterActivity.class);

        // the gift box replays every 4 s while the home lives, and no more once it is gone
        c.pause().stop().destroy();
        ImageView gift = a.findViewById(R.id.gift_box_img);
        Drawable shown = gift.getDrawable();
        // Idles the main looper every 50 ms for 4.5 s of wall-clock time, half a second longer
        // than the 4 s replay period. A timer still posting replays would swap the drawable within
        // that window.
        for (long end = System.currentTimeMillis() + 4500; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertSame(shown, gift.getDrawable());
    }
}
