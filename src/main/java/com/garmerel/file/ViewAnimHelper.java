/*
 * Builds short UI animations: a one-shot frame animation from numbered drawables, a coin-flight
 * effect, and a press-and-release scale on a view. The coin flight waits 500 ms, then flyCoins
 * adds ten coin images to the parent layout and moves each along its own quadratic curve from the
 * start view to the end view. On every frame, updateCoinPosition places and spins the coin.
 * OnAnimationCompleteListener is called once, when the tenth coin lands or when the press
 * animation has scaled back to full size.
 */
package com.garmerel.file;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cashgo.android.R;
import com.garmerel.baselib.util.ScreenUtils;

public class ViewAnimHelper {

    /**
     * 帧动画
     */
    public static AnimationDrawable createFrameAnimation(Context context) {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        // true 表示只播放一次, 不循环
        animationDrawable.setOneShot(true);
        // Frames img_0 to img_42 each show for 20 ms, so one play lasts 43 × 20 = 860 ms and stops
        // on the last frame.
        for (int i = 0; i < 43; i++) {
            int id = ResourceUtil.getDrawableId(context, "img_" + i);
            Drawable drawable = context.getResources().getDrawable(id);
            animationDrawable.addFrame(drawable, 20); //每一帧图片动画时间:20ms
        }
        return animationDrawable;
    }

    public static void startCoinFlightDelayed(Activity activity,int type, ViewGroup parentLayout, View startView, View endView, OnAnimationCompleteListener listener) {
        // The Handler binds to the calling thread's Looper, so this must be called on a thread
        // that has one, normally the main thread; the flight starts 500 ms later.
        new Handler().postDelayed(() -> flyCoins(activity, type, parentLayout, startView, endView, listener), 500);
    }

    private static void flyCoins(Activity activity,int type, ViewGroup parentLayout, View startView, View endView, OnAnimationCompleteListener listener) {

        // Scratch buffer shared by all ten animators; each update fills it and reads it back
        // before returning.
        float[] currentPosition = new float[2];

        for (int i = 0; i < 10; i++) {
            ImageView coinImageView = new ImageView(activity);
            if (type == 1) {
                coinImageView.setImageResource(R.drawable.scratch_dollar);
            } else {
                coinImageView.setImageResource(R.drawable.scratch_coin);

            }
            // Hidden until its first animation frame, so it doesn't show at the parent's origin
            // during its start delay.
            coinImageView.setVisibility(View.GONE);
            parentLayout.addView(coinImageView, new RelativeLayout.LayoutParams((int) ScreenUtils.dpToPx(34), (int) ScreenUtils.dpToPx(34)));
            final int[] startCoords = new int[2];
            startView.getLocationInWindow(startCoords);  // 获取第一个View的位置
            final int[] endCoords = new int[2];
            endView.getLocationInWindow(endCoords);  // 获取第二个View的位置
            final int[] parentCoords = new int[2];
            // Window positions of both views are converted to the parent's coordinates, because
            // the coin's translation is measured inside the parent.
            parentLayout.getLocationInWindow(parentCoords);  // 金币在父布局内平移, 换算成父布局内的坐标
            float startX = startCoords[0] - parentCoords[0];
            float startY = startCoords[1] - parentCoords[1];
            float endX = endCoords[0] - parentCoords[0];
            float endY = endCoords[1] - parentCoords[1];
            Path path = new Path();
            path.moveTo(startX, startY);
            // 贝塞尔曲线的控制点
            float controlX = startX;
            float controlY = startY;
            // Even-indexed coins bend sideways: the control point sits halfway down in y and at
            // startX times a per-coin factor, e.g. startX 100 gives 110, 120, 100, 66.7 and 83.3
            // for coins 0, 2, 4, 6, 8. Odd coins bend vertically, with controlX at the midpoint
            // and startY scaled instead.
            if (type == 1) {
                if (i % 2 == 0) {
                    controlY = (startY + endY) / 2;
                    if (i == 0) {
                        controlX = (float) (controlX * 1.1);
                    } else if (i == 2) {
                        controlX = (float) (controlX * 1.2);
                    } else if (i == 4) {
                        controlX *= 1.0f;
                    } else if (i == 6) {
                        controlX = (float) (controlX / 1.5);
                    } else if (i == 8) {
                        controlX = (float) (controlX / 1.2);
                    }
                } else {
                    controlX = (startX + endX) / 2;
                    if (i == 1) {
                        controlY = (float) (controlY * 1.1);
                    } else if (i == 3) {
                        controlY = (float) (controlY * 1.2);
                    } else if (i == 5) {
                        controlY *= 1.0f;
                    } else if (i == 7) {
                        controlY = (float) (controlY / 1.2);
                    } else if (i == 9) {
                        controlY = (float) (controlY / 1.1);
                    }
                }
            } else {
                // Same even-coin curves as type 1; for odd coins the y factors are inverted,
                // dividing where type 1 multiplies, so their control points fall on the other side
                // of startY.
                if (i % 2 == 0) {
                    controlY = (startY + endY) / 2;
                    if (i == 0) {
                        controlX = (float) (controlX * 1.1);
                    } else if (i == 2) {
                        controlX = (float) (controlX * 1.2);
                    } else if (i == 4) {
                        controlX *= 1.0f;
                    } else if (i == 6) {
                        controlX = (float) (controlX / 1.5);
                    } else if (i == 8) {
                        controlX = (float) (controlX / 1.2);
                    }
                } else {
                    controlX = (startX + endX) / 2;
                    if (i == 1) {
                        controlY = (float) (controlY / 1.1);
                    } else if (i == 3) {
                        controlY = (float) (controlY / 1.2);
                    } else if (i == 5) {
                        controlY *= 1.0f;
                    } else if (i == 7) {
                        controlY = (float) (controlY * 1.2);
                    } else if (i == 9) {
                        controlY = (float) (controlY * 1.1);
                    }
                }
            }
            path.quadTo(controlX, controlY, endX, endY);
            // Animating distance along the curve rather than raw x and y lets getPosTan turn each
            // value into a point on it.
            final PathMeasure pathMeasure = new PathMeasure(path, false);
            // Effectively final copy of the loop index for the listener below.
            int finalI = i;
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
            valueAnimator.setDuration(1000);
            // Starts are staggered: coin 9 begins 450 ms after coin 0, so with equal 1000 ms
            // durations it is the last to finish.
            valueAnimator.setStartDelay(i * 50);  // 延迟启动动画
            valueAnimator.setInterpolator(new AccelerateInterpolator()); // 加速插值器
            valueAnimator.addUpdateListener(animator -> updateCoinPosition(pathMeasure, currentPosition, coinImageView,type, animator));
            valueAnimator.start();
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Each coin removes its own view when its flight ends.
                    parentLayout.removeView(coinImageView);
                    // Only the last-started coin reports completion, and given the staggered
                    // delays it is also the last to land.
                    if (finalI == 9) {
                        if (listener != null) {
                            listener.onAnimationCompleted();
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

            });
        }
    }

