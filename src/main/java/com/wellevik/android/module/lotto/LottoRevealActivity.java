/*
 * Runs a scripted lottery draw screen. Six result balls get random numbers, two JBoxCollisionView
 * containers get seven fixed-number balls each, and six more balls are created hidden inside
 * pathLayout beneath a machine image. initViews builds all of this, then after 500 ms startReveal
 * runs two timelines at once on the main thread. tickHandler shakes both boxes seven times at 500
 * ms intervals, while animateBalls moves each machine ball along its own curve-then-line path,
 * with updateBallPosition as the per-frame step. onDestroy stops both timelines so no callback
 * touches the views after the activity is gone.
 */
package com.wellevik.android.module.lotto;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.wellevik.android.R;
import com.wellevik.android.box2d.JBoxCollisionView;
import com.wellevik.android.model.lotto.BallBean;
import com.garmerel.file.ViewAnimHelper.OnAnimationCompleteListener;
import com.garmerel.baselib.crypto.RandomUtils;
import com.garmerel.baselib.ui.BaseActivity;
import com.garmerel.baselib.util.LogUtils;
import com.garmerel.baselib.util.ScreenUtils;
import com.garmerel.widget.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

public class LottoRevealActivity extends BaseActivity {


  @BindView(R.id.pathLayout)
  ViewGroup pathLayout;
  @BindView(R.id.jboxView)
  JBoxCollisionView jboxView;
  @BindView(R.id.jboxView2)
  JBoxCollisionView jboxView2;

  @BindView(R.id.ball_0)
  TextView ball0;
  @BindView(R.id.ball_1)
  TextView ball1;
  @BindView(R.id.ball_2)
  TextView ball2;
  @BindView(R.id.ball_3)
  TextView ball3;
  @BindView(R.id.ball_4)
  TextView ball4;
  @BindView(R.id.ball_5)
  TextView ball5;

  @BindView(R.id.btn)
  TextView btn;

  /**
   * Filled from the six bound result views in showResultBalls so they can be indexed in step with
   * the generated beans.
   */
  private TextView[] balls = new TextView[6];
  private List<View> ballViews;
  /**
   * Every started machine-ball animator is kept here so onDestroy can cancel the ones still
   * pending or running.
   */
  private List<Animator> ballAnimators = new ArrayList<>();

  @Override
  protected int getLayoutId() {
    return R.layout.lotto_reveal_activity;
  }

  @Override
  protected void initViews() {
    // Order matters: the machine balls must exist in ballViews before startReveal runs
    // animateBalls, and the 500 ms delay also lets pathLayout be measured, since the path
    // coordinates scale by its width and height.
    showResultBalls();

    populateBoxes(this);
    createMachineBalls(this, pathLayout);

    tickHandler.postDelayed(() -> {
      startReveal();
    }, 500);
  }

