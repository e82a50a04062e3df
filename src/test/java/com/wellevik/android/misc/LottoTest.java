package com.wellevik.android.misc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.model.KeyPath;
import com.wellevik.android.AppTest;
import com.wellevik.android.R;
import com.wellevik.android.box2d.JBoxCollisionView;
import com.wellevik.android.module.lotto.LottoRevealActivity;
import com.wellevik.android.module.lotto.LottoRevealActivityBck;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The lotto reveal draws its numbers and drops the balls; the older reveal plays its Lottie animation. */
public class LottoTest extends AppTest {

    @Test
    public void revealDrawsNumbersAndDropsBalls() {
        LottoRevealActivity a = Robolectric.buildActivity(LottoRevealActivity.class).setup().get();
        int[] ids = {R.id.ball_0, R.id.ball_1, R.id.ball_2, R.id.ball_3, R.id.ball_4, R.id.ball_5};
        Set<Integer> drawn = new HashSet<>();
        // The first five balls hold the main numbers, each from 1 to 70; the sixth is the bonus,
        // from 1 to 25.
        for (int i = 0; i < 5; i++) {
            int n = Integer.parseInt(((TextView) a.findViewById(ids[i])).getText().toString());
            assertTrue(n >= 1 && n <= 70);
            drawn.add(n);
        }
        // Five entries in the set prove the five main numbers differ.
        assertEquals(5, drawn.size());
        int bonus = Integer.parseInt(((TextView) a.findViewById(ids[5])).getText().toString());
        assertTrue(bonus >= 1 && bonus <= 25);

        JBoxCollisionView box = a.findViewById(R.id.jboxView);
        assertEquals(7, box.getChildCount());
        // The first ball's height before any drawing; any change shows the balls have moved.
        float y = box.getChildAt(0).getY();
        ViewGroup path = a.findViewById(R.id.pathLayout);
        // the six drawn balls roll out of the machine
        waitUntil(() -> path.getChildAt(5).getVisibility() == View.VISIBLE);
        // the balls fall and bounce as the view is drawn frame by frame
        Canvas canvas = new Canvas(Bitmap.createBitmap(box.getWidth(), box.getHeight(), Bitmap.Config.ARGB_8888));
        waitUntil(() -> {
            // Each draw runs a frame, so the loop keeps drawing until the ball has moved.
            box.draw(canvas);
            return box.getChildAt(0).getY() != y;
        });
    }

    @Test
    public void olderRevealPlaysLottie() throws Exception {
        LottoRevealActivityBck a = Robolectric.buildActivity(LottoRevealActivityBck.class).setup().get();
        LottieAnimationView v = a.findViewById(R.id.lotto_reveal_animation);
        // Waits until the composition has loaded and playback has begun.
        waitUntil(() -> v.getComposition() != null && v.getProgress() > 0);
        // the colour callbacks reach the ball shapes of the shipped animation
        assertEquals(2, v.resolveKeyPath(new KeyPath("GREEN BALL 1", "*", "*")).size());
        // and the number layers it colours and moves are there too
        Field textKeys = LottoRevealActivityBck.class.getDeclaredField("textKeys");
        // The field is private and static, hence setAccessible and get(null).
        textKeys.setAccessible(true);
        for (String layer : (String[]) textKeys.get(null)) {
            // Each name must resolve to exactly one layer; the message names the one that does
            // not.
            assertEquals(layer, 1, v.resolveKeyPath(new KeyPath(layer)).size());
        }
    }
}
