/*
 * Drives the lucky wheel under Robolectric against the test backend in state(), checking the
 * backend's user record, the wheel's resting angle and the token labels after each spin. A
 * signed-in user reaches the wheel either from the home popup or by starting the screen directly.
 * Every step that depends on a draw waits with waitUntil for a new dialog or a changed label,
 * because the draw answers asynchronously. The helpers read the latest showing dialog, a
 * TextView's text and the private angle field of LuckyTurntableLayout.
 */
package com.wellevik.android.luckyturntable;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.garmerel.widget.LuckyTurntableLayout;
import com.wellevik.android.AppTest;
import com.wellevik.android.R;
import com.wellevik.android.main.LoadingActivity;
import com.wellevik.android.main.MainActivity;
import com.wellevik.android.module.luckyturntable.LuckyTurntableActivity;
import com.wellevik.android.test.TestLuckyTurntableActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LuckyTurntableTest extends AppTest {

    /** The home popup's free spin lands on the slot of the prize the backend drew, credits it and doubles it after a video;
     * then a video spin and a token spin. */
    @Test
    public void freeSpinLandsOnDrawnPrizeAndDoubles() throws Exception {
        State.User u = signIn("wheel1");
        u.newHandDone = true;
        u.balance = 1000;
        // start is fixed before any draw, so each later balance check is start plus a whole number
        // of rewards.
        double start = u.balance;
        Robolectric.buildActivity(MainActivity.class).setup();
        follow(LoadingActivity.class);
        waitUntil(() -> shown(R.id.submit) != null && texts(shown(R.id.submit).getRootView()).contains("Spin the lucky wheel"));
        // Seeding the backend's random source just before the tap makes the drawn prize, and with
        // it the expected slot and angle, the same on every run.
        state().random.setSeed(7);
        tap(shown(R.id.submit));
        LuckyTurntableActivity a = follow(LuckyTurntableActivity.class);
        waitUntil(() -> shown(R.id.okLayout) != null);

        // lastPrizeId counts from one while the wheel list is indexed from zero, so prize 3 sits
        // at slot 2.
        int slot = u.lastPrizeId - 1;
        Map<String, Object> prize = state().wheel.get(slot);
        double reward = (Double) prize.get("reward");
        assertEquals(1, prize.get("status"));
        assertEquals(start + reward, u.balance, 0.001);
        // Each slot spans 36 degrees and the wheel stops with the slot's centre under the pointer,
        // measured the other way round: slot 2 gives 360 - (72 + 18) = 270.
        assertEquals(360 - (slot * 36 + 18), angle(a.findViewById(R.id.luckpan_layout)), 0.01);
        assertTrue(texts(shown(R.id.okLayout).getRootView()).contains(String.valueOf((int) reward)));
        // The label uses grouped digits, matched here with String.format's "%,d" form, so 1000
        // plus a reward of 50 reads "1,050".
        waitUntil(() -> text(a, R.id.top_token_tv).equals(String.format("%,d", (int) (start + reward))));

        // Keeping the first dialog lets the next wait tell the doubled-prize dialog apart from it.
        Dialog first = ShadowDialog.getLatestDialog();
        tap(shown(R.id.okLayout));
        // The wait needs both a new dialog and the backend's prizeDoubled flag, so the balance
        // check below runs only after the double has been credited.
        waitUntil(() -> ShadowDialog.getLatestDialog() != first && u.prizeDoubled);
        assertEquals(start + 2 * reward, u.balance, 0.001);
        waitUntil(() -> text(a, R.id.top_token_tv).equals(String.format("%,d", (int) (start + 2 * reward))));

        Dialog second = ShadowDialog.getLatestDialog();
        tap(second.findViewById(R.id.okLayout));
        // The free spin counts against playCount, which reaches 2 and shows as "(2/3)".
        click(a, R.id.free_layout);
        waitUntil(() -> ShadowDialog.getLatestDialog() != second && shown(R.id.okLayout) != null);
        assertEquals(2, u.playCount);
        waitUntil(() -> text(a, R.id.free_count).equals("(2/3)"));
        // this prize offers no double: the dialog shows no close button, its OK closes it
        tap(shown(R.id.okLayout));
        Dialog third = ShadowDialog.getLatestDialog();
        // The token spin uses cost_layout; playCount stays at 2 below, so token spins are not
        // counted there, and the label is checked against whatever balance the backend holds after
        // the fee and prize.
        click(a, R.id.cost_layout);
        waitUntil(() -> ShadowDialog.getLatestDialog() != third && shown(R.id.okLayout) != null);
        waitUntil(() -> text(a, R.id.top_token_tv).equals(String.format("%,d", (int) u.balance)));
        assertEquals(2, u.playCount);
    }

    /** The wheel screen's refusals: no spins left (its button is off), and a token spin under the fee (a toast, no draw asked for). */
    @Test
    public void refusesWithoutSpinsOrTokens() {
        State.User u = signIn("wheel2");
        // All free spins are used up and the balance is one token short of the fee, so both
        // buttons must refuse.
        u.playCount = state().maxPlayCount;
        u.balance = state().drawFee - 1;
        LuckyTurntableActivity.start(Robolectric.buildActivity(MainActivity.class).get(), false);
        LuckyTurntableActivity a = follow(LuckyTurntableActivity.class);
        waitUntil(() -> text(a, R.id.free_count).equals("(3/3)") && text(a, R.id.cost_count).equals("500"));
        // The timer row is visible once no free spins remain.
        assertEquals(View.VISIBLE, a.findViewById(R.id.timer_layout).getVisibility());

        click(a, R.id.free_layout);
        // Only requests carrying this user's token and the drawByVideo path are counted, so a zero
        // proves the disabled button sent no draw.
        assertEquals(0, state().requests.stream().filter(r -> u.token.equals(r.token) && r.path.contains("drawByVideo")).count());

        click(a, R.id.cost_layout);
        assertEquals(a.getString(R.string.insufficient_balance), ShadowToast.getTextOfLatestToast()); // not "try it tomorrow": today's token spins are left
        // The wait lets any dialog close before the request log is read.
        waitUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, state().requests.stream().filter(r -> u.token.equals(r.token) && r.path.contains("drawByAccount")).count());
        // Balance and playCount unchanged confirm that no fee was taken and no spin was counted.
        assertEquals(state().drawFee - 1, u.balance, 0.001);
        assertEquals(3, u.playCount);
    }

    /** TestLuckyTurntableActivity turns its wheel two slots further on each press. */
    @Test
    public void testScreenSpinsItsWheel() throws Exception {
        TestLuckyTurntableActivity a = Robolectric.buildActivity(TestLuckyTurntableActivity.class).setup().get();
        click(a, R.id.btn);
        // Two slots further gives 360 - (2 * 36 + 18) = 270; the exact float comparison holds
        // because the wait polls until the wheel rests.
        waitUntil(() -> angle(a.findViewById(R.id.luckpan_layout)) == 360 - (2 * 36 + 18));
    }

    /**
     * Returns null unless the latest dialog is still showing, so waits can poll for a dialog's
     * view without a separate null check.
     */
    private static View shown(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.findViewById(id) : null;
    }

    private static String text(android.app.Activity a, int id) {
        // The id must name a TextView; any other view throws ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the wheel's private angle field by reflection; reflective failures are rethrown
     * unchecked so the method can be called inside waitUntil lambdas.
     */
    private static float angle(View wheel) {
        try {
            Field f = LuckyTurntableLayout.class.getDeclaredField("angle");
            f.setAccessible(true);
            return f.getFloat(wheel);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
