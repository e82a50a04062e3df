/*
 * Drives a newly signed-in player from the home screen through the tutorial scratch card, the
 * reward dialog and the intro pager, checking the backend's user record after the prize. The steps
 * depend on their order: the dialog captured before scratching is what lets dialogAfter pick out
 * the reward dialog that follows.
 */
package com.wellevik.android.scratch;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wellevik.android.R;
import com.wellevik.android.main.launcher.LauncherActivity;
import com.wellevik.android.module.about.HowToPlayActivity;
import com.wellevik.android.module.scratch.ScratchGuidActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A new player is sent to the tutorial card; both areas scratched pay the welcome prize, then the intro pager. */
public class NewPlayerTest extends HomeTest {

    @Test
    public void tutorialPaysTheWelcomePrizeAndEndsOnTheIntro() {
        State.User u = signIn("Newbie");
        home();
        ScratchGuidActivity guide = follow(ScratchGuidActivity.class);
        // Captured before any scratching so that dialogAfter can tell the reward dialog apart from
        // this earlier one.
        Dialog howToWin = ShadowDialog.getLatestDialog();
        scratch(guide.findViewById(R.id.scratch_view));
        scratch(guide.findViewById(R.id.scratch_bonus_view));
        assertEquals(View.GONE, guide.findViewById(R.id.scratch_bonus_gif_layout).getVisibility()); // its hint left as it was scratched
        Dialog reward = dialogAfter(howToWin);
        // The whole dialog text is compared at once, so any change to an amount, a label or their
        // order fails here.
        assertEquals("25,000 | 1 | OK | 0 | 0 |", texts(reward.getWindow().getDecorView()));
        assertTrue(u.newHandDone);
        // Checked on the backend's user record rather than on screen: 25,000 tokens and 1 dollar,
        // matching the dialog.
        assertEquals(25000, u.balance, 0);
        assertEquals(1, u.dollarBalance, 0);

        tap(reward.findViewById(R.id.okLayout));
        LauncherActivity intro = follow(LauncherActivity.class);
        assertTrue(guide.isFinishing());
        TextView ok = intro.findViewById(R.id.ok);
        // Three taps move from page 1 to page 4, where the button shows the final label checked
        // next.
        for (int page = 1; page < 4; page++) tap(ok);
        assertEquals("Ready to Play", ok.getText().toString());
        tap(ok);
        assertTrue(intro.isFinishing());

        // The pager can also be opened from How to Play, and there it shows a back button.
        HowToPlayActivity howToPlay = Robolectric.setupActivity(HowToPlayActivity.class);
        click(howToPlay, R.id.scratch_cards);
        assertEquals(View.VISIBLE, follow(LauncherActivity.class).findViewById(R.id.toolbar_back).getVisibility());
    }
}
