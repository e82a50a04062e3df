/*
 * Binds the registration screen: an avatar image, name and email inputs, a save button and a hint
 * text. Every change to the text of either input calls the activity's single onTextChanged method,
 * and a click on save calls clickSave. unbind clears the activity fields, then removes both
 * watchers and the click listener through the references saved here. It throws if called twice.
 */
package com.wellevik.android.main.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.garmerel.widget.CustomFontTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Each watched view is stored with its watcher because removeTextChangedListener needs the same
   * watcher instance that was added.
   */
  private View nameWatchedView;
  private TextWatcher nameWatcher;
  private View emailWatchedView;
  private TextWatcher emailWatcher;
  private View saveView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Fields without a listener are found and type-checked in one step, and they need no saved
    // view for unbind.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onTextChanged'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", EditText.class);
    nameWatchedView = view;
    // Only onTextChanged forwards, and the before and after hooks stay empty, so the activity gets
    // one call per edit with no detail of what changed.
    nameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(nameWatcher);
    view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'onTextChanged'");
    target.email = Utils.castView(view, R.id.email, "field 'email'", EditText.class);
    emailWatchedView = view;
    emailWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Same target method as the name watcher, so the call alone does not tell the activity
        // which input changed.
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(emailWatcher);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'clickSave'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSave();
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a double unbind, since the field is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;
    target.email = null;
    target.save = null;
    target.tvHint = null;

    ((TextView) nameWatchedView).removeTextChangedListener(nameWatcher);
    nameWatcher = null;
    nameWatchedView = null;
    ((TextView) emailWatchedView).removeTextChangedListener(emailWatcher);
    emailWatcher = null;
    emailWatchedView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
