/*
 * Wires the views of a ScratchGuidanceActivity layout into that activity's fields and later lets
 * go of them. The constructor finds each view by resource id under the given root view and stores
 * it in the matching target field. unbind then sets the same fields to null and drops the stored
 * target. The constructor must run before unbind, and unbind succeeds only once, since a second
 * call finds no target and throws.
 */
package com.wellevik.android.module.scratch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.garmerel.widget.CustomFontTextView;
import com.garmerel.widget.HorizontalProgressBar;

/**
 * Implements Butter Knife's Unbinder so the activity can keep this object and call unbind when its
 * views go away.
 */
public class ScratchGuidanceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is what marks the bindings as cleared.
   */
  private ScratchGuidanceActivity target;

  /**
   * Must run on the main thread once the layout is inflated, because each lookup searches the
   * source view tree and fails if an id is absent.
   */
  @UiThread
  public ScratchGuidanceActivity_ViewBinding(ScratchGuidanceActivity target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException when the id is not found or the view is not
    // of the requested class; the quoted field name goes into that error message.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", CustomFontTextView.class);
    target.imgDollar = Utils.findRequiredViewAsType(source, R.id.img_dollar, "field 'imgDollar'", ImageView.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", CustomFontTextView.class);
    target.tvInstallIcon = Utils.findRequiredViewAsType(source, R.id.tv_install_icon, "field 'tvInstallIcon'", CustomFontTextView.class);
    // This plain View lookup skips the type check, so a view of any class with this id is
    // accepted.
    target.viewInstall = Utils.findRequiredView(source, R.id.view_install, "field 'viewInstall'");
    target.tvUserIcon = Utils.findRequiredViewAsType(source, R.id.tv_user_icon, "field 'tvUserIcon'", CustomFontTextView.class);
    target.viewOpen = Utils.findRequiredView(source, R.id.view_open, "field 'viewOpen'");
    target.tvOpenIcon = Utils.findRequiredViewAsType(source, R.id.tv_open_icon, "field 'tvOpenIcon'", CustomFontTextView.class);
    target.llIcon = Utils.findRequiredViewAsType(source, R.id.ll_icon, "field 'llIcon'", LinearLayout.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", CustomFontTextView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", CustomFontTextView.class);
    target.llDollar = Utils.findRequiredViewAsType(source, R.id.ll_dollar, "field 'llDollar'", LinearLayout.class);
    target.tvInstallText = Utils.findRequiredViewAsType(source, R.id.tv_install_text, "field 'tvInstallText'", CustomFontTextView.class);
    target.tvUserText = Utils.findRequiredViewAsType(source, R.id.tv_user_text, "field 'tvUserText'", CustomFontTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", HorizontalProgressBar.class);
    target.tvProgressNum = Utils.findRequiredViewAsType(source, R.id.tv_progress_num, "field 'tvProgressNum'", CustomFontTextView.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tvInstructions'", CustomFontTextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", CustomFontTextView.class);
    target.tvGuidanceBtn = Utils.findRequiredViewAsType(source, R.id.tv_guidance_btn, "field 'tvGuidanceBtn'", CustomFontTextView.class);
    target.tv_dollar = Utils.findRequiredViewAsType(source, R.id.tv_dollar, "field 'tv_dollar'", CustomFontTextView.class);
    target.tvInstall = Utils.findRequiredViewAsType(source, R.id.tv_install, "field 'tvInstall'", CustomFontTextView.class);
    target.tvOpenText = Utils.findRequiredViewAsType(source, R.id.tv_open_text, "field 'tvOpenText'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before nulling the field, so the lines below can still reach
    // its views.
    ScratchGuidanceActivity target = this.target;
    // Guards against a second unbind, which would find target already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the old view tree be garbage-collected while the activity
    // lives on; code that reads these fields afterwards sees null.
    target.imgIcon = null;
    target.tvName = null;
    target.imgDollar = null;
    target.tvTitleText = null;
    target.tvInstallIcon = null;
    target.viewInstall = null;
    target.tvUserIcon = null;
    target.viewOpen = null;
    target.tvOpenIcon = null;
    target.llIcon = null;
    target.tvUser = null;
    target.tvOpen = null;
    target.llDollar = null;
    target.tvInstallText = null;
    target.tvUserText = null;
    target.progressBar = null;
    target.tvProgressNum = null;
    target.llText = null;
    target.view = null;
    target.tvInstructions = null;
    target.text = null;
    target.tvGuidanceBtn = null;
    target.tv_dollar = null;
    target.tvInstall = null;
    target.tvOpenText = null;
  }
}