  @Override
  protected void initData() {
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Removes both the delayed startReveal and any pending shake message. Cancelling the animators
    // also fires onAnimationEnd, so cancelling the sixth one still reaches logRevealDone.
    tickHandler.removeCallbacksAndMessages(null);
    for (Animator animator : ballAnimators) {
      animator.cancel();
    }
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, LottoRevealActivity.class);
    context.startActivity(intent);
  }

  private void startReveal() {
    // Resetting the counter gives seven shakes per reveal; the first comes 500 ms after the ball
    // animations start.
    tickCount = 0;
    tickHandler.sendEmptyMessageDelayed(0, 500);
    animateBalls(this, pathLayout, () -> {
      logRevealDone();
    });
  }

  private int tickCount;

  @SuppressLint("HandlerLeak")
  private Handler tickHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // tickCount runs 0 to 6, so seven shakes happen; at 7 no further message is posted and the
      // loop ends by itself.
      if (tickCount < 7) {
        stepBoxes();
        tickHandler.sendEmptyMessageDelayed(0, 500);
        tickCount++;
      }
    }
  };

  private static void logRevealDone() {
    LogUtils.debug("lotto anim");
  }

  private void showResultBalls() {
    balls[0] = ball0;
    balls[1] = ball1;
    balls[2] = ball2;
    balls[3] = ball3;
    balls[4] = ball4;
    balls[5] = ball5;

    // The five values and the bonus value are each shifted by one before display, so a returned 0
    // shows as "1".
    int[] randomValues = RandomUtils.randomPermutation(5, 0, 69);
    int bonusValue = RandomUtils.randomIntInRange(0, 24);
    List<BallBean> ballBeanList = new ArrayList<>();
    for (int i=0;i<5;i++) {
      ballBeanList.add(new BallBean(0, String.valueOf(randomValues[i] + 1), true));
    }
    // Type 1 marks the sixth ball as the bonus ball, which setBall draws with the red background;
    // the first five are type 0 and get yellow.
    ballBeanList.add(new BallBean(1, String.valueOf(bonusValue + 1), true));

    for (int i = 0; i < 6; i++) {
      setBall(balls[i], ballBeanList.get(i));
    }
  }

  private void setBall(TextView ballView, BallBean ball) {
    // A null bean leaves the view unchanged. Every bean built in showResultBalls is selected, so
    // the gray branch is not taken there.
    if (ball == null) return;

    ballView.setText(ball.getValue());

    if (ball.isSelected()) {
      if (ball.getType() == 0) {
        ballView.setBackgroundResource(R.drawable.lotto_ball_yellow_bg);
      } else {
        ballView.setBackgroundResource(R.drawable.lotto_ball_red_bg);
      }

      ballView.setTextColor(Color.parseColor("#301B57"));
      ballView.setText(ball.getValue());
    } else {
      ballView.setBackgroundResource(R.drawable.lotto_ball_gray_bg);
      ballView.setTextColor(Color.parseColor("#FFFFFF"));
      ballView.setText("");
    }

    // The bean is stored on the view so later code can read back which ball it shows.
    ballView.setTag(ball);
  }

  private void populateBoxes(Activity activity) {
    // One LayoutParams object, 40 dp square and centred, is shared by all fourteen box balls.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
        (int) ScreenUtils.dpToPx(40f), (int) ScreenUtils.dpToPx(40f));
    layoutParams.gravity = Gravity.CENTER;

    String[] boxValues = {"55", "4", "24", "15", "22", "5", "36"};


    for (int i = 0; i < boxValues.length; i++) {
      CustomFontTextView ball = new CustomFontTextView(activity);
      ball.setTTFFont(activity.getString(R.string.Roboto_Black));
      ball.setGravity(Gravity.CENTER);
      ball.setTextSize(20);
      ball.setTextColor(Color.parseColor("#301B57"));
      ball.setText(boxValues[i]);

      // With seven balls, indices 0 and 4 get the red background and the rest yellow; the second
      // box uses the same rule.
      if (i % 4 == 0) {
        ball.setBackgroundResource(R.drawable.lotto_ball_red_bg);
      } else {
        ball.setBackgroundResource(R.drawable.lotto_ball_yellow_bg);
      }

      // Every box ball carries true under R.id.wd_view_circle_tag.
      ball.setTag(R.id.wd_view_circle_tag, true);
      jboxView.addView(ball, layoutParams);
    }

    String[] boxValues2 = {"14", "2", "38", "41", "33", "18", "27"};


    for (int i = 0; i < boxValues2.length; i++) {
      CustomFontTextView ball = new CustomFontTextView(activity);
      ball.setTTFFont(activity.getString(R.string.Roboto_Black));
      ball.setGravity(Gravity.CENTER);
      ball.setTextSize(20);
      ball.setTextColor(Color.parseColor("#301B57"));

      if (i % 4 == 0) {
        ball.setBackgroundResource(R.drawable.lotto_ball_red_bg);
      } else {
        ball.setBackgroundResource(R.drawable.lotto_ball_yellow_bg);
      }
      ball.setText(boxValues2[i]);

      ball.setTag(R.id.wd_view_circle_tag, true);
      jboxView2.addView(ball, layoutParams);
    }
  }

  private void stepBoxes() {
    jboxView.shake();
    jboxView2.shake();
  }

  private void createMachineBalls(Activity activity, ViewGroup pathLayout) {
    ballViews = new ArrayList<>();

    String[] boxValues = {"15", "8", "6", "55", "33", "10"};

    for (int i = 0; i < boxValues.length; i++) {
      CustomFontTextView ball = new CustomFontTextView(activity);
      ball.setTTFFont(activity.getString(R.string.Roboto_Black));
      ball.setGravity(Gravity.CENTER);
      ball.setTextSize(20);
      ball.setTextColor(Color.parseColor("#301B57"));
      ball.setText(boxValues[i]);

      // Only the sixth ball, the one that stays at the curve's end in animateBalls, is red.
      if (i == boxValues.length - 1) {
        ball.setBackgroundResource(R.drawable.lotto_ball_red_bg);
      } else {
        ball.setBackgroundResource(R.drawable.lotto_ball_yellow_bg);
      }

      // Hidden until its animator's first update, so balls with a start delay do not show at the
      // layout origin.
      ball.setVisibility(View.GONE);
      pathLayout.addView(ball, new RelativeLayout.LayoutParams(
          (int) ScreenUtils.dpToPx(40f), (int) ScreenUtils.dpToPx(40f)));

      ballViews.add(ball);
    }

    // Added after the balls, so it draws over them until updateBallPosition brings each ball to
    // the front.
    ImageView foregroundMachine = new ImageView(activity);
    foregroundMachine.setBackgroundResource(R.drawable.lotto_machine_foreground);
    pathLayout.addView(foregroundMachine, new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

  }

  private void animateBalls(Activity activity, ViewGroup pathLayout,
      OnAnimationCompleteListener listener) {
    // One scratch array is shared by all six update listeners; each update fills it through
    // getPosTan and reads it at once on the main thread.
    float[] result = new float[2];
    for (int i = 0; i < 6; i++) {
      View ballView = ballViews.get(i);

      // Design coordinates are based on a 365 by 300 space and scaled to pathLayout. For example,
      // a 730 px wide layout gives sx = 2, so x1 = 180.
      float sx = pathLayout.getWidth() * 1f / 365;
      float sy = pathLayout.getHeight() * 1f / 300;

      float x1 = 90 * sx;
      float y1 = 100 * sy;

      final float x2 = 300 * sx;
      final float y2 = 242 * sy;

      // The last ball ends where the curve ends (x3 = x2). The others line up from the left, each
      // 40 dp plus 10 design units apart; with sx = 2 and 40 dp = 120 px, ball 2 ends at 50 + 140
      // * 2 = 330.
      float x3 = i == ballViews.size() - 1 ? x2 : (25 * sx + (ScreenUtils.dpToPx(40f)
          + (10 * sx)) * i);

      final float y3 = 240 * sy;

      final Path path = new Path();
      path.moveTo(x1, y1);
      path.quadTo((x1 + x2) / 3, y2, x2, y2);

      PathMeasure pathMeasure = new PathMeasure(path, false);
      // Measured before the line segment is added, so firstLength is the curve length alone;
      // updateBallPosition uses it to tell the curve from the straight part.
      final float firstLength = pathMeasure.getLength();

      path.lineTo(x3, y3);
      pathMeasure = new PathMeasure(path, false);

      ValueAnimator animator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
      final PathMeasure currentPathMeasure = pathMeasure;
      animator.setDuration(2000);
      // Starts are staggered by 500 ms and all last 2000 ms, so ball 5 starts at 2500 ms and
      // finishes last at 4500 ms.
      animator.setStartDelay(i * 500);
      animator.setInterpolator(new DecelerateInterpolator());
      animator.addUpdateListener(animation -> {
        updateBallPosition(currentPathMeasure, result, ballView, firstLength, animation);
      });
      animator.start();
      ballAnimators.add(animator);
      final int index = i;
      animator.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
          // our last animation
          if (index == 5) {
            listener.onAnimationCompleted();
          }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }
      });
    }
  }

  private void updateBallPosition(PathMeasure pathMeasure, float[] result, View ballView,
      float firstLength, ValueAnimator animation) {
    float value = (Float) animation.getAnimatedValue();
    // Rotation grows linearly with distance so that the whole path makes four full turns (1440
    // degrees).
    float rotation = (value * (360 * 4) / pathMeasure.getLength());

    pathMeasure.getPosTan(value, result, null);
    ballView.setTranslationX(result[0]);
    ballView.setTranslationY(result[1]);
    if (ballView.getVisibility() != View.VISIBLE) {
      ballView.setVisibility(View.VISIBLE);
    }

    // Once past the curve, the ball is brought in front of the machine image once only. The tag
    // marks that this was done; the machine balls start with no tag. The sign of the rotation is
    // then flipped for the straight part.
    if (value > firstLength) {
      // after first part of the journey (curve) we move it forward and set to front of the list
      if (ballView.getTag() == null) {
        ballView.bringToFront();
        pathLayout.updateViewLayout(ballView, ballView.getLayoutParams());
        ballView.setTag(new Object());
      }

      // rotate it on straight line
      ballView.setRotation(-rotation);
    } else {
      ballView.setRotation(rotation);
    }
  }
}
