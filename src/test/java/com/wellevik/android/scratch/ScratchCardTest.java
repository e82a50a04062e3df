package com.wellevik.android.scratch;

import android.app.Dialog;
import android.widget.TextView;

import com.wellevik.android.R;
import com.wellevik.android.main.MainActivity;
import com.wellevik.android.module.scratch.CardListFragment;
import com.wellevik.android.module.scratch.ScratchActivity;
import com.garmerel.widget.CustomChronometer;

import org.junit.Test;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A card from the Cards tab scratched, its prize in the balance, doubled after a video; the feed refreshes. */
public class ScratchCardTest extends HomeTest {

    @Test
    public void scratchedCardPaysIntoTheBalanceAndDoublesAfterAVideo() {
        State.User u = signIn("Scratcher");
        MainActivity main = home();
        // the backend's draw for card 1: won (1,000 tokens) with a bonus of 300 tokens
        State.Play drawn = new State.Play();
        // The backend's draw for the scratch: a win with a 300-token bonus.
        drawn.isReward = 1;
        drawn.prize = 300;
        u.plays.put(1, drawn);
        TextView tokens = main.findViewById(R.id.top_token_tv);
        CardListFragment tab = (CardListFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Before any play the free counter reads 0 of 3.
        assertTrue(texts(tab.getView()).contains("FREE(0/3)"));

        tapCard(tab, 1);
        ScratchActivity s = open(ScratchActivity.class);
        scratch(s.findViewById(R.id.scratch_view));
        scratch(s.findViewById(R.id.scratch_bonus_view));
        Dialog reward = dialogAfter(null);
        // 1,000 tokens won plus the 300 bonus makes 1,300.
        assertEquals("1,300 | DOUBLE UP | 0 | 0 |", texts(reward.getWindow().getDecorView()));
        assertEquals(1300, u.balance, 0);
        // The token bar updates after the backend answers, so it is waited on.
        waitUntil(() -> tokens.getText().toString().equals("1,300"));
        // A scratched card leaves the list.
        assertFalse(cardIds(tab).contains(1));

        tap(reward.findViewById(R.id.okLayout));
        Dialog doubled = dialogAfter(reward);
        // Doubling after the video: 1,300 × 2 = 2,600.
        assertEquals(2600, u.balance, 0);
        waitUntil(() -> tokens.getText().toString().equals("2,600"));
        tap(doubled.findViewById(R.id.okLayout));
        assertTrue(s.isFinishing());

        // the card refresh countdown runs out on a new day: the feed is fetched again and the card is back
        u.plays.clear();
        CustomChronometer timer = main.findViewById(R.id.timer_counting);
        // A 2,000 ms countdown; three one-second ticks below run past its end.
        timer.startCountdown(2000);
        // the host shows no window, so its chronometer doesn't tick by itself: tick it as the system would each second
        for (int second = 0; second < 3; second++) timer.getOnChronometerTickListener().onChronometerTick(timer);
        waitUntil(() -> cardIds(tab).contains(1));
    }
}
