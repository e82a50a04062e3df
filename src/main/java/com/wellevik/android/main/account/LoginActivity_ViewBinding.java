/*
 * Looks up four text views in the login layout, stores each in a field of the activity and sends
 * its clicks to a matching activity method. The constructor must run on the UI thread with the
 * inflated layout. unbind is the one-shot reverse step: it drops the activity's field references
 * and detaches every listener. The helper keeps its own copy of each clicked view because the
 * activity fields are cleared before the listeners are removed.
 */
package com.wellevik.android.main.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.garmerel.widget.CustomFontTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept apart from the activity fields so unbind can still reach each view to clear its listener
   * after those fields are nulled.
   */
  private View phoneView;
  private View facebookView;
  private View termOfServiceView;
  private View privacyPolicyView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source, and the description text names the field and method
    // in that error; castView then fails if the view is not a CustomFontTextView.
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'clickPhone'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", CustomFontTextView.class);
    phoneView = view;
    // The debouncing listener drops clicks that follow too quickly, so a fast double tap calls
    // clickPhone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the constructor parameter, not the field, so nulling this.target in unbind
        // does not stop this callback; only removing the listener does.
        target.clickPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook, "field 'facebook' and method 'clickFacebook'");
    target.facebook = Utils.castView(view, R.id.facebook, "field 'facebook'", CustomFontTextView.class);
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.term_of_service, "field 'termOfService' and method 'termWebview'");
    target.termOfService = Utils.castView(view, R.id.term_of_service, "field 'termOfService'", CustomFontTextView.class);
    termOfServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.termWebview();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "field 'privacyPolicy' and method 'privacyWebview'");
    target.privacyPolicy = Utils.castView(view, R.id.privacy_policy, "field 'privacyPolicy'", CustomFontTextView.class);
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.privacyWebview();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind lands here, because the field is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.facebook = null;
    target.termOfService = null;
    target.privacyPolicy = null;


    // Each anonymous listener holds the activity, so all four are detached to keep clicks from
    // reaching an unbound activity.
    phoneView.setOnClickListener(null);
    phoneView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    termOfServiceView.setOnClickListener(null);
    termOfServiceView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
