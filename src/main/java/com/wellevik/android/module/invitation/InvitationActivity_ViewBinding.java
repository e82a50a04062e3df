/*
 * Attaches the views of an InvitationActivity's layout to that activity's fields, and later
 * detaches them. The constructor looks up each view id under the given source view and stores the
 * result in the matching field. unbind reverses this. After construction it may succeed only once,
 * because it clears the stored target before nulling each field the constructor set. A second call
 * finds no target and throws IllegalStateException.
 */
package com.wellevik.android.module.invitation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevik.android.R;

public class InvitationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It stays non-null from construction until unbind, and
   * null afterwards marks the bindings as already cleared.
   */
  private InvitationActivity target;

  /**
   * Must run on the UI thread because it reads the view hierarchy. The source view must contain
   * every id listed below, with views of the stated types.
   */
  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when a view is missing or has the
    // wrong type. The first failure aborts the constructor, and any fields assigned before it keep
    // their views.
    target.tvGoBtn = Utils.findRequiredViewAsType(source, R.id.tv_go_btn, "field 'tvGoBtn'", TextView.class);
    target.tv_go_text = Utils.findRequiredViewAsType(source, R.id.tv_go_text, "field 'tv_go_text'", TextView.class);
    target.tv_add_money = Utils.findRequiredViewAsType(source, R.id.tv_add_money, "field 'tv_add_money'", TextView.class);
    target.tv_add_2 = Utils.findRequiredViewAsType(source, R.id.tv_add_2, "field 'tv_add_2'", TextView.class);
    target.every_one_friend = Utils.findRequiredViewAsType(source, R.id.every_one_friend, "field 'every_one_friend'", TextView.class);
    target.tv_copy_btn = Utils.findRequiredViewAsType(source, R.id.tv_copy_btn, "field 'tv_copy_btn'", TextView.class);
    target.tv_add_why_money = Utils.findRequiredViewAsType(source, R.id.tv_add_why_money, "field 'tv_add_why_money'", TextView.class);
    target.tv_how_to_get = Utils.findRequiredViewAsType(source, R.id.tv_how_to_get, "field 'tv_how_to_get'", TextView.class);
    target.fl_task_btn = Utils.findRequiredViewAsType(source, R.id.fl_task_btn, "field 'fl_task_btn'", FrameLayout.class);
    target.tv_invite_text = Utils.findRequiredViewAsType(source, R.id.tv_invite_text, "field 'tv_invite_text'", TextView.class);
    target.tv_go_text2 = Utils.findRequiredViewAsType(source, R.id.tv_go_text2, "field 'tv_go_text2'", TextView.class);
    target.tv_predict = Utils.findRequiredViewAsType(source, R.id.tv_predict, "field 'tv_predict'", TextView.class);
    target.imgFacebook = Utils.findRequiredViewAsType(source, R.id.img_facebook, "field 'imgFacebook'", ImageView.class);
    target.imgTwitter = Utils.findRequiredViewAsType(source, R.id.img_twitter, "field 'imgTwitter'", ImageView.class);
    target.imgTelegram = Utils.findRequiredViewAsType(source, R.id.img_telegram, "field 'imgTelegram'", ImageView.class);
    target.imgInstagram = Utils.findRequiredViewAsType(source, R.id.img_instagram, "field 'imgInstagram'", ImageView.class);
    target.imgWhats = Utils.findRequiredViewAsType(source, R.id.img_whats, "field 'imgWhats'", ImageView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", LinearLayout.class);
    target.tv_invite_add = Utils.findRequiredViewAsType(source, R.id.tv_invite_add, "field 'tv_invite_add'", TextView.class);
    target.tv_day_people = Utils.findRequiredViewAsType(source, R.id.tv_day_people, "field 'tv_day_people'", TextView.class);
    target.view_flipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'view_flipper'", ViewFlipper.class);
    target.toolbar_right_text = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbar_right_text'", TextView.class);
    target.tv_friends_text = Utils.findRequiredViewAsType(source, R.id.tv_friends_text, "field 'tv_friends_text'", TextView.class);
    target.tv_extra = Utils.findRequiredViewAsType(source, R.id.tv_extra, "field 'tv_extra'", TextView.class);
    // Unlike the other lookups, this one expects a HorizontalScrollView. A view with this id of
    // any other class fails the lookup.
    target.share_hls = Utils.findRequiredViewAsType(source, R.id.share_hls, "field 'share_hls'", HorizontalScrollView.class);
    target.tv_inivte_btn = Utils.findRequiredViewAsType(source, R.id.tv_inivte_btn, "field 'tv_inivte_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local so the field can be cleared first while the views are still
    // reachable for nulling.
    InvitationActivity target = this.target;
    // Makes a repeated unbind fail loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops each view reference so the activity no longer holds its views after unbinding. The
    // list must mirror the constructor's assignments one for one, or a view stays referenced.
    target.tvGoBtn = null;
    target.tv_go_text = null;
    target.tv_add_money = null;
    target.tv_add_2 = null;
    target.every_one_friend = null;
    target.tv_copy_btn = null;
    target.tv_add_why_money = null;
    target.tv_how_to_get = null;
    target.fl_task_btn = null;
    target.tv_invite_text = null;
    target.tv_go_text2 = null;
    target.tv_predict = null;
    target.imgFacebook = null;
    target.imgTwitter = null;
    target.imgTelegram = null;
    target.imgInstagram = null;
    target.imgWhats = null;
    target.imgMore = null;
    target.share = null;
    target.tv_invite_add = null;
    target.tv_day_people = null;
    target.view_flipper = null;
    target.toolbar_right_text = null;
    target.tv_friends_text = null;
    target.tv_extra = null;
    target.share_hls = null;
    target.tv_inivte_btn = null;
  }
}
