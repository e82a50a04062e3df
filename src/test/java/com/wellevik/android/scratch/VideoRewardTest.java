/*
 * Checks the Cards tab's video button against the daily allowance. With one watch left, the first
 * tap pays 100 tokens and uses up that watch. A second tap only shows the try-tomorrow toast, and
 * the balance stays at 100.
 */
package com.wellevik.android.scratch;

import android.app.Dialog;

import com.wellevik.android.R;
import com.wellevik.android.config.AppConfig;
import com.wellevik.android.main.MainActivity;
import com.wellevik.android.module.scratch.CardListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.State;

import static org.junit.Assert.assertEquals;

/** The Cards tab's video button pays the video award until the day's videos are used up. */
public class VideoRewardTest extends HomeTest {

    @Test
    public void videoPaysItsAwardUntilTheDailyLimit() {
        State.User u = signIn("Viewer");
        // One watch left, so the first tap is the last one allowed today.
        u.watchCount = 1;
        MainActivity main = home();
        CardListFragment tab = (CardListFragment) main.getSupportFragmentManager().getFragments().get(0);

        tap(tab.getView().findViewById(R.id.videos));
        Dialog reward = dialogAfter(null);
        assertEquals("100 | OK | 0 | 0 |", texts(reward.getWindow().getDecorView()));
        assertEquals(100, u.balance, 0);
        assertEquals(0, u.watchCount);
        // The app's own video switch turns off once the count reaches zero. Waiting here makes the
        // second tap see that state.
        waitUntil(() -> !AppConfig.isVideoEnabled());
        tap(reward.findViewById(R.id.okLayout));

        tap(tab.getView().findViewById(R.id.videos));
        waitUntil(() -> main.getString(R.string.try_it_tomorrow).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, u.balance, 0);
    }
}
