/*
 * Wires the raffle detail screen's six share icons and their share container onto the activity,
 * then releases them on unbind so the activity stops holding the views. The stored target is the
 * only state: the constructor sets it, and unbind reads and clears it.
 */
package com.wellevik.android.module.raffle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevik.android.R;

public class RaffleDetailActivity_ViewBinding implements Unbinder {
  private RaffleDetailActivity target;

  @UiThread
  public RaffleDetailActivity_ViewBinding(RaffleDetailActivity target, View source) {
    this.target = target;

    // Every lookup throws if the id is absent from source or holds a view of another type, and the
    // quoted field name appears in that error.
    target.imgFacebook = Utils.findRequiredViewAsType(source, R.id.img_facebook, "field 'imgFacebook'", ImageView.class);
    target.imgTwitter = Utils.findRequiredViewAsType(source, R.id.img_twitter, "field 'imgTwitter'", ImageView.class);
    target.imgTelegram = Utils.findRequiredViewAsType(source, R.id.img_telegram, "field 'imgTelegram'", ImageView.class);
    target.imgInstagram = Utils.findRequiredViewAsType(source, R.id.img_instagram, "field 'imgInstagram'", ImageView.class);
    target.imgWhats = Utils.findRequiredViewAsType(source, R.id.img_whats, "field 'imgWhats'", ImageView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RaffleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before nulling the fields makes any later unbind call fail at the check
    // above instead of running again.
    this.target = null;

    target.imgFacebook = null;
    target.imgTwitter = null;
    target.imgTelegram = null;
    target.imgInstagram = null;
    target.imgWhats = null;
    target.imgMore = null;
    target.share = null;
  }
}
