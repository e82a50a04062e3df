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

public class ArcViewBoosterHome extends View {
  /**
   * The value field holds the animated number. The value parameter in setValues shadows it.
   */
  private int value, maxValue, secondaryValue;
  private Paint arcPaint;
  /**
   * Start 135 and sweep 270 end at 45 degrees, leaving a 90-degree gap at the bottom.
   */
  private float startAngle = 135, trackAngle = 45, sweepAngle = 270, progressAngle = 0, strokeWidth = 5;
  private float centerX, centerY;
  private String label = "";
  private double amount, balance;

  public ArcViewBoosterHome(Context context) {
    this(context, null);
  }

  public ArcViewBoosterHome(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ArcViewBoosterHome(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * This is rebuilt on each draw, so the track color is restored after drawArcs switches to the
   * progress color.
   */
  private void initPaints() {
    // Using Paint class for drawing our arcs
    arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    arcPaint.setAntiAlias(true);
    arcPaint.setColor(Color.parseColor("#FF131347"));
    arcPaint.setAlpha(255);
    arcPaint.setStrokeJoin(Paint.Join.ROUND);
    arcPaint.setStrokeCap(Paint.Cap.ROUND);
    arcPaint.setStyle(Paint.Style.STROKE);
    arcPaint.setStrokeWidth(dpToPx(strokeWidth));
  }

  @SuppressLint("DrawAllocation")
  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The integer division drops half pixels before the float conversion.
    centerX = getWidth() / 2;
    centerY = getHeight() / 2;

    // Initialize our Paints
    initPaints();
    // Draw our Arcs
    drawArcs(canvas);
    drawValues(canvas);
  }

  private void drawValues(Canvas canvas) {
    Rect bounds = new Rect();
    String text = String.valueOf(this.value);
  }

  private void drawArcs(Canvas canvas) {
    // Draw our Arcs
    RectF rectf = new RectF(strokeWidth + dpToPx(5), strokeWidth + dpToPx(5), getWidth() - strokeWidth - dpToPx(5), getHeight() - strokeWidth - dpToPx(5));
    canvas.drawArc(rectf, this.startAngle, this.sweepAngle, false, this.arcPaint);
    this.arcPaint.setColor(Color.parseColor("#FF41D6FF"));
    canvas.drawArc(rectf, this.startAngle, this.progressAngle, false, this.arcPaint);
  }

  // Value Animator for our custom Gauge,
  // will update every X time (milliseconds),
  // with incremental update for our text aka the "value".
  private void animateValues(float progressFrom, float progressTo, int textTo, int duration) {

    ValueAnimator animator = ValueAnimator.ofFloat(progressFrom, progressTo);
    animator.setDuration(duration);
    animator.setTarget(this.progressAngle);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        // The listener writes progressAngle directly. setTarget on the float does not update it.
        progressAngle = (float) animation.getAnimatedValue();
        postInvalidate();
      }
    });
    animator.start();

    // The number animates from the last shown value over 1000 ms. The arc restarts from 0 over
    // 2500 ms.
    ValueAnimator animatorText = ValueAnimator.ofInt(this.value, textTo);
    animatorText.setDuration(1000);
    animatorText.setInterpolator(new LinearInterpolator());
    animatorText.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        value = (int) animation.getAnimatedValue();
        postInvalidate();
      }

    });
    animatorText.start();

  }

  // Method to assign our values to the Gauge
  public void setValues(int secondaryValue, int maxValue, int value, String label, double amount, double balance) {
    // Assigns the Gauge's label
    this.label = label;
    // Assigns the Gauge's max value
    this.maxValue = maxValue;
    // Assigns second value
    this.secondaryValue = secondaryValue;

    // Amount and balance are only stored here.
    this.amount = amount;
    this.balance = balance;

    // If our passed value is higher than our max value then we use max value
    if (value > maxValue) {
      // Only values above max are clamped. Example: value 75 and max 100 give 75/100*270 = 202.5
      // degrees. Max 0 gives Infinity, or NaN when value is also 0.
      value = maxValue;
    }

    // We get the correct angle to draw our Arc with this formula:
    // progress = value / maxValue * sweepAngle.

    animateValues(0, ((float) value / maxValue * this.sweepAngle), value, 2500);
  }

  // Converts dp units into pixels.
  public float dpToPx(float dp) {
    // This uses the system display density, not the density of the view's own context.
    return dp * Resources.getSystem().getDisplayMetrics().density;
  }
}
