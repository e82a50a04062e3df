/*
 * Ties one activity's animation view field to its layout and later clears it: the constructor
 * looks the view up by id under the given root view, and unbind releases it and may run only once.
 */
package com.wellevik.android.module.lotto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.wellevik.android.R;

public class LottoRevealActivityBck_ViewBinding implements Unbinder {
  private LottoRevealActivityBck target;

  @UiThread
  public LottoRevealActivityBck_ViewBinding(LottoRevealActivityBck target, View source) {
    this.target = target;

    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lotto_reveal_animation, "field 'lottieAnimationView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LottoRevealActivityBck target = this.target;
    // A second unbind call fails here, because the first one set the stored target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lottieAnimationView = null;
  }
}