    private static void updateCoinPosition(PathMeasure pathMeasure, float[] currentPosition, ImageView coinImageView,int type, ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        // Five full turns about the Y axis over the flight: halfway along the curve gives 1800 ×
        // 0.5 = 900 degrees.
        float rotation = 360 * 5 * value / pathMeasure.getLength();
        pathMeasure.getPosTan(value, currentPosition, null); // currentPosition是曲线上的坐标点
        // The curve point becomes the coin's translation, in the parent-relative coordinates
        // computed in flyCoins.
        coinImageView.setTranslationX(currentPosition[0]);
        coinImageView.setTranslationY(currentPosition[1]);
        coinImageView.setRotationY(rotation);

        // Fixed tilt per coin type, reapplied on every frame.
        if (type == 1) {
            coinImageView.setRotationX(45);

        } else {
            coinImageView.setRotationX(-30);

        }
        // The first frame after the start delay reveals the coin.
        if (coinImageView.getVisibility() != View.VISIBLE) {
            coinImageView.setVisibility(View.VISIBLE);  // 把ImageView显示出来
        }
    }


    public static void playPressAnimation(View button, OnAnimationCompleteListener listener) {
        // The pivot is the view's center in absolute pixels, taken from its size at call time with
        // integer division: a 201 px wide view pivots at x = 100.
        Animation anim = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, button.getWidth() / 2, button.getHeight() / 2);
        anim.setDuration(200);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setFillAfter(true); // 保持动画结束后的状态
        anim.setFillEnabled(true); // 确保动画结束后元素的样式被固定
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 恢复到原来的大小
                Animation restoreAnim = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, button.getWidth() / 2, button.getHeight() / 2);
                // Scales from 0.9 back to 1.0 about the same center; this animation doesn't set
                // fill-after.
                restoreAnim.setDuration(200);
                restoreAnim.setRepeatMode(Animation.REVERSE);
                restoreAnim.setInterpolator(new AccelerateInterpolator());
                restoreAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Fires only after both 200 ms halves, so about 400 ms after the call.
                        if (listener != null) {
                            listener.onAnimationCompleted();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                // Clears the held 0.9 scale from the first animation before starting the restore.
                button.clearAnimation();
                button.startAnimation(restoreAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Replaces any animation still attached to the view before starting the shrink.
        button.clearAnimation();
        button.startAnimation(anim);
    }

    /**
     * Callback for when a coin flight or a press animation has fully finished; both callers skip
     * it when it is null.
     */
    public interface OnAnimationCompleteListener {
        void onAnimationCompleted();
    }
}
