/*
 * Wraps a progress bar with three goal markers that light up as progress passes one third, two
 * thirds and all of 100. init inflates the layout and keeps the bar and the markers, and
 * setProgress then drives both from a single value.
 */
package com.garmerel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.cashgo.android.R;

public class CustomProgresForQuiz extends FrameLayout {
    private ProgressBar progressBar;
    private ImageView goal1, goal2, goal3;

    public CustomProgresForQuiz(Context context) {
        super(context);
    }

    public CustomProgresForQuiz(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomProgresForQuiz(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.custom_progress_with_for_quiz, null);
        progressBar = view.findViewById(R.id.progressBar);
        goal1 = view.findViewById(R.id.goal_1);
        goal2 = view.findViewById(R.id.goal_2);
        goal3 = view.findViewById(R.id.goal_3);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(view, params);
    }

    /**
     * The thresholds are floats of about 33.33, 66.67 and 100. A value of 33 selects nothing, 34
     * selects the first marker and 67 the second. Markers are only ever set selected, so a later,
     * lower value leaves earlier markers lit.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        if (progress >= 1f / 3 * 100) {
            goal1.setSelected(true);
        }
        if (progress >= 2 * 100f / 3) {
            goal2.setSelected(true);
        }
        if (progress >= 3f / 3 * 100) {
            goal3.setSelected(true);
        }
    }

}
