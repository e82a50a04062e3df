/*
 * Covers the profile tab and the screens it leads to: the profile links, editing the name, email
 * and avatar with their checks, the about screen's terms link, the banners of the cards tab, and
 * the news badge and list. profile builds the home, finishes its loading screen and returns the
 * profile fragment's view. Each tap then goes through next or follow to see what the app started.
 * next idles the main looper first, so starts posted by a tap are queued before the queue is
 * drained. Avatar images are real PNG files written to the cache and returned as activity results.
 * The test reads the server's user record and stored files to check what was saved.
 */
package com.wellevik.android.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.garmerel.baselib.widget.swiperecycler.SwipeRecyclerView;
import com.wellevik.android.AppTest;
import com.wellevik.android.R;
import com.wellevik.android.config.AppConfig;
import com.wellevik.android.scratch.CardManager;
import com.wellevik.android.main.LoadingActivity;
import com.wellevik.android.main.MainActivity;
import com.wellevik.android.module.about.AboutActivity;
import com.wellevik.android.module.invitation.InvitationActivity;
import com.wellevik.android.module.news.NewsActivity;
import com.wellevik.android.module.profile.EditProfileActivity;
import com.wellevik.android.module.profile.ProfileFragment;
import com.wellevik.android.module.webview.UIADWebShow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    /** Home → the profile tab; its view (other tabs use the same ids). */
    private static View profile(State.User u) {
        // Set before the home is built, so the home starts with this flag already true for the
        // user.
        u.newHandDone = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoadingActivity loading = follow(LoadingActivity.class);
        waitUntil(loading::isFinishing);
        click(main, R.id.navigation_profile);
        // findFirst().get() throws if no ProfileFragment was added, which fails the test at this
        // point.
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ProfileFragment).findFirst().get().getView();
    }

    private static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    private static void tap(Activity a, int id) {
        tap(a.getWindow().getDecorView(), id);
    }

    private static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity the app started last (none: null). */
    static Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent i, last = null;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) last = i;
        return last;
    }

    /** The page of a pager that lies wholly in its window (none while it scrolls, or settles on another page). */
    private static View pageInView(ViewPager pager) {
        // The pager rests on a page only when its scroll offset is exactly that page's start. With
        // item 2 and width 1080 the offset must be 2160; any other offset means it is still
        // moving.
        if (pager.getScrollX() != pager.getCurrentItem() * pager.getWidth()) return null;
        Rect r = new Rect();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View c = pager.getChildAt(i);
            // A child counts only if its visible rectangle lies within the root's width and is as
            // wide as the child itself, so a page cut off at either edge is skipped.
            if (c.getGlobalVisibleRect(r) && r.left >= 0 && r.right <= pager.getRootView().getWidth() && r.width() == c.getWidth()) return c;
        }
        return null;
    }

    @Test
    public void profileShowsUserLinksAndSavedEdits() throws Exception {
        State.User u = signIn("Pat");
        View main = profile(u);
        waitUntil(() -> texts(main).contains(u.userId));
        assertTrue(texts(main).startsWith("Pat"));
        tap(main, R.id.contact_us);
        assertEquals("mailto:support@example.com", ((Intent) next().getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        tap(main, R.id.telegram);
        assertEquals("https://t.me/sample_channel", next().getDataString());
        tap(main, R.id.facebook);
        // The page opens inside the profile's own web view rather than as a started activity.
        assertEquals("https://www.facebook.com/sample.page", shadowOf((android.webkit.WebView) main.findViewById(R.id.webView)).getLastLoadedUrl());
        tap(main, R.id.about);
        assertTrue(texts(follow(AboutActivity.class).getWindow().getDecorView()).contains("Version 1.0.0"));

        tap(main, R.id.name);
        EditProfileActivity edit = follow(EditProfileActivity.class);
        ((EditText) edit.findViewById(R.id.name)).setText("Alice");
        ((EditText) edit.findViewById(R.id.email)).setText("alice@example.com");
        // an ordinary camera photo: the avatar shows it decoded near its own size, not whole
        tap(edit, R.id.head);
        File photo = new File(edit.getCacheDir(), "photo.png");
        // A 4000 × 3000 image, written as a PNG, stands for an ordinary camera photo.
        ImageIO.write(new BufferedImage(4000, 3000, BufferedImage.TYPE_INT_RGB), "png", photo);
        // Answers the avatar's pending activity request with the photo's file URI, as a picker
        // would.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Under 1000 pixels wide shows the photo was decoded at reduced size.
        assertTrue(((BitmapDrawable) ((ImageView) edit.findViewById(R.id.head)).getDrawable()).getBitmap().getWidth() < 1000);
        tap(edit, R.id.head);
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        File img = new File(edit.getCacheDir(), "me.png");
        // The bytes of a file the server already holds, so the upload can be compared byte for
        // byte after saving.
        byte[] png = state().files.get("icon.png");
        Files.write(img.toPath(), png);
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        tap(edit, R.id.save);
        waitUntil(edit::isFinishing);
        assertEquals("Alice alice@example.com", u.userName + " " + u.email);
        // Takes the part of the avatar URL after "files/", six characters, as the stored file's
        // name: ".../files/abc.png" gives "abc.png".
        assertTrue(Arrays.equals(png, state().files.get(u.headPic.substring(u.headPic.indexOf("files/") + 6))));
        assertTrue(texts(main.findViewById(R.id.headLayout)).startsWith("Alice | alice@example.com"));
    }

    @Test
    public void profileChecks() {
        State.User u = signIn("Pat");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.email)).setText("not-an-email");
        // A malformed email is rejected by toast before the name is checked.
        tap(edit, R.id.save);
        assertEquals("The E-mail address is malformed...", toast());
        ((EditText) edit.findViewById(R.id.email)).setText("pat@example.com");
        ((EditText) edit.findViewById(R.id.name)).setText("Al");
        tap(edit, R.id.save);
        // A two-letter name is rejected, and the server's name stays as it was.
        assertEquals("The name must be at least 3 bits long...", toast());
        assertEquals("Pat", u.userName);
        ((EditText) edit.findViewById(R.id.name)).setText("Pat2");
        tap(edit, R.id.save);
        waitUntil(edit::isFinishing);
        // No avatar was chosen here, so the saved avatar is the server's avatar.png under its
        // files path.
        assertEquals("Pat2 pat@example.com " + state().baseUrl + "files/avatar.png", u.userName + " " + u.email + " " + u.headPic);

        CardManager.getInstance().fetchConfig(null); // as the home screen's loading does
        // The about screen's terms tap needs the config's terms URL, so it waits for the fetch to
        // land.
        waitUntil(() -> AppConfig.getConfig().getTermsUrl() != null);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        tap(about, R.id.terms);
        assertEquals(UIADWebShow.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void newsBadgeListAndJump() {
        State.User u = signIn("Pat");
        Map<String, Object> notice = Map.of("title", "Invite", "content", "Invite friends.", "ctime", "2024-01-04 10:00:00",
                "logo", "", "isJump", 1, "jumpType", 3, "jumpLink", "exampleapp://app.example/invitation");
        state().notices.add(notice);
        // The notice is added to shared server state, and finally removes it even when an
        // assertion fails.
        try {
            View main = profile(u);
            // the banners of the cards tab
            tap(main.getRootView().findViewById(R.id.navigation_cards));
            ViewPager pager = main.getRootView().findViewById(R.id.bannerLayout).findViewById(R.id.viewpager);
            Set<String> opened = new HashSet<>();
            View shown = null;
            // Two passes open two banners; before keeps the page from the previous pass so the
            // wait needs a different page.
            for (int i = 0; i < 2; i++) {
                View before = shown;
                if (i > 0) { // a finger swipes slowly to the next banner, so it rests where the finger leaves it
                    pager.beginFakeDrag();
                    for (int step = 0; step < 20; step++) {
                        // Twenty steps of a twentieth of the width add up to one full page, with
                        // 100 ms of looper time between steps.
                        pager.fakeDragBy(-pager.getWidth() / 20f);
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    }
                    pager.endFakeDrag();
                }
                waitUntil(() -> pageInView(pager) != null && pageInView(pager) != before);
                shown = pageInView(pager);
                tap(shown.findViewById(R.id.picture));
                opened.add(next().getComponent().getShortClassName());
            }
            // One banner opens the in-app browser and the other opens the invitation screen.
            assertEquals(Set.of("com.garmerel.common.web.BrowserActivity", ".module.invitation.InvitationActivity"), opened);
            tap(main.getRootView().findViewById(R.id.navigation_profile));
            View badge = main.findViewById(R.id.news).findViewById(R.id.badge);
            // The unread notice shows the badge on the news entry; opening the news hides it.
            assertEquals(View.VISIBLE, badge.getVisibility());
            tap(main, R.id.news);
            NewsActivity news = follow(NewsActivity.class);
            assertEquals(View.GONE, badge.getVisibility());
            RecyclerView list = ((SwipeRecyclerView) news.findViewById(R.id.swipeRecyclerView)).getRecyclerView();
            waitUntil(() -> texts(list).contains("Invite friends."));
            // Taps each visible row that holds the notice's text, which jumps to the invitation
            // screen.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains("Invite friends.")) tap(list.getChildAt(i));
            }
            assertEquals(InvitationActivity.class.getName(), next().getComponent().getClassName());
        } finally {
            state().notices.remove(notice);
        }
    }
}
