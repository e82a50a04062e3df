/*
 * Connects AboutActivity's fields to views in a layout and routes taps on four items to the
 * activity's click method. The constructor looks up each id in the given source view, casts the
 * view and stores it in the activity. For the four clickable items it also keeps the view here, so
 * unbind can later detach the listener. The constructor must run before those fields are used, and
 * unbind clears everything once; a second call throws IllegalStateException.
 */
package com.wellevik.android.module.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.garmerel.widget.CustomFontTextView;
import com.garmerel.widget.CustomItemAbout;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * These four views are kept only so unbind can remove the click listeners installed on them.
   */
  private View howPlayView;

  private View termsView;

  private View privacyView;

  private View inviteView;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's lookups throw an IllegalStateException naming the quoted field when the id is
    // absent from source, so a layout missing any of these ids fails here rather than leaving a
    // null field.
    target.toolbar_bottom_line = Utils.findRequiredView(source, R.id.toolbar_bottom_line, "field 'toolbar_bottom_line'");
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", CustomFontTextView.class);
    target.toolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", ImageView.class);
    target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", CustomFontTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.how_play, "field 'howPlay' and method 'click'");
    // castView checks the found view against CustomItemAbout and throws if the layout uses a
    // different class.
    target.howPlay = Utils.castView(view, R.id.how_play, "field 'howPlay'", CustomItemAbout.class);
    howPlayView = view;
    // The debouncing listener drops a further click that arrives while one is still being handled,
    // so a double tap does not call click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.terms, "field 'terms' and method 'click'");
    target.terms = Utils.castView(view, R.id.terms, "field 'terms'", CustomItemAbout.class);
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "field 'privacy' and method 'click'");
    target.privacy = Utils.castView(view, R.id.privacy, "field 'privacy'", CustomItemAbout.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite, "field 'invite' and method 'click'");
    target.invite = Utils.castView(view, R.id.invite, "field 'invite'", CustomItemAbout.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before touching the views means any later unbind call fails at the guard
    // above.
    this.target = null;

    target.toolbar_bottom_line = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarRightIcon = null;
    target.toolbarRightText = null;
    target.toolbar = null;
    target.head = null;
    target.howPlay = null;
    target.terms = null;
    target.privacy = null;
    target.invite = null;
    target.version = null;

    // Listeners are removed before the views are dropped, so the views no longer hold a listener
    // that points back at the activity.
    howPlayView.setOnClickListener(null);
    howPlayView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
  }
}
