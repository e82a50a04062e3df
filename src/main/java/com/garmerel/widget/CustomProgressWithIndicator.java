/*
 * Shows a progress bar with a "progress/max" label that moves along above the filled part.
 * setProgress updates the bar and registers a layout listener; on each layout pass that listener
 * runs updateIndicator, which writes the label and resizes a spacer view whose width positions the
 * label. The listener field holds the current callback so that it can be removed when the next
 * value arrives.
 */
package com.garmerel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cashgo.android.R;
import com.garmerel.baselib.util.ScreenUtils;

import java.util.Locale;

public class CustomProgressWithIndicator extends FrameLayout {
    private ProgressBar progressBar;
    private ViewGroup indicatorLayout;
    private TextView progressText;
    private View marginView;
    private ViewTreeObserver.OnGlobalLayoutListener indicatorListener;

    public CustomProgressWithIndicator(Context context) {
        super(context);
    }

    public CustomProgressWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomProgressWithIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.custom_progress_with_indicator, null);
        progressBar = view.findViewById(R.id.progressBar);
        indicatorLayout = view.findViewById(R.id.progressIndicatorLayout);
        progressText = view.findViewById(R.id.progress);
        marginView = view.findViewById(R.id.marginView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(view, params);
    }

    public void setProgress(int progress, int max) {
        progressBar.setMax(max);
        progressBar.setProgress(progress);
        // Removing the previous callback first keeps one listener per call chain, so an older
        // progress value cannot overwrite the newest one on later layouts.
        marginView.getViewTreeObserver().removeOnGlobalLayoutListener(indicatorListener);
        indicatorListener = () -> updateIndicator(progress, max);
        marginView.getViewTreeObserver().addOnGlobalLayoutListener(indicatorListener);

    }

    /**
     * Runs from the layout callback because the bar's width is known only after layout. The spacer
     * width is the filled length, minus half of the indicator's declared layout width, minus 2 dp
     * in pixels. With a 300 px bar, progress 3 of 10 and a 40 px label, that is 90 - 20 - 2 dp.
     * The result is truncated to int.
     */
    private void updateIndicator(int progress, int max) {
        progressText.setText(String.format(Locale.ENGLISH, "%d/%d", progress, max));
        ViewGroup.LayoutParams params = marginView.getLayoutParams();
        double margin = (progressBar.getWidth() * progress) * 1.0 / max
                - indicatorLayout.getLayoutParams().width * 1.0 / 2
                - ScreenUtils.dpToPx(2.0F);
        params.width = (int) margin;
    }

}
