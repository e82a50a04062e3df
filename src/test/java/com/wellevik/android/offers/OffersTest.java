/*
 * Exercises the task and offer cards of the home's Cards and Task lists against the test server,
 * one newly signed-in user per test. Each test calls open to sign in, start the home and finish
 * its loading screen, then picks a card by its id with card. It taps through the card's dialogs or
 * activities and checks the started intents, the card leaving the list, the balance change and the
 * JSON the app reported. The helpers wait on the main looper through waitUntil. They read the
 * started-activity queue, the latest dialog, the log and the server's recorded requests. The
 * survey SDK flags are static and shared, so an @After hook sets them back.
 */
package com.wellevik.android.offers;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garmerel.baselib.widget.swiperecycler.SwipeRecyclerView;
import com.garmerel.common.list.ListFragment;
import com.pollfish.main.PollFish;
import com.tapjoy.Tapjoy;
import com.tapr.sdk.TapResearch;
import com.wellevik.android.AppTest;
import com.wellevik.android.R;
import com.wellevik.android.main.LoadingActivity;
import com.wellevik.android.main.MainActivity;
import com.wellevik.android.main.MainAdapter;
import com.wellevik.android.module.scratch.ScratchGuidanceActivity;
import com.wellevik.android.module.scratch.ScratchGuidanceAppActivity;
import com.wellevik.android.navigation.DeepLinkRouter;
import com.wellevik.android.test.TestTapjoyActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.Predicate;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Task and offer cards of the Cards and Task lists, free tokens, the custom offer and the survey SDKs. */
public class OffersTest extends AppTest {
    /**
     * Set by open, so these three fields are valid only after a test has called it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private State.User user;

    /**
     * The flags are static, so this resets them after every test, including when
     * surveyWallsWhenReadyOrNot fails while they are false.
     */
    @After
    public void sdksReady() {
        TapResearch.ready = true;
        PollFish.surveyAvailable = true;
        Tapjoy.contentAvailable = true;
    }

    @Test
    public void offerCardIsDoneAndLeavesTheList() {
        ListFragment tasks = open("OfferA", true);
        tap(card(tasks, 10).findViewById(R.id.submit)); // its Earn label: the card's face opens the support page
        Dialog d = dialogWith(R.id.token);
        assertTrue(texts(d.getWindow().getDecorView()).contains("Try an app | 1,500"));
        tap(d.findViewById(R.id.submit));
        // The submit button of the dialog opens the offer page as a view intent on the test
        // server's base URL.
        assertEquals(server.baseUrl() + "pages/offer", started(i -> Intent.ACTION_VIEW.equals(i.getAction())).getDataString());
        // The card must leave the list and the 1,500 tokens shown in the dialog must reach the
        // balance.
        waitUntil(() -> !listed(tasks, 10) && user.balance == 1500);
        assertEquals(10, reported("api/v1/card/telegram").get("cardId").getAsInt());
    }

