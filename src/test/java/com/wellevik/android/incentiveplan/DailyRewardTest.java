/*
 * Checks the daily reward schedule, daily ranking and reward booster against the backend State.
 * Each test signs a user in, sets fields of its State.User to shape what the backend reports,
 * builds the screens directly and compares their visible texts. booster() prepares the booster
 * screen: it writes the share image files, sets the ad flags in AppConfig, initialises AdManager
 * and waits until the video count is shown.
 */
package com.wellevik.android.incentiveplan;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmerel.common.web.BrowserActivity;
import com.wellevik.android.AppTest;
import com.wellevik.android.R;
import com.wellevik.android.ad.AdManager;
import com.wellevik.android.config.AppConfig;
import com.wellevik.android.invitation.InvitationTest;
import com.wellevik.android.module.booster.RewardBoosterActivity;
import com.wellevik.android.module.incentiveplan.DailyRewardActivity;
import com.wellevik.android.module.incentiveplan.GradeListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DailyRewardTest extends AppTest {

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The booster as the old home opens it, its video slot preloaded and the video status it had read. */
    private RewardBoosterActivity booster(State.User u) throws Exception {
        // Writes the share image files, which the booster's share entry reads, by calling
        // InvitationTest's setup method directly.
        new InvitationTest().shareImage();
        AppConfig.adEnabled = true;
        // Copied from the backend user so the app starts with the same number of videos left as
        // the backend.
        AppConfig.watchCount = u.watchCount;
        RewardBoosterActivity b = Robolectric.buildActivity(RewardBoosterActivity.class).setup().get();
        AdManager.getInstance(b).init();
        // The video status has been read once its progress text is non-empty.
        waitUntil(() -> !text(b, R.id.tv_videos_progress_num).isEmpty());
        return b;
    }

    @Test
    public void watchedVideoMovesTheSchedule() throws Exception {
        State.User u = signIn("Dan");
        u.todayTokens = 7000;
        DailyRewardActivity d = Robolectric.buildActivity(DailyRewardActivity.class).setup().get();
        waitUntil(() -> texts(d.findViewById(R.id.viewpager)).contains("0/3 videos"));
        String schedule = texts(d.findViewById(R.id.viewpager));
        assertTrue(schedule, schedule.contains("5000/5,000 tokens | Earn 20,000 tokens | 7000/20,000 tokens"));
        // 7,000 is the todayTokens set above, shown grouped here and raw in the 7000/20,000
        // progress.
        assertTrue(schedule, schedule.startsWith("2 | 0.1 | 7,000"));

        RewardBoosterActivity b = booster(u);
        click(b, R.id.rl_videos);
        // One watched video moves the progress from 0/3 to 1/3; the backend balance is expected to
        // be 100 afterwards.
        waitUntil(() -> text(b, R.id.tv_videos_progress_num).startsWith("1/3"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(100, u.balance, 0);

        // A fresh screen reads the count from the backend, so 1/3 here confirms the backend
        // recorded the video.
        DailyRewardActivity again = Robolectric.buildActivity(DailyRewardActivity.class).setup().get();
        waitUntil(() -> texts(again.findViewById(R.id.viewpager)).contains("1/3 videos"));
    }

    @Test
    public void dailyRankGradesAndRules() {
        State.User u = signIn("Fay");
        u.todayTokens = 99000;
        DailyRewardActivity d = Robolectric.buildActivity(DailyRewardActivity.class).setup().get();
        // Child 1 of the tab strip is taken as the Daily tab.
        tap(((ViewGroup) d.findViewById(R.id.tabLayout)).getChildAt(1)); // the Daily tab
        waitUntil(() -> texts(d.findViewById(R.id.viewpager)).contains("Fay | 99,000 | $ 0"));
        assertTrue(texts(d.findViewById(R.id.viewpager)).contains("Lucy | 6,000 | $ 3"));
        click(d, R.id.rl_date_title);
        GradeListActivity g = follow(GradeListActivity.class);
        waitUntil(() -> texts(g.findViewById(R.id.viewpager)).contains("100,000 | $ 2.0"));
        assertTrue(texts(g.findViewById(R.id.viewpager)).contains("each level pays its dollars"));
    }

    @Test
    public void boosterShareVideoLimitAndLinks() throws Exception {
        State.User u = signIn("Gus");
        // One video left: the first click uses it up (AppConfig.watchCount reaches 0), and the
        // second is refused with the try-tomorrow toast.
        u.watchCount = 1;
        RewardBoosterActivity b = booster(u);
        click(b, R.id.rl_share);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.img_whats));
        waitUntil(() -> text(b, R.id.tv_share_progress_num).startsWith("1/3"));
        assertEquals(1, u.shares);

        click(b, R.id.rl_videos);
        waitUntil(() -> AppConfig.watchCount == 0);
        click(b, R.id.rl_videos);
        // Runs a single 100 ms looper step so the refusal toast can appear.
        waitUntil(() -> true);
        assertEquals(b.getString(R.string.try_it_tomorrow), ShadowToast.getTextOfLatestToast());
        assertEquals(1, u.todayVideos);

        click(b, R.id.rl_clicks);
        // The links entry opens the browser with a URL containing booster-2.
        assertTrue(follow(BrowserActivity.class).getIntent().toUri(0).contains("booster-2"));
    }
}
