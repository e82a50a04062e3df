/*
 * Plays a Lottie reveal animation and changes it at run time through value callbacks. The first
 * six ball-colour layers get opacity 0, and the first six text keys are coloured magenta. All text
 * uses one font file, and six text strings are replaced through a TextDelegate. Every text key's
 * anchor point is moved horizontally before playback. Two seconds after playback starts, every key
 * path in the composition is written to the debug log.
 */
package com.wellevik.android.module.lotto;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.Handler;

import butterknife.BindView;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.TextDelegate;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.model.KeyPath;
import com.wellevik.android.R;
import com.garmerel.baselib.ui.BaseActivity;
import com.garmerel.baselib.util.LogUtils;

public class LottoRevealActivityBck extends BaseActivity {

  @BindView(R.id.lotto_reveal_animation)
  LottieAnimationView lottieAnimationView;

  private static final String[] textKeys = {"NUM 1", "NUM 2", "NUM 3", "NUM 4", "NUM 5", "NUM 6",
      "ZERO", "NINE", "TEN", "TWENTY", "EIGHT", "THIRTY TWO", "FIFTY FOUR", "TWENTY NINE",
      "FIFT15EEN"};

  /**
   * Each entry is split on commas into a KeyPath, so "*" matches any single layer level below the
   * named layer.
   */
  private static final String[] ballColorKeys = {"GREEN BALL 1,*,*", "GREEN BALL 2,*,*",
      "GREEN BALL 3,*,*", "GREEN BALL 4,*,*", "GREEN BALL 5,*,*", "RED BALL 6,*,*"};

  private static final String[] ballShapeKeys = {"RED BALL SHAPE 8,*,*", "RED BALL SHAPE 10,*,*",
      "RED BALL SHAPE 11,*,*", "RED BALL SHAPE 13,*,*", "RED BALL SHAPE 14,*,*",
      "RED BALL SHAPE 15,*,*", "RED BALL 16,*,*", "RED BALL SHAPE 17,*,*", "RED BALL SHAPE 18,*,*",
      "RED BALL SHAPE 19,*,*", "RED BALL SHAPE 20,*,*", "RED BALL SHAPE 21,*,*"};

  @Override
  protected int getLayoutId() {
    return R.layout.lotto_reveal_activity_bck;
  }

  @Override
  protected void initViews() {

    // The loop runs over ballColorKeys.length (six), so only textKeys 0 to 5 get the colour
    // callback, although textKeys holds fifteen entries.
    for (int i = 0; i < ballColorKeys.length; i++) {
      lottieAnimationView.addValueCallback(new KeyPath(ballColorKeys[i].split(",")),
          LottieProperty.OPACITY,
          new com.airbnb.lottie.value.SimpleLottieValueCallback() {
            @Override
            public Object getValue(LottieFrameInfo frameInfo) {
              // OPACITY takes an integer value, so Color.TRANSPARENT (0) makes these layers fully
              // transparent on every frame.
              return getColor(frameInfo);
            }

            public Integer getColor(LottieFrameInfo<Integer> frameInfo) {
              return Color.TRANSPARENT;
            }
          });

      lottieAnimationView.addValueCallback(new KeyPath(textKeys[i]),
          LottieProperty.COLOR,
          new LottieValueCallback() {
            @Override
            public Object getValue(LottieFrameInfo contentKeyframeAnimation) {
              return getColor(contentKeyframeAnimation);
            }

            public Integer getColor(LottieFrameInfo<Integer> contentKeyframeAnimation) {
              return Color.MAGENTA;
            }
          });
    }

    lottieAnimationView.setFontAssetDelegate(new FontAssetDelegate() {
      @Override
      public String getFontPath(String fontFamily) {
        // Every font family the animation requests resolves to this same asset path.
        return "fonts/Roboto_Bold.ttf";
      }
    });

    //Helper class to modify text on runtime
    TextDelegate textDelegate = new TextDelegate(lottieAnimationView);
    // Each call replaces animation text equal to the first argument with the second, e.g. a text
    // layer showing "10" displays "20".
    textDelegate.setText("10", "20");
    textDelegate.setText("11", "25");
    textDelegate.setText("12", "32");
    textDelegate.setText("13", "12");
    textDelegate.setText("14", "41");
    textDelegate.setText("15", "88");
    lottieAnimationView.setTextDelegate(textDelegate);

    //Animate text
    for (int i = 0; i < textKeys.length; i++) {
      lottieAnimationView.addValueCallback(new KeyPath(textKeys[i]), LottieProperty.TRANSFORM_ANCHOR_POINT,
          new LottieValueCallback() {
            @Override
            public Object getValue(LottieFrameInfo frameInfo) {
              return getPosition(frameInfo);
            }

            public PointF getPosition(LottieFrameInfo<PointF> frameInfo) {
              // Each frame returns the keyframe start value with x multiplied by -20 and y kept,
              // e.g. a start of (3, 5) becomes (-60, 5).
              return new PointF(frameInfo.getStartValue().x * -20, frameInfo.getStartValue().y);
            }
          });
    }

    lottieAnimationView.playAnimation();

    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        //Log every key path of the composition
        LogUtils.debug("kp = " + lottieAnimationView.resolveKeyPath(new KeyPath("**")).toString());
      }
    }, 2000);
  }

  @Override
  protected void initData() {
  }
}
