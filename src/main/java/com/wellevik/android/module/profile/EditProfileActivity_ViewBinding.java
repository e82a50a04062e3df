/*
 * Wires EditProfileActivity's head image, name and email fields to views found under source. It
 * also routes taps on the save button to clickSave. The button is kept in saveView only so that
 * unbind can detach its listener after clearing the activity fields.
 */
package com.wellevik.android.module.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellevik.android.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  private View saveView;

  @UiThread
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    // The save button is not stored on the activity; a DebouncingOnClickListener calls clickSave
    // and ignores rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.save, "method 'clickSave'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;
    target.email = null;

    // Clearing the listener drops the anonymous class's reference to the old activity held by the
    // button.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
