/*
 * Exercises the cash-out flows against the backend's user record. A player picks an amount on the
 * withdraw grid, fills in the contact or card form and lands on the success screen. Refusals are
 * covered too: a short balance, the quota, bad contact details and a second request on the same
 * day. Small helpers handle the view lookups and the navigation from home to the withdraw screen
 * and to the winners list. A share image is written before each test, and it and winners are
 * public static so other test classes can call them.
 */
package com.wellevik.android.withdraw;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.garmerel.baselib.util.PreferenceUtils;
import com.garmerel.baselib.widget.swiperecycler.SwipeRecyclerView;
import com.garmerel.common.indexbar.widget.IndexBar;
import com.garmerel.regions.RegionsActivity;
import com.wellevik.android.AppTest;
import com.wellevik.android.R;
import com.wellevik.android.main.MainActivity;
import com.wellevik.android.module.profile.ProfileFragment;
import com.wellevik.android.module.reward.RedeemRewardSuccessActivity;
import com.wellevik.android.module.winners.CashFragment;
import com.wellevik.android.module.winners.WinnersActivity;
import com.wellevik.android.module.withdraw.CashOutEditTextActivity;
import com.wellevik.android.module.withdraw.EditTextActivity;
import com.wellevik.android.module.withdraw.WithdrawActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Date;

