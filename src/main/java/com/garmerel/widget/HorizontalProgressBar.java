/*
 * Paints a rounded progress track by hand. readAttributes loads max, progress, two colours and an
 * inner padding, initPaints builds one fill paint per colour, and onDraw paints the full-size pill
 * background and then the progress pill on top. Each setter stores its value and calls invalidate
 * so the next onDraw uses it. The colour setters also update the cached paint, because the paints
 * are built only once.
 */
package com.garmerel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.wellevik.android.R;

public class HorizontalProgressBar extends View {
    private int progress;
    private int max;

    private int progressColor;
    private int bgColor;
    /**
     * Inset in pixels between the background edge and the progress pill; it is separate from the
     * View's own padding.
     */
    private int padding;

    private Paint bgPaint, progressPaint;

    public HorizontalProgressBar(Context context) {
        super(context);
        init(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        initPaints();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBar);
        max = ta.getInteger(R.styleable.HorizontalProgressBar_hpbMax, 100);
        progress = ta.getInteger(R.styleable.HorizontalProgressBar_hpbProgressValue, 0);

        bgColor = ta.getColor(R.styleable.HorizontalProgressBar_hpbBgColor, 0xFF3F51B5);
        progressColor = ta.getColor(R.styleable.HorizontalProgressBar_hpbProgressColor, 0xFFFF4081);

        // The fallback value of 2 is used as raw pixels, not dp.
        padding = ta.getDimensionPixelSize(R.styleable.HorizontalProgressBar_hpbPadding, 2);
        ta.recycle();
    }

    private void initPaints() {
        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);

        bgPaint = new Paint();
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawProgress(canvas);
    }

    /**
     * The progress pill is two circles joined by a rectangle, and width and bar height are made
     * even so that the halves divide exactly. With width 200, height 20 and padding 2, barHeight
     * is 16 and the travel is 200 - 4 - 16 = 180. Progress 50 of 100 sets end to 90, so the
     * circles are centred at x 10 and x 100 with radius 8. With max 0 the scale stays 0 and both
     * circles coincide. Callers should keep progress between 0 and max so the pill stays inside
     * the track.
     */
    private void drawProgress(Canvas canvas) {
        int width = getWidth();
        if (width % 2 != 0) width--;

        float scale = 0f;
        if (max != 0)
            scale = (float) progress / max;
        int barHeight = getHeight() - padding * 2;
        if (barHeight % 2 != 0) barHeight--;
        float end = (width - 2 * padding - barHeight) * scale;
        canvas.drawCircle(padding + barHeight / 2, padding + barHeight / 2, barHeight / 2, progressPaint);
        canvas.drawCircle(padding + barHeight / 2 + end, padding + barHeight / 2, barHeight / 2, progressPaint);
        RectF rectF = new RectF(padding + barHeight / 2, padding, padding + barHeight / 2 + end, padding + barHeight);
        canvas.drawRect(rectF, progressPaint);
    }

    /**
     * The background fills the whole view. A height of 21 and width of 201 drop to 20 and 200,
     * which gives end caps centred at x 10 and x 190 with radius 10 and a rectangle from 10 to
     * 190.
     */
    private void drawBackground(Canvas canvas) {
        int height = getHeight();
        if (height % 2 != 0) height--;

        int width = getWidth();
        if (width % 2 != 0) width--;

        canvas.drawCircle(height / 2, height / 2, height / 2, bgPaint);
        canvas.drawCircle(width - height / 2, height / 2, height / 2, bgPaint);
        RectF rectF = new RectF(height / 2, 0, width - height / 2, height);
        canvas.drawRect(rectF, bgPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        bgPaint.setColor(bgColor);
        invalidate();
    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        progressPaint.setColor(progressColor);
        invalidate();
    }

    public int getPadding() {
        return padding;
    }

    /**
     * This one-argument overload changes only the progress pill's inset and leaves the View's own
     * padding untouched.
     */
    public void setPadding(int padding) {
        this.padding = padding;
        invalidate();
    }

    /**
     * Truncates toward zero: progress 37 of 40 gives 3700 / 40 = 92.5, which is returned as 92. A
     * max of 0 returns 0 instead of dividing.
     */
    public int getPercentage() {
        if (max == 0)
            return 0;
        return (int) ((double) progress * 100 / max);
    }
}
