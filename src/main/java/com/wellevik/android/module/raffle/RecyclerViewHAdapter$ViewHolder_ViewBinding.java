/*
 * Fills a row holder's image field from the row view by id and clears it on unbind, so the holder
 * can be freed when its binding ends.
 */
package com.wellevik.android.module.raffle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevik.android.R;

public class RecyclerViewHAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerViewHAdapter.ViewHolder target;

  @UiThread
  public RecyclerViewHAdapter$ViewHolder_ViewBinding(RecyclerViewHAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewHAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is nulled, any later unbind call throws the exception above rather than clearing
    // a holder twice.
    this.target = null;

    target.img_head = null;
  }
}
