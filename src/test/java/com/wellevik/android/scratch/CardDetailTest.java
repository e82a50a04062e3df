package com.wellevik.android.scratch;

import android.app.Dialog;
import android.view.View;

import com.wellevik.android.R;
import com.wellevik.android.main.MainActivity;
import com.wellevik.android.module.scratch.CardListFragment;
import com.wellevik.android.module.scratch.ScratchActivity;
import com.wellevik.android.module.scratch.TaskListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** What stands between a tapped card and its scratch screen: the locks and the backend's refusals. */
public class CardDetailTest extends HomeTest {

    /**
     * Counts card detail calls, to show that a locked card's dialog never reaches the backend.
     */
    private static long detailRequests() {
        return state().requests.stream().filter(r -> r.path.equals("api/v1/card/detail")).count();
    }

    /**
     * All the texts of the dialog's window, for matching its message.
     */
    private static String text(Dialog d) {
        return texts(d.getWindow().getDecorView());
    }

    @Test
    public void cardsTabLocksAndRefusals() {
        State.User u = signIn("Locks");
        u.cardsPlayed = 1; // two short of the three card 6 asks for
        MainActivity main = home();
        CardListFragment tab = (CardListFragment) main.getSupportFragmentManager().getFragments().get(0);

        // a shared card counts as played, in the app's lock and on the backend
        tap(cardView(tab, 8).findViewById(R.id.telegram));
        // The share is sent first, and the card leaves the list once the backend has counted it.
        waitUntil(() -> !cardIds(tab).contains(8));
        // The baseline for checking that the two locked cards ask nothing.
        long asked = detailRequests();

        // login days and cards played: the dialog says what is left, the backend is not asked
        tapCard(tab, 5);
        // No dialog is expected before this one, so any showing dialog will do.
        Dialog days = dialogAfter(null);
        assertTrue(text(days), text(days).startsWith("Log in 2 more days to unlock this card."));
        tapCard(tab, 6);
        // Passing the previous dialog keeps it from being taken for the new one.
        Dialog cards = dialogAfter(days);
        assertTrue(text(cards), text(cards).startsWith("Play 1 more cards to unlock this card."));
        assertEquals(asked, detailRequests());

        // played meanwhile (1002): told so, and the card leaves the list
        State.Play played = new State.Play();
        played.scratched = true;
        u.plays.put(2, played);
        tapCard(tab, 2);
        Dialog gone = dialogAfter(cards);
        assertTrue(text(gone), text(gone).startsWith("This card has been played."));
        tap(gone.findViewById(R.id.submit));
        assertFalse(cardIds(tab).contains(2));

        // forced break (1005): the break's video resets the count, then the card opens
        u.cardsSinceBreak = state().breakEvery;
        u.plays.put(3, new State.Play());
        tapCard(tab, 3);
        // The break dialog's OK plays the break video.
        tap(dialogAfter(gone).findViewById(R.id.dialog_ok));
        ScratchActivity s = open(ScratchActivity.class);
        assertEquals(0, u.cardsSinceBreak);

        // it was drawn to win nothing: better luck next time; as the third card played it unlocks card 6
        scratch(s.findViewById(R.id.scratch_view));
        scratch(s.findViewById(R.id.scratch_bonus_view));
        waitUntil(() -> "Better luck next time".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(s.isFinishing());
        assertEquals(1000, u.balance, 0); // the share's award only
        assertFalse(cardIds(tab).contains(3));
        tapCard(tab, 6);
        open(ScratchActivity.class);

        // locked by an ad: the video unlocks it on the backend, then it opens
        tapCard(tab, 4);
        open(ScratchActivity.class);
        // The video's unlock is recorded on the backend.
        assertTrue(u.watched.containsKey(4));
    }

    @Test
    public void eachTabUnlocksItsAdLockedCardWithAVideo() {
        State.User u = signIn("Tasks");
        MainActivity main = home();
        click(main, R.id.navigation_task);
        TaskListFragment tab = (TaskListFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(TaskListFragment.class::isInstance).findFirst().get();
        // The Tasks tab loads its list on its own; card 17 must be there before it can be tapped.
        waitUntil(() -> cardIds(tab).contains(17));
        tapCard(tab, 17);
        open(ScratchActivity.class);
        assertTrue(u.watched.containsKey(17));

        // back on the Cards tab, its ad-locked card is unlocked by the Cards tab's own video
        click(main, R.id.navigation_cards);
        CardListFragment cards = (CardListFragment) main.getSupportFragmentManager().getFragments().get(0);
        tapCard(cards, 4);
        open(ScratchActivity.class);
        assertTrue(u.watched.containsKey(4));
        // Once unlocked, the card no longer shows its ad lock.
        assertEquals(View.GONE, cardView(cards, 4).findViewById(R.id.adLockLayout).getVisibility());
    }
}
