package com.wellevik.android.misc;

import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wellevik.android.AppTest;
import com.wellevik.android.R;
import com.wellevik.android.module.incentiveplan.DailyRewardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The banner ads shown on the daily reward screen reach the backend as ad events, a click as an ad click. */
public class AdEventTest extends AppTest {

    @Test
    public void bannerShownAndClickedAreReported() {
        State.User u = signIn("adevent");
        // The backend state outlives this test, so counts taken before the visits let the checks
        // below look only at what this test caused.
        int seen = state().adEvents.size(), clicks = state().requests.size();
        // the first visit only starts loading the banner; the next one shows it
        Robolectric.buildActivity(DailyRewardActivity.class).setup().destroy();
        DailyRewardActivity a = Robolectric.buildActivity(DailyRewardActivity.class).setup().get();
        // the schedule tab shows banner 9, the daily ranking banner 6
        waitUntil(() -> state().adEvents.size() == seen + 2);
        // Events are kept in arrival order: the one after the schedule tab's is the daily ranking
        // banner's.
        Map<String, Object> event = state().adEvents.get(seen + 1);
        assertEquals(u.userId, event.get("userId"));
        // These maps hold the reported numbers as doubles, so 6.0 and not 6.
        assertEquals(6.0, event.get("eventType"));
        assertEquals(1.0, event.get("status"));
        assertEquals(android.os.Build.MODEL, event.get("model"));
        assertEquals(android.os.Build.VERSION.RELEASE, event.get("systemVersion"));
        assertNotNull(event.get("network"));
        assertEquals(9.0, state().adEvents.get(seen).get("eventType"));

        // a click on the banner of the schedule tab, the one in view
        ViewGroup banner = a.findViewById(R.id.bannerLayout);
        // The banner in view is the last child added to bannerLayout.
        tap(banner.getChildAt(banner.getChildCount() - 1));
        waitUntil(() -> u.clicks == 1);
        // Skipping the earlier requests keeps an older ad click from matching; the first one after
        // this point must carry type 9.
        assertEquals(9, state().requests.stream().skip(clicks).filter(r -> r.path.equals("api/v1/task/adclick"))
                .map(r -> new Gson().fromJson(r.json, JsonObject.class).get("type").getAsInt()).findFirst().get().intValue());
    }
}
