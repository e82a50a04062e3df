/*
 * Drives the app from launch as a device would, while keeping its own back stack in shown, newest
 * last. Each step runs 100 ms of main-looper time and then does one of three things: brings up the
 * next started activity (capturing the screen being left), pops finished activities (capturing
 * them and passing a result back), or counts a quiet step. Every event resets both quiet measures,
 * so the run ends only after a stretch with nothing new.
 */
package com.wellevik.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.facebook.accountkit.ui.AccountKitActivity;
import com.wellevik.android.main.account.LoginActivity;
import com.wellevik.android.main.account.RegisterActivity;
import com.wellevik.android.main.launcher.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README, "Start"): mvn -B test -Dtest=StartApp [-Dstart.user=NAME]. With the stand-in backend up,
 * it launches SplashActivity as the launcher does, brings up each activity the app starts, prints each screen (activity
 * and visible texts) as the app leaves it or settles on it, and saves it as target/screens/NN-Activity.png. With
 * start.user it signs up as a user would: Phone, a phone number (start.phone), Next, the name, Save.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {
    /**
     * Activities the test treats as open, oldest first; the last one is treated as the screen on
     * top.
     */
    private final List<Activity> shown = new ArrayList<>();
    /**
     * Numbers the captures in order; %02d makes the third capture, for example,
     * "03-LoginActivity".
     */
    private int screens;

    @Test
    public void start() throws Exception {
        String user = System.getProperty("start.user", "");
        File dir = new File("target/screens");
        dir.mkdirs();
        // Old captures are deleted so that numbering from 01 refers to this run only.
        for (File f : dir.listFiles()) f.delete();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        shown.add(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get());
        long quietSince = System.currentTimeMillis();
        int quietSteps = 0;
        // Requires both 50 quiet steps (at least 5 s of looper time) and 3 s of real time since
        // the last event.
        while (quietSteps < 50 || System.currentTimeMillis() - quietSince < 3000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
            Activity top = shown.get(shown.size() - 1);
            // Only one started intent is taken per step; any others wait for later steps.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                screen(top);
                // An activity that finished while starting the next one (for example, a splash
                // screen) is popped. The screen beneath it is captured if one remains.
                if (shown.removeIf(Activity::isFinishing) && !shown.isEmpty()) {
                    screen(shown.get(shown.size() - 1)); // the screen it went back to on the way
                }
                // The started class must be an Activity; asSubclass throws otherwise and ends the
                // run.
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity a = Robolectric.buildActivity(cls, next).setup().get();
                shown.add(a);
                if (!user.isEmpty() && a instanceof LoginActivity) {
                    tap(a.findViewById(R.id.phone));
                } else if (!user.isEmpty() && a instanceof AccountKitActivity) {
                    // Takes the content's first child as the form, its child 0 as the phone field
                    // and child 1 as the button to tap.
                    ViewGroup form = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
                    ((EditText) form.getChildAt(0)).setText(System.getProperty("start.phone", "5550100"));
                    tap(form.getChildAt(1));
                } else if (!user.isEmpty() && a instanceof RegisterActivity) {
                    ((EditText) a.findViewById(R.id.name)).setText(user);
                    tap(a.findViewById(R.id.save));
                }
            } else if (top.isFinishing()) {
                screen(top);
                shown.removeIf(Activity::isFinishing);
                // The result is delivered to the new top, with the finished activity's own intent
                // standing in as the request.
                if (shadowOf(top).getResultIntent() != null && !shown.isEmpty()) { // its result goes back to its caller
                    shadowOf(shown.get(shown.size() - 1)).receiveResult(top.getIntent(), shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
                }
            } else {
                // continue skips the reset below, so only quiet steps accumulate.
                quietSteps++;
                continue;
            }
            quietSteps = 0;
            quietSince = System.currentTimeMillis();
        }
        screen(shown.get(shown.size() - 1));
        System.out.println("Settled on " + shown.get(shown.size() - 1).getClass().getSimpleName());
    }

    /** Prints the screen and saves its picture. */
    private void screen(Activity a) throws Exception {
        View v = a.getWindow().getDecorView();
        String name = String.format("%02d-%s", ++screens, a.getClass().getSimpleName());
        System.out.println("[" + name + "] " + texts(v));
        // A decor view that was never laid out has width 0; its texts are still printed, but no
        // PNG is written.
        if (v.getWidth() == 0) return;
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
