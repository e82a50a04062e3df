package com.garmerel.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.wellevik.android.MyApplication;
import com.garmerel.file.FormatUtils;

public class ArcView extends View {
  private int percent = 0, maxValue, secondaryValue;
  private Paint textPaint, arcPaint;
  /**
   * Angles are in degrees, clockwise from 3 o'clock. Start 135 plus sweep 270 ends at 405, which
   * is 45, leaving a 90-degree gap at the bottom.
   */
  private float startAngle = 135, trackAngle = 45, sweepAngle = 270, progressAngle = 0, strokeWidth = 5;
  private float centerX, centerY;
  private String label = "";
  private double amount, balance;

  public ArcView(Context context) {
    this(context, null);
  }

  public ArcView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * drawArcs and drawValueTexts change the paint color and size. They are rebuilt here on every
   * draw, so each frame starts from the track color and the 24 dp text.
   */
  private void initPaints() {
    // Using Paint class for drawing our arcs
    arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    arcPaint.setAntiAlias(true);
    arcPaint.setColor(Color.parseColor("#99818CB5"));
    // This replaces the 0x99 alpha from the parsed color with 100.
    arcPaint.setAlpha(100);
    arcPaint.setStrokeJoin(Paint.Join.ROUND);
    arcPaint.setStrokeCap(Paint.Cap.ROUND);
    arcPaint.setStyle(Paint.Style.STROKE);
    arcPaint.setStrokeWidth(dpToPx(strokeWidth));

    // Using Paint class for drawing our text inside circle
    textPaint = new Paint();
    textPaint.setAntiAlias(true);
    textPaint.setColor(Color.parseColor("#FFA8BAE8"));
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setTextSize(dpToPx(24));
  }

  @SuppressLint("DrawAllocation")
  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The integer division runs before the float conversion, so width 301 gives 150, not 150.5.
    centerX = getWidth() / 2;
    centerY = getHeight() / 2;

    // Initialize our Paints
    initPaints();
    // Draw our Arcs
    drawArcs(canvas);
    drawValueTexts(canvas);
  }

  private void drawValueTexts(Canvas canvas) {
    Rect bounds = new Rect();
    String text = String.valueOf(this.percent);
    AssetManager mgr = MyApplication.getAppContext().getAssets();

    // Draw the percentage text
    textPaint.getTextBounds(text, 0, text.length(), bounds);

    // The typeface is loaded from assets again on every frame.
    Typeface plain = Typeface.createFromAsset(mgr, "fonts/Roboto_BlackItalic.ttf");
    textPaint.setTypeface(plain);
    // The number is shown as-is with "%". It is a true percentage only when maxValue is 100.
    String displayText = String.valueOf(this.percent) + "%";
    // The text baseline sits at 1.6 times centerY plus the text height plus 5 dp, in the gap below
    // the arc.
    canvas.drawText(displayText, (float) (centerX + 0.5), (float) (centerY + centerY * 0.6 + bounds.height() + dpToPx(5)), textPaint);

    // Draw the amount on the left and the balance on the right
    String displayAmount = FormatUtils.formatTwoDecimals(amount);
    String displayBalance = FormatUtils.formatTwoDecimals(balance);

    textPaint.setTextSize(dpToPx(12));
    textPaint.setColor(Color.parseColor("#FFFEB644"));

    // The amount and balance use a smaller Roboto Regular in the second color.
    plain = Typeface.createFromAsset(mgr, "fonts/Roboto_Regular.ttf");
    textPaint.setTypeface(plain);
    textPaint.getTextBounds(displayAmount, 0, displayAmount.length(), bounds);
    // The amount sits left of center and the balance to the right, on the same baseline.
    canvas.drawText("$ " + displayAmount, (float) (centerX - centerX * 0.65 - dpToPx(5)), (float) (centerY + centerY * 0.75 + bounds.height() + dpToPx(5)), textPaint);

    textPaint.getTextBounds(displayBalance, 0, displayBalance.length(), bounds);
    canvas.drawText("$ " + displayBalance, (float) (centerX + centerX * 0.60 + dpToPx(5)), (float) (centerY + centerY * 0.75 + bounds.height() + dpToPx(5)), textPaint);
  }

  private void drawArcs(Canvas canvas) {
    // Draw our Arcs
    RectF rectf = new RectF(this.strokeWidth + dpToPx(5), this.strokeWidth + dpToPx(5), getWidth() - this.strokeWidth - dpToPx(5), getHeight() - this.strokeWidth);
    // The left, top and right edges are inset by strokeWidth pixels plus 5 dp. The bottom is inset
    // only by strokeWidth.
    canvas.drawArc(rectf, this.startAngle, this.sweepAngle, false, this.arcPaint);
    this.arcPaint.setColor(Color.parseColor("#FFFFBB00"));
    // The progress arc is drawn over the track from the same start, with progressAngle from 0 to
    // sweepAngle.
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
        // The update listener, not the target, is what writes progressAngle.
        progressAngle = (float) animation.getAnimatedValue();
        postInvalidate();
      }
    });
    animator.start();

    // The text counts from the current percent over 500 ms. The arc always restarts from 0.
    ValueAnimator animatorText = ValueAnimator.ofInt(this.percent, textTo);
    animatorText.setDuration(500);
    animatorText.setInterpolator(new LinearInterpolator());
    animatorText.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        percent = (int) animation.getAnimatedValue();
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

    // Amount and balance are only read when drawing. The redraw is triggered by the animators.
    this.amount = amount;
    this.balance = balance;

    // If our passed value is higher than our max value then we use max value
    if (value > maxValue) {
      // Only values above max are clamped. For example, value 50 and max 200 give 50/200*270 =
      // 67.5 degrees. Max 0 gives Infinity, or NaN when value is also 0.
      value = maxValue;
    }

    // We get the correct angle to draw our Arc with this formula:
    // progress = value / maxValue * sweepAngle.

    animateValues(0, ((float) value / maxValue * this.sweepAngle), value, 1000);
  }

  // Converts dp units into pixels.
  public float dpToPx(float dp) {
    // This uses the system display density, not the density of the view's own context.
    return dp * Resources.getSystem().getDisplayMetrics().density;
  }
}
