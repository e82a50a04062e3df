package com.wellevik.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmerel.baselib.BaseApplication;
import com.google.gson.Gson;
import com.wellevik.android.model.account.User;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.BackendServer;
import server.State;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests. It does the host's part: the stand-in backend on a free loopback port with the app pointed
 * at it (the `api.base.url` setting), following the activities the app starts, running the main looper until what
 * the app does in the background has landed, and clearing the app's singletons between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so one server serves every test class in this JVM.
     */
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            // Port 0 takes any free port; baseUrl carries the port chosen.
            server = BackendServer.start(0);
        }
        // Set on every class, also when an earlier class already started the server.
        System.setProperty("api.base.url", server.baseUrl());
    }

    @After
    public void resetSingletons() throws Exception {
        // what the app still has in flight lands in this test, not in the next one: run the looper until the backend is quiet
        for (int seen = -1, quiet = 0; quiet < 6; quiet = seen == state().requests.size() ? quiet + 1 : 0) {
            seen = state().requests.size();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Each singleton is set to null, so the next test creates a fresh one; the EventBus reset
        // drops subscribers left behind by this test's activities.
        clearStatic(EventBus.class, "defaultInstance");
        clearStatic(BaseApplication.class, "sActivityStack");
        clearStatic(com.wellevik.android.scratch.CardManager.class, "instance");
        clearStatic(com.wellevik.android.ad.AdManager.class, "instance");
        clearStatic(com.wellevik.android.account.EventLogger.class, "instance");
        clearStatic(com.wellevik.android.account.SocialLogin.class, "instance");
        clearStatic(com.wellevik.android.config.AppConfig.class, "sConfig");
        clearStatic(com.garmerel.baselib.util.ToastUtils.class, "toast");
        // ButterKnife turns clicks off after one and turns them back on from a posted task;
        // forcing true keeps the next test's first tap from being dropped.
        Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
    }

    private static void clearStatic(Class<?> cls, String name) throws Exception {
        // Static fields only. If a field is renamed, getDeclaredField throws and every test fails.
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** The backend's state (users, cards, requests seen). */
    protected static State state() {
        return server.state();
    }

    /** A user registered on the backend and signed in on the app, as RegisterActivity does on success. */
    protected static State.User signIn(String name) {
        State.User u = state().register("device-" + name, name);
        Map<String, Object> m = new HashMap<>();
        m.put("userId", u.userId);
        m.put("userName", u.userName);
        m.put("headPic", u.headPic);
        m.put("email", u.email);
        MyApplication.setToken(u.token);
        // The Gson round trip yields a User with only these four fields set.
        MyApplication.setUser(new Gson().fromJson(new Gson().toJson(m), User.class));
        return u;
    }

    /** Runs the main looper (advancing its clock) until the condition holds, at most 20 s of real time. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Each step moves the looper clock 100 ms, so the app's delayed tasks run on that
            // clock. The condition is first checked after one step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    /** Waits for the app to start an activity of this class and brings it up, as the system would. */
    protected static <T extends Activity> T follow(Class<T> cls) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent i;
            // Started intents for other classes are taken off the queue and lost.
            while ((i = app.getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        // setup runs create through resume and makes the activity visible, as a launch would.
        return Robolectric.buildActivity(cls, found[0]).setup().get();
    }

    /** The texts shown in a view tree, visible ones only, in order. */
    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString().trim();
    }

    private static void collect(View v, StringBuilder sb) {
        // INVISIBLE and GONE hide the whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Each text ends with " | ", and the trim drops only the last space, so "A | B |" is a
            // typical result.
            sb.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    protected static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /**
     * A finger's tap: once what the app posted has run, the view must be shown, have a size and lie inside its window
     * (a view below the fold of a scrolling screen or list is swiped into sight first, as a user would); else the test
     * fails. The touch goes down and up at the middle of what is seen of it, through its window, so it lands on
     * whatever a finger would hit there. Then the main looper runs (a second tap in the same frame is ignored by ButterKnife).
     */
    protected static void tap(View v) {
        Rect r = reach(v);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up share one timestamp and go through the root view, so the hit test picks
            // the topmost view at that point.
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, r.exactCenterX(), r.exactCenterY(), 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a finger needs of a view before it touches it (see tap): not too small for a fingertip. Returns what is seen of it. */
    protected static Rect reach(View v) {
        assertNotNull("no such view", v);
        // Runs what the app posted first, so sizes and visibility are current.
        shadowOf(Looper.getMainLooper()).idle();
        Rect r = new Rect();
        // Only a view that is shown and has a size but lies off screen gets scrolled; anything
        // else goes straight to the checks.
        if (v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && !v.getGlobalVisibleRect(r)) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.toString();
        assertTrue(name + " is not shown", v.isShown());
        // At xhdpi, where density is 2, this is 24 px.
        float min = 12 * v.getResources().getDisplayMetrics().density; // smaller than a finger's touch can aim at
        assertTrue(name + " has no size", v.getWidth() >= min && v.getHeight() >= min);
        View window = v.getRootView();
        assertTrue(name + " lies outside its window", v.getGlobalVisibleRect(r) && !r.isEmpty()
                && r.right <= window.getWidth() && r.bottom <= window.getHeight() && r.left >= 0 && r.top >= 0);
        return r;
    }
}
