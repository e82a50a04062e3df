/*
 * Connects a fragment's six share icons and the share container to its fields, and lets it drop
 * them again. The constructor looks up each view by id in source and assigns it. unbind nulls the
 * fragment reference before the fields, so a later call throws rather than touching a fragment
 * already released.
 */
package com.wellevik.android.module.invitation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevik.android.R;

public class DollarsFragment_ViewBinding implements Unbinder {
  private DollarsFragment fragment;

  @UiThread
  public DollarsFragment_ViewBinding(DollarsFragment fragment, View source) {
    this.fragment = fragment;

    // Lookups run in this order. The first missing or mistyped id throws, so the fields after it
    // are never assigned.
    fragment.imgFacebook = Utils.findRequiredViewAsType(source, R.id.img_facebook, "field 'imgFacebook'", ImageView.class);
    fragment.imgTwitter = Utils.findRequiredViewAsType(source, R.id.img_twitter, "field 'imgTwitter'", ImageView.class);
    fragment.imgTelegram = Utils.findRequiredViewAsType(source, R.id.img_telegram, "field 'imgTelegram'", ImageView.class);
    fragment.imgInstagram = Utils.findRequiredViewAsType(source, R.id.img_instagram, "field 'imgInstagram'", ImageView.class);
    fragment.imgWhats = Utils.findRequiredViewAsType(source, R.id.img_whats, "field 'imgWhats'", ImageView.class);
    fragment.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    fragment.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DollarsFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference here is what makes any repeat call hit the check above.
    this.fragment = null;

    fragment.imgFacebook = null;
    fragment.imgTwitter = null;
    fragment.imgTelegram = null;
    fragment.imgInstagram = null;
    fragment.imgWhats = null;
    fragment.imgMore = null;
    fragment.share = null;
  }
}
