/*
 * Tests redeeming gift cards with tokens, reached from the home screen's token bar. A successful
 * redeem lowers the balance and the stock and lists the user before an earlier winner in the
 * winners grid. A second test walks through a short balance, a sold-out card, a missing email and
 * an exchange the server refuses. Helpers start MainActivity with a set balance, open
 * RedeemRewardActivity, and tap a card by its price to get its dialog, with view helpers taken
 * from CashOutTest. Product stock lives in the shared server State, so the refusal test restores
 * it in finally.
 */
package com.wellevik.android.reward;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmerel.baselib.BaseApplication;
import com.garmerel.baselib.widget.swiperecycler.SwipeRecyclerView;
import com.wellevik.android.AppTest;
import com.wellevik.android.withdraw.CashOutTest;
import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.main.LoadingActivity;
import com.wellevik.android.main.MainActivity;
import com.wellevik.android.module.reward.RedeemRewardActivity;
import com.wellevik.android.module.reward.RedeemRewardSuccessActivity;
import com.wellevik.android.module.winners.RewardsFragment;
import com.wellevik.android.module.winners.WinnersActivity;
import com.wellevik.android.module.withdraw.EditTextActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.State;

import static com.wellevik.android.withdraw.CashOutTest.shown;
import static com.wellevik.android.withdraw.CashOutTest.type;
import static com.wellevik.android.withdraw.CashOutTest.winners;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RedeemTest extends AppTest {
    /**
     * Set by redeem(), so a test can read the home screen's bars after the redeem.
     */
    MainActivity main;

    @Before
    public void shareImage() throws Exception {
        // The share image is written before each test.
        CashOutTest.writeShareImage();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> product(int category, int index) {
        // Categories hold product lists as raw maps. The product's stock is a string, and the
        // tests read and write it as one.
        return ((List<Map<String, Object>>) state().categories.get(category).get("products")).get(index);
    }

    /** Home's token bar (once home has loaded the balance) → the gift cards. */
    private RedeemRewardActivity redeem(State.User u, double tokens) {
        // Both values are set on the server before MainActivity is built, so its first load sees
        // them.
        u.balance = tokens;
        u.newHandDone = true;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoadingActivity loading = follow(LoadingActivity.class);
        // The balance is compared as a whole-number string; for example 60000.0 becomes "60000".
        waitUntil(() -> loading.isFinishing() && String.valueOf((long) tokens).equals(MyApplication.getTokenBalance()));
        click(main, R.id.rl_token);
        RedeemRewardActivity r = follow(RedeemRewardActivity.class);
        waitUntil(() -> shown(r).contains("Crypto"));
        return r;
    }

    /** Taps the card priced so in its row; the RewardDialog it opens. */
    private static Dialog choose(RedeemRewardActivity r, String price) {
        // Each category row has its own RecyclerView. A card matches when its joined texts contain
        // " | price | ", so "50,000" does not match "150,000". Every match is tapped, and whatever
        // dialog was shown last is returned.
        ViewGroup rows = r.findViewById(R.id.ll_category);
        for (int i = 0; i < rows.getChildCount(); i++) {
            RecyclerView row = rows.getChildAt(i).findViewById(R.id.recyclerView);
            for (int j = 0; j < row.getChildCount(); j++) {
                if (texts(row.getChildAt(j)).contains(" | " + price + " | ")) {
                    tap(row.getChildAt(j));
                }
            }
        }
        return ShadowDialog.getLatestDialog();
    }

    private static String texts(Dialog d) {
        return AppTest.texts(d.getWindow().getDecorView());
    }

    @Test
    public void redeemLowersTokensAndStockAndShowsInWinners() {
        State.User u = signIn("Rob");
        MyApplication.getUserInfo().setEmail("rob@mail.com");
        // The stock is read before the redeem, to compare after it.
        String stock = (String) product(0, 0).get("stock");
        RedeemRewardActivity r = redeem(u, 60000);
        TextView dollars = main.findViewById(R.id.top_dollar_tv);
        String before = dollars.getText().toString();
        assertTrue(shown(r).contains("$5 Gift Card | 50,000 | " + stock + " left"));
        Dialog d = choose(r, "50,000");
        // 60,000 tokens cover the 50,000 card, leaving 60,000 − 50,000 = 10,000. The dollar bar
        // must keep its earlier text.
        assertEquals("Close | $5.00 Gift Card | Amazon $5 | 50,000 Tokens | Amazon $5 gift card | Redeem |", texts(d));
        tap(d.findViewById(R.id.tv_btn));
        EditTextActivity e = follow(EditTextActivity.class);
        // The form is filled in both of its fields before saving.
        type(e, R.id.tv_paypal_code, "rob@paypal.com");
        type(e, R.id.edt_email_no, "rob@mail.com");
        CashOutTest.tap(e, R.id.save);
        RedeemRewardSuccessActivity done = follow(RedeemRewardSuccessActivity.class);
        assertTrue(shown(done).contains("Your reward is on its way."));
        assertEquals(10000, u.balance, 0.001);
        assertEquals("10,000|" + before, ((TextView) main.findViewById(R.id.top_token_tv)).getText() + "|" + dollars.getText());
        // The stock string drops by one, for example "3" becomes "2".
        assertEquals(String.valueOf(Integer.parseInt(stock) - 1), product(0, 0).get("stock"));
        state().exchanges.add(new java.util.HashMap<>(state().exchanges.get(state().exchanges.size() - 1))); // a third winner: the grid gets a second row
        // winners() opens the winners list. This user's entry must appear before the older
        // winner's.
        String list = winners(main, RewardsFragment.class, "Rob");
        assertTrue(list.indexOf("Rob") < list.indexOf("Mark"));
        // the two-column grid under its header: a divider below each row of winners but the last
        SwipeRecyclerView rewards = ((WinnersActivity) BaseApplication.findActivity(WinnersActivity.class)).getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof RewardsFragment).findFirst().get().getView().findViewById(R.id.swipeRecyclerView);
        RecyclerView grid = rewards.getRecyclerView();
        // n counts winners only: all items minus the header rows, minus one more when the last
        // position is a footer.
        int all = grid.getAdapter().getItemCount(), n = all - rewards.getHeaderSize() - (rewards.isFooterPosition(all - 1) ? 1 : 0);
        assertTrue(n > 2);
        for (int i = 0; i < grid.getChildCount(); i++) {
            int k = grid.getChildAdapterPosition(grid.getChildAt(i)) - rewards.getHeaderSize();
            // With two columns, winner k sits in row k / 2, and only the last row, (n − 1) / 2,
            // has no bottom divider. For n = 3, winners 0 and 1 form row 0 with a divider, and
            // winner 2 forms row 1 without one.
            if (k >= 0 && k < n) assertEquals("row of winner " + k, k / 2 == (n - 1) / 2, grid.getLayoutManager().getBottomDecorationHeight(grid.getChildAt(i)) == 0);
        }
    }

    @Test
    public void redeemRefusesShortTokensNoStockNoEmailAndAFailedExchange() {
        State.User u = signIn("Ray");
        // The second category's first card is set sold out, and finally puts its stock back to
        // "3".
        product(1, 0).put("stock", "0");
        try {
            RedeemRewardActivity r = redeem(u, 52000);
            Dialog d = choose(r, "100,000");
            // 52,000 is short of 100,000, so the dialog shows the error and a Get Tokens button,
            // which starts a view intent for about:blank.
            assertEquals("Not enough tokens yet.", ((TextView) d.findViewById(R.id.tv_text_error)).getText().toString());
            assertTrue(texts(d).contains("Get Tokens"));
            tap(d.findViewById(R.id.tv_btn));
            assertEquals("about:blank", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
            d = choose(r, "55,000");
            assertTrue(texts(d).contains("All redeemed"));
            tap(d.findViewById(R.id.tv_btn)); // sold out: the button does nothing
            assertTrue(d.isShowing() && shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);
            d = choose(r, "50,000");
            // No email is saved on this account, so the dialog warns, and its button still opens
            // the form.
            assertTrue(texts(d).contains("Please enter a valid email address."));
            tap(d.findViewById(R.id.tv_btn));
            EditTextActivity e = follow(EditTextActivity.class);
            type(e, R.id.tv_paypal_code, "ray@paypal.com");
            type(e, R.id.edt_email_no, "ray@mail.com");
            // The balance is lowered on the server before saving. The exchange is then refused
            // with a toast, the form finishes, and the balance stays at 1000.
            u.balance = 1000;
            CashOutTest.tap(e, R.id.save);
            waitUntil(() -> "For failure...".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(e.isFinishing());
            assertEquals(1000, u.balance, 0.001);
        } finally {
            product(1, 0).put("stock", "3");
        }
    }
}