    @Test
    public void freeTokensStartTheOfferWall() {
        ListFragment cards = open("OfferB", false);
        SwipeRecyclerView srv = cards.getView().findViewById(R.id.swipeRecyclerView);
        // Adapter position 0 of the Cards list is the header holding the rewards button; the offer
        // wall opens as a blank page.
        tap(srv.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rewards));
        started(i -> "about:blank".equals(i.getDataString()));
        // The free-token deep link starts the same blank offer-wall page as the header button.
        DeepLinkRouter.handleDeepLink(main, "exampleapp://app.example/freetoken", "");
        started(i -> "about:blank".equals(i.getDataString()));
        ListFragment tasks = tab(true);
        tap(card(tasks, 7));
        started(i -> "about:blank".equals(i.getDataString()));
        // Card 7 shows a toast naming the offer provider as well as starting the wall.
        assertEquals(main.getString(R.string.offer_by_fyber), ShadowToast.getTextOfLatestToast());
        assertTrue(texts(dialogWith(R.id.token).getWindow().getDecorView()).contains("Free tokens"));
    }

    @Test
    public void followLinkCard() {
        ListFragment cards = open("OfferC", false);
        tap(card(cards, 8).findViewById(R.id.telegram));
        // The follow-link card opens a link whose host is t.me, and the intent is pinned to one
        // package.
        Intent tg = started(i -> i.getData() != null && "t.me".equals(i.getData().getHost()));
        assertEquals("org.thunderdog.challegram", tg.getPackage());
        waitUntil(() -> !listed(cards, 8) && user.balance == 1000);
        assertEquals(8, reported("api/v1/card/telegram").get("cardId").getAsInt());
    }

    @Test
    public void ratingUnderFourAsksTheReasons() {
        ListFragment tasks = open("OfferD", true);
        View rate = card(tasks, 9);
        // Star ids count from zero: rate_1 is reported as 2 here, and rate_4 as 5 in the next
        // test.
        tap(rate.findViewById(R.id.rate_1));
        tap(rate.findViewById(R.id.submit));
        Dialog d = dialogWith(R.id.reason_layout_1);
        // Pressing OK with no reason selected leaves the dialog open; it closes only after a
        // reason is picked.
        tap(d.findViewById(R.id.dialog_ok));
        assertTrue(d.isShowing());
        tap(d.findViewById(R.id.reason_layout_1));
        tap(d.findViewById(R.id.dialog_ok));
        assertFalse(d.isShowing());
        waitUntil(() -> !listed(tasks, 9) && user.balance == 1000);
        assertEquals(2, reported("api/v1/card/appstore/rate").get("rate").getAsInt());
        // The description the app sends carries the text of the reason picked, here the
        // too_many_ads string.
        assertTrue(reported("api/v1/card/appstore/rate").get("description").getAsString().contains(main.getString(R.string.too_many_ads)));
    }

    @Test
    public void ratingFourOrMoreOpensTheStore() {
        ListFragment tasks = open("OfferE", true);
        String market = "market://details?id=" + main.getPackageName();
        // Registers an activity for the store's market intent on that package, so the app finds a
        // store to open for the rating.
        pm().addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(market)).setPackage("com.android.vending"), app("com.android.vending"));
        View rate = card(tasks, 9);
        tap(rate.findViewById(R.id.rate_4));
        tap(rate.findViewById(R.id.submit));
        tap(dialogWith(R.id.content).findViewById(R.id.submit));
        assertEquals(market, started(i -> i.getData() != null).getDataString());
        waitUntil(() -> !listed(tasks, 9) && user.balance == 1000);
        assertEquals(5, reported("api/v1/card/appstore/rate").get("rate").getAsInt());
    }

    @Test
    public void surveyWallsWhenReadyOrNot() {
        // All three SDKs report not ready, and the log is cleared so logged only sees this test's
        // lines.
        TapResearch.ready = false;
        PollFish.surveyAvailable = false;
        Tapjoy.contentAvailable = false;
        ShadowLog.clear();
        ListFragment tasks = open("OfferF", true);
        // Cards 13, 14 and 15 open the three survey walls.
        for (int id : new int[]{13, 14, 15}) {
            tap(card(tasks, id));
        }
        waitUntil(() -> logged("onRequestFailure"));
        assertTrue(logged("SDK is not ready") && logged("onAwardCurrencyResponse"));
        assertFalse(logged("tap research success") || logged("open pollfish") || logged("onContentShow"));
        // With no SDK ready, no dialog is left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        TapResearch.ready = true;
        PollFish.surveyAvailable = true;
        Tapjoy.contentAvailable = true;
        // The SDKs become ready only in the flags, so the home passes through pause and resume
        // before the cards are tapped again.
        controller.pause().resume();
        for (int id : new int[]{13, 14, 15}) {
            tap(card(tasks, id));
        }
        waitUntil(() -> logged("tap research success") && logged("open pollfish") && logged("onContentShow"));
        // Opening a wall does not complete its card: all three stay listed.
        assertTrue(listed(tasks, 13) && listed(tasks, 14) && listed(tasks, 15));

        click(Robolectric.buildActivity(TestTapjoyActivity.class).setup().get(), R.id.tv);
    }

    @Test
    public void customOfferReportsEachStep() {
        ListFragment tasks = open("OfferG", true);
        tap(card(tasks, 11));
        ActivityController<ScratchGuidanceActivity> c = Robolectric.buildActivity(ScratchGuidanceActivity.class,
                started(i -> i.getComponent() != null && i.getComponent().getClassName().equals(ScratchGuidanceActivity.class.getName()))).setup();
        ScratchGuidanceActivity g = c.get();
        TextView btn = g.findViewById(R.id.tv_guidance_btn);
        // The guidance screen loads its steps asynchronously, so the button text is waited for
        // before the tap.
        waitUntil(() -> g.getString(R.string.install).contentEquals(btn.getText()));
        tap(btn);
        assertEquals(server.baseUrl() + "pages/offer-1", started(i -> i.getData() != null).getDataString());

        String pkg = "com.example.offer1";
        install(pkg);
        c.pause().resume();
        // Once the offer's app is installed and the screen resumes, step 0 of offer 1 is reported
        // done and the button moves on to the use step.
        waitUntil(() -> "Use Install and open".contentEquals(btn.getText()) && steps(1)[0] == 1);
        tap(btn);
        started(i -> Settings.ACTION_HOME_SETTINGS.equals(i.getAction()));
        // Opening the home settings marks step 1 done on the server.
        waitUntil(() -> steps(1)[1] == 1);

        // Makes the offer's package the answer for a home intent; the full restart below lets the
        // screen see it.
        pm().addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), app(pkg));
        c.pause().stop().restart().start().resume();
        waitUntil(() -> g.getString(R.string.open).contentEquals(btn.getText()));
        assertTrue(g.getSupportFragmentManager().findFragmentByTag("AgainGuideDialog") != null);
        // The install and use icons are now empty and the open icon reads 3.
        assertEquals("||3", icon(g, R.id.tv_install_icon) + "|" + icon(g, R.id.tv_user_icon) + "|" + icon(g, R.id.tv_open_icon));
        tap(btn);
        assertEquals(pkg, started(i -> i.getComponent() != null && pkg.equals(i.getComponent().getPackageName())).getComponent().getPackageName());
        // Opening the app completes step 2 and brings the balance to 3,000 tokens.
        waitUntil(() -> steps(1)[2] == 1 && user.balance == 3000);
        c.pause().resume();
        waitUntil(() -> icon(g, R.id.tv_open_icon).isEmpty());
        // Removes only the launcher entry; the package itself stays installed.
        pm().removeResolveInfosForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), pkg);
        tap(btn); // its launcher entry gone: nothing to open, the screen stays

        install("com.example.offer2");
        // The second offer pays dollars, not tokens, so the dollar balance before it is kept for
        // comparison.
        double dollars = user.dollarBalance;
        tap(card(tasks, 12));
        ScratchGuidanceAppActivity a = Robolectric.buildActivity(ScratchGuidanceAppActivity.class,
                started(i -> i.getComponent() != null && i.getComponent().getClassName().equals(ScratchGuidanceAppActivity.class.getName()))).setup().get();
        // The app is installed before the screen opens, so step 0 of offer 2 is done at once and
        // the button already reads open.
        waitUntil(() -> steps(2)[0] == 1 && a.getString(R.string.open).contentEquals(((TextView) a.findViewById(R.id.tv_guidance_btn)).getText()));
        assertEquals("Install the app|Open it tomorrow", ((TextView) a.findViewById(R.id.tv_install_text)).getText() + "|"
                + ((TextView) a.findViewById(R.id.tv_open_text)).getText());
        click(a, R.id.tv_guidance_btn);
        started(i -> i.getComponent() != null && "com.example.offer2".equals(i.getComponent().getPackageName()));
        waitUntil(() -> steps(2)[2] == 1);
        // Opening the app adds 0.2 dollars; the tolerance absorbs floating-point rounding of the
        // sum.
        assertEquals(dollars + 0.2, user.dollarBalance, 1e-9);
        pm().removeResolveInfosForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.offer2"), "com.example.offer2");
        // The launcher entry is gone again, and the button is clicked once more with nothing to
        // open.
        click(a, R.id.tv_guidance_btn);
    }

    // ------------------------------------------------------------------ host helpers

    /** Signs a new user in, opens the app and its Cards or Task tab. */
    private ListFragment open(String name, boolean task) {
        user = signIn(name);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        LoadingActivity loading = follow(LoadingActivity.class);
        waitUntil(loading::isFinishing);
        return tab(task);
    }

    /**
     * The Task tab is found by the fragment tag "1" after its navigation item is clicked; the
     * Cards tab is taken as the first fragment the manager holds.
     */
    private ListFragment tab(boolean task) {
        if (task) {
            click(main, R.id.navigation_task);
            return (ListFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        }
        return (ListFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Reads the fragment's private adapter field by reflection and wraps any reflection failure in
     * an unchecked exception, so callers need no throws clause.
     */
    private static MainAdapter adapter(ListFragment f) {
        try {
            Field a = ListFragment.class.getDeclaredField("adapter");
            a.setAccessible(true);
            return (MainAdapter) a.get(f);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the adapter index of the card with that id, or -1. The loop stops one short of
     * getItemCount(), so the last adapter item is never compared.
     */
    private static int indexOf(ListFragment f, int cardId) {
        MainAdapter a = adapter(f);
        for (int i = 0; i < a.getItemCount() - 1; i++) {
            if (a.getItem(i).getId() == cardId) return i;
        }
        return -1;
    }

    private static boolean listed(ListFragment f, int cardId) {
        return indexOf(f, cardId) >= 0;
    }

    /** The card's view in the list, scrolled into view. */
    private static View card(ListFragment f, int cardId) {
        SwipeRecyclerView srv = f.getView().findViewById(R.id.swipeRecyclerView);
        RecyclerView rv = srv.getRecyclerView();
        waitUntil(() -> listed(f, cardId));
        int pos = indexOf(f, cardId) + srv.getHeaderSize();
        rv.scrollToPosition(pos);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Waits for the latest dialog to be showing and to contain the view id, so a dialog still
     * closing or an older one is not returned.
     */
    private static Dialog dialogWith(int id) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the app to start an activity with an intent that matches. */
    private static Intent started(Predicate<Intent> match) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (match.test(i)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The decrypted JSON of this user's last request to the path. */
    private com.google.gson.JsonObject reported(String path) {
        State.Req[] last = new State.Req[1];
        waitUntil(() -> {
            synchronized (state()) {
                for (State.Req r : state().requests) {
                    if (r.path.equals(path) && user.token.equals(r.token)) last[0] = r;
                }
            }
            return last[0] != null;
        });
        return new com.google.gson.JsonParser().parse(last[0].json).getAsJsonObject();
    }

    /**
     * An offer with no entry yet reads as three zero steps, indexed 0 to 2 as the custom-offer
     * test completes them.
     */
    private int[] steps(int offerId) {
        return user.steps.getOrDefault(offerId, new int[3]);
    }

    private static String icon(ScratchGuidanceActivity g, int id) {
        return ((TextView) g.findViewById(id)).getText().toString();
    }

    /**
     * Searches only the log lines with the tag "iiii".
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("iiii").stream().anyMatch(l -> l.msg.contains(text));
    }

    private static ShadowPackageManager pm() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    /** The offer's app installed, with its launcher activity. */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        pm().installPackage(info);
        pm().addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), app(pkg));
    }

    /**
     * A resolve result naming pkg + ".Main" as the activity, used for the launcher, home and
     * market intents.
     */
    private static ResolveInfo app(String pkg) {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = new ApplicationInfo();
        ri.activityInfo.applicationInfo.packageName = pkg;
        return ri;
    }
}
