/*
 * Draws a gauge made of a fixed background arc with a progress arc over it in a second color, both
 * starting at the same angle. setValues clamps the count, turns it into an angle and starts two
 * animators. Their update callbacks write progressAngle and animatedCount and request a redraw.
 * onDraw then rebuilds the paint and draws the arcs from those fields.
 */
package com.garmerel.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class ArcViewHome extends View {
    private Paint paint;
    private double rateFirst;
    private double rateSecond;
    private float startAngle = 135;
    private float gapAngle = 45;
    /**
     * With a 45-degree gap on each side the arc sweeps 360 - 90 = 270 degrees. Starting at 135
     * degrees, clockwise from three o'clock, it ends at 405, which is 45 degrees, so the opening
     * sits at the bottom. The value is computed once at construction, so later changes to gapAngle
     * do not change it.
     */
    private float sweepAngle = 360 - 2 * gapAngle;
    private float progressAngle = 0;
    private float centerX;
    private float centerY;
    private float strokeMargin = 5;
    private int totalCount;
    private int maxCount;
    private int animatedCount;
    private String label ="";

    public ArcViewHome(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ArcViewHome(Context context) {
        this(context, null);
    }

    public ArcViewHome(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Runs on every draw because drawArcs switches the color for the progress arc, and a fresh
     * paint restores the background color for the next frame. The stroke width is 5 dp converted
     * to pixels.
     */
    private void initPaint(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#FF131347"));
        paint.setAlpha(255);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(toPixels(strokeMargin));
    }


    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        initPaint();
        drawArcs(canvas);
        drawCounter(canvas);
    }

    private void drawCounter(Canvas canvas) {
        Rect nameRect = new Rect();
        String countStr = String.valueOf(animatedCount);
    }


    /**
     * The oval is inset by strokeMargin as a raw number plus 5 dp, and the stroke is centered on
     * the oval's edge. At density 2 the stroke is 10 px and the inset is 5 + 10 = 15 px, so the 5
     * px of stroke outside the oval stays inside the margin.
     */
    private void drawArcs(Canvas canvas) {
        RectF oval = new RectF(
                strokeMargin + toPixels(5),
                strokeMargin + toPixels(5),
                getWidth() - strokeMargin - toPixels(5),
                getHeight() - strokeMargin - toPixels(5));

        // Drawn first with the base color so the progress arc below paints on top of it.
        canvas.drawArc(oval, startAngle, sweepAngle, false, paint);

        paint.setColor(Color.parseColor("#FFFFBB00"));
        canvas.drawArc(oval, startAngle, progressAngle , false, paint);
    }

    /**
     * The arc animates from first to last degrees over duration milliseconds with the default
     * interpolator.
     */
    private void animateProgress(float first, float last, int count, int duration) {
//       Arc Animation
        ValueAnimator progressAnimator = ValueAnimator.ofFloat(first, last);
        progressAnimator.setDuration(duration);
        progressAnimator.setTarget(progressAngle);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // postInvalidate can be called from any thread and schedules onDraw, which draws
                // the arc at this angle.
                progressAngle = (Float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        progressAnimator.start();


//       Counter Animation
        ValueAnimator countAnimator = ValueAnimator.ofInt(animatedCount, count);
        countAnimator.setDuration(1000);
        countAnimator.setInterpolator(new LinearInterpolator());
        countAnimator.addUpdateListener(animation -> {
            animatedCount = (int) animation.getAnimatedValue();
            postInvalidate();
        });
        countAnimator.start();

    }

    /**
     * With maxCount 60 and count 90, count is clamped to 60 and the angle is 270. With count 30
     * the angle is 30 / 60 * 270 = 135. A maxCount of zero makes the float division yield NaN or
     * an infinity instead of throwing. label, totalCount and the two rates are only stored here.
     */
    public void setValues(int totalCount, int maxCount, int count, String label, double rateFirst, double rateSecond) {
        this.label = label;
        this.maxCount = maxCount;
        this.totalCount = totalCount;
        this.rateFirst = rateFirst;
        this.rateSecond = rateSecond;

        if (count > maxCount)
            count = maxCount;

        float angle = ((float) count / (float) maxCount * sweepAngle);

        animateProgress(0, angle, count, 2500);

    }



    /**
     * Uses the system display density rather than the view's context, so 5 dp at density 3 gives
     * 15 px.
     */
    public float toPixels(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

}
