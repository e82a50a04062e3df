/*
 * Wires the lotto reveal screen's views into its activity's fields and releases them again. The
 * constructor looks up a container layout, two collision views, six ball labels and a button under
 * the root view passed in, and assigns each to the target. Unbind then sets every one of those
 * fields to null and may be called only once.
 */
package com.wellevik.android.module.lotto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.wellevik.android.box2d.JBoxCollisionView;

public class LottoRevealActivity_ViewBinding implements Unbinder {
  private LottoRevealActivity target;

  @UiThread
  public LottoRevealActivity_ViewBinding(LottoRevealActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing under source or its view has another type, naming the
    // quoted field. Fields are filled in order, so a failure leaves the later ones unset.
    target.pathLayout = Utils.findRequiredViewAsType(source, R.id.pathLayout, "field 'pathLayout'", ViewGroup.class);
    target.jboxView = Utils.findRequiredViewAsType(source, R.id.jboxView, "field 'jboxView'", JBoxCollisionView.class);
    target.jboxView2 = Utils.findRequiredViewAsType(source, R.id.jboxView2, "field 'jboxView2'", JBoxCollisionView.class);
    target.ball0 = Utils.findRequiredViewAsType(source, R.id.ball_0, "field 'ball0'", TextView.class);
    target.ball1 = Utils.findRequiredViewAsType(source, R.id.ball_1, "field 'ball1'", TextView.class);
    target.ball2 = Utils.findRequiredViewAsType(source, R.id.ball_2, "field 'ball2'", TextView.class);
    target.ball3 = Utils.findRequiredViewAsType(source, R.id.ball_3, "field 'ball3'", TextView.class);
    target.ball4 = Utils.findRequiredViewAsType(source, R.id.ball_4, "field 'ball4'", TextView.class);
    target.ball5 = Utils.findRequiredViewAsType(source, R.id.ball_5, "field 'ball5'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LottoRevealActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes any later unbind hit the check above, while the local copy
    // keeps the activity reachable for the field resets below.
    this.target = null;

    target.pathLayout = null;
    target.jboxView = null;
    target.jboxView2 = null;
    target.ball0 = null;
    target.ball1 = null;
    target.ball2 = null;
    target.ball3 = null;
    target.ball4 = null;
    target.ball5 = null;
    target.btn = null;
  }
}
