/*
 * Builds AnswerActivity, then inflates each file under src/main/res/layout into a FrameLayout
 * parent inside it, collecting every failure so one run reports all broken layouts together.
 */
package com.wellevik.android.misc;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.wellevik.android.AppTest;
import com.wellevik.android.R;
import com.wellevik.android.module.answer.AnswerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The screen no job opens (AnswerActivity) builds, and every layout of the app inflates in it. */
public class LayoutsTest extends AppTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        AnswerActivity a = Robolectric.buildActivity(AnswerActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(a);
        List<String> failed = new ArrayList<>();
        // The path is relative to the working directory; stripping ".xml" gives the R.layout field
        // name, and a missing field throws NoSuchFieldException, which escapes the catch and fails
        // the test.
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
            try {
                LayoutInflater.from(a).inflate(R.layout.class.getField(name).getInt(null), parent, false);
            } catch (RuntimeException e) {
                failed.add(name + ": " + e);
            }
        }
        // Comparing against an empty list prints every failure in the assertion message.
        assertEquals(new ArrayList<String>(), failed);
    }
}