import javax.imageio.ImageIO;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CashOutTest extends AppTest {

    /** The share image the success screen reads (ShareView saves it on a device). */
    @Before
    public void shareImage() throws Exception {
        writeShareImage();
    }

    public static void writeShareImage() throws Exception {
        // The path sits under the external storage root. mkdirs creates the folder first so that
        // the image write has a place to go.
        File f = new File(Environment.getExternalStorageDirectory(), "cash_go/share_img.jpg");
        f.getParentFile().mkdirs();
        // A 4×4 image that is still all zero, so black, written as JPEG.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", f);
    }

    public static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A tap: only an enabled view answers it. */
    public static void tap(Activity a, int id) {
        // Asserted before clicking, so a test that taps a disabled button fails at this point.
        assertTrue(a.findViewById(id).isEnabled());
        click(a, id);
    }

    /** Home's dollar bar → the cash-out screen, once it shows the balance. */
    private static WithdrawActivity withdraw(MainActivity main, String balance) {
        click(main, R.id.rl_dollar);
        WithdrawActivity w = follow(WithdrawActivity.class);
        // Waits until the grid holds four amounts and the balance text, such as "$6.00", appears
        // on screen.
        waitUntil(() -> ((GridView) w.findViewById(R.id.grid_main)).getCount() == 4 && shown(w).contains(balance));
        return w;
    }

    private static void pick(WithdrawActivity w, int position) {
        GridView grid = w.findViewById(R.id.grid_main);
        // getChildAt counts only the rows on screen, so the adapter position is offset by the
        // first visible one. For example, position 3 with first visible 0 is child 3.
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        reach(cell);
        grid.performItemClick(cell, position, position); // what the grid does with a finger's tap on the cell
    }

    /** Profile tab → recent winners; the texts of the given tab's list once it holds the line. */
    public static String winners(MainActivity main, Class<? extends Fragment> tab, String line) {
        click(main, R.id.navigation_profile);
        Fragment profile = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ProfileFragment).findFirst().get();
        tap(profile.getView().findViewById(R.id.redeem_record));
        WinnersActivity winners = follow(WinnersActivity.class);
        // Child 1 of the tab strip is used for CashFragment, and child 0 for any other class.
        tap(((ViewGroup) winners.findViewById(R.id.tabLayout)).getChildAt(tab == CashFragment.class ? 1 : 0)); // the tab "Rewards" or "Cash"
        Fragment list = winners.getSupportFragmentManager().getFragments().stream().filter(tab::isInstance).findFirst().get();
        // Waits for the expected line, then returns the list's whole text so the caller can check
        // ordering.
        waitUntil(() -> texts(list.getView()).contains(line));
        return texts(list.getView());
    }

    @Test
    public void cashOutLowersTheDollarBalanceAndShowsInHistoryAndWinners() {
        State.User u = signIn("Walt");
        // Six dollars covers the $5 option in cell 1 and leaves $1, which the later assertions
        // check.
        u.dollarBalance = 6;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pick(withdraw(main, "$6.00"), 1);
        EditTextActivity e = follow(EditTextActivity.class);
        assertTrue(shown(e).contains("$5"));
        type(e, R.id.tv_paypal_code, "walt@paypal.com");
        type(e, R.id.edt_email_no, "walt@mail.com");
        tap(e, R.id.save);
        RedeemRewardSuccessActivity done = follow(RedeemRewardSuccessActivity.class);
        assertTrue(shown(done).contains("Your $5 reward is on its way."));
        // 6 minus the 5 cashed out leaves 1 on the backend.
        assertEquals(1.0, u.dollarBalance, 0.001);
        WithdrawActivity again = withdraw(main, "$1.00");
        // Formatted as day.month, year to match how the history line shows today's request.
        String day = new SimpleDateFormat("dd.MM, yyyy").format(new Date());
        waitUntil(() -> shown(again).contains("Requested: " + day));
        String cash = winners(main, CashFragment.class, "Walt");
        // The newest cash-out is expected to be listed above an earlier winner's entry.
        assertTrue(cash.indexOf("Walt") < cash.indexOf("Lucy"));
        assertTrue(cash.contains("$5"));
    }

    @Test
    public void cashOutRefusesShortBalanceQuotaBadContactsAndASecondTimeADay() {
        State.User u = signIn("Vera");
        u.dollarBalance = 2;
        // Two dollars is below the $5 option. Setting the last withdraw day to today's epoch day
        // triggers the once-a-day refusal at the end.
        u.lastWithdrawDay = LocalDate.now().toEpochDay();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WithdrawActivity w = withdraw(main, "$2.00");
        pick(w, 1);
        Dialog shortBalance = ShadowDialog.getLatestDialog();
        assertTrue(texts(shortBalance.getWindow().getDecorView()).contains("You need a balance of $5 to cash out."));
        shortBalance.dismiss();
        // Cell 3 opens a different dialog from the dismissed one, and its text asks for $1.
        pick(w, 3);
        assertTrue(ShadowDialog.getLatestDialog() != shortBalance && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("$1 to cash out."));
        // Cell 0 gets past the amount checks and opens the contact form.
        pick(w, 0);
        EditTextActivity e = follow(EditTextActivity.class);
        type(e, R.id.tv_paypal_code, "vera@paypal.com");
        // An address with nothing after the @ shows the email hint and disables save.
        type(e, R.id.edt_email_no, "vera@");
        assertEquals(View.VISIBLE, e.findViewById(R.id.tv_email_hint).getVisibility());
        assertFalse(e.findViewById(R.id.save).isEnabled());
        type(e, R.id.edt_email_no, "vera@mail.com");
        // A two-digit number shows the phone hint and keeps save disabled.
        type(e, R.id.edt_phone_no, "12");
        assertEquals(View.VISIBLE, e.findViewById(R.id.tv_phone_hint).getVisibility());
        assertFalse(e.findViewById(R.id.save).isEnabled());
        // a first visit, before any region is picked: a well-formed number passes
        type(e, R.id.edt_phone_no, "5551234567");
        assertTrue(e.findViewById(R.id.save).isEnabled());
        // With the phone field empty, save is still enabled. The refusal that follows is the
        // once-a-day toast, and the balance stays at 2.
        type(e, R.id.edt_phone_no, "");
        tap(e, R.id.save);
        waitUntil(() -> "Only once a day. Please try again tomorrow.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2.0, u.dollarBalance, 0.001);
    }

    @Test
    public void regionPickedComesBackToTheForm() {
        signIn("Rita");
        // Built directly with the extras the form reads: type, money and productId.
        ActivityController<EditTextActivity> c = Robolectric.buildActivity(EditTextActivity.class,
                new Intent().putExtra("type", 1).putExtra("money", 5.0).putExtra("productId", 2)).setup();
        EditTextActivity e = c.get();
        TextView code = e.findViewById(R.id.tv_code);
        // Before any region is picked, the code field shows +1.
        waitUntil(() -> "+1".equals(code.getText().toString()));
        click(e, R.id.tv_code);
        RegionsActivity r = follow(RegionsActivity.class);
        RecyclerView list = ((SwipeRecyclerView) r.findViewById(R.id.swipeRecyclerView)).getRecyclerView();
        waitUntil(() -> shown(r).contains("Albania(AL)"));
        // letters is read directly from the index bar, and its first entry must be A.
        assertEquals("A", Arrays.asList(((IndexBar) r.findViewById(R.id.index_bar)).letters).get(0));
        assertTrue(shown(r).startsWith("Back | Countries and Regions | A | Afghanistan(AF) | Albania(AL)"));
        View albania = list.getChildAt(0);
        // Walks the rows until one contains Albania, because a header row may come before it.
        for (int i = 0; !texts(albania).contains("Albania"); i++) albania = list.getChildAt(i);
        tap(albania);
        assertTrue(r.isFinishing());
        // Pausing the form, handing it the finished picker's result code and intent, and then
        // resuming copies what the system does when it returns to an activity.
        c.pause();
        shadowOf(e).receiveResult(r.getIntent(), shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
        c.resume();
        assertEquals("+355", code.getText().toString());
        // The picked code is also saved in preferences under region_code.
        assertEquals("+355", PreferenceUtils.getString(e, "region_code"));
        type(e, R.id.edt_phone_no, "691234567");
        // With +355 selected, this number hides the phone hint.
        assertEquals(View.INVISIBLE, e.findViewById(R.id.tv_phone_hint).getVisibility());
    }

    @Test
    public void cardFormChecksTheNumberAndCashesOutTheQuota() {
        State.User u = signIn("Carl");
        // A quota of 3 matches the money extra, so a successful cash-out brings it down to 0.
        u.withdrawQuota = 3;
        CashOutEditTextActivity a = Robolectric.buildActivity(CashOutEditTextActivity.class,
                new Intent().putExtra("money", 3.0)).setup().get();
        // This number differs from the next one only in its last digit. It fails the form's number
        // check, showing the error and disabling save.
        type(a, R.id.edt_card_no, "4111111111111112");
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_error_text).getVisibility());
        assertFalse(a.findViewById(R.id.save).isEnabled());
        type(a, R.id.edt_card_no, "4111111111111111");
        assertEquals(View.INVISIBLE, a.findViewById(R.id.tv_error_text).getVisibility());
        tap(a, R.id.save);
        RedeemRewardSuccessActivity done = follow(RedeemRewardSuccessActivity.class);
        assertTrue(shown(done).contains("Your $3 reward is on its way."));
        assertEquals(0.0, u.withdrawQuota, 0.001);
    }

    @Test
    public void cardFormCashesOutAThousandOrMore() {
        State.User u = signIn("Cleo");
        // 1500 checks that a four-digit amount reaches the success text without a thousands
        // separator, as "$1500".
        u.withdrawQuota = 1500;
        CashOutEditTextActivity a = Robolectric.buildActivity(CashOutEditTextActivity.class,
                new Intent().putExtra("money", 1500.0)).setup().get();
        type(a, R.id.edt_card_no, "4111111111111111");
        tap(a, R.id.save);
        assertTrue(shown(follow(RedeemRewardSuccessActivity.class)).contains("Your $1500 reward is on its way."));
        assertEquals(0.0, u.withdrawQuota, 0.001);
    }
}
