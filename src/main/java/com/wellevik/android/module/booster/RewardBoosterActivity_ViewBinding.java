/*
 * Looks up the views of a RewardBoosterActivity's layout by resource id and stores each one in the
 * matching field of the activity, then clears those fields again on unbind(). The constructor and
 * unbind() share one piece of state, the target reference. The constructor sets it and fills
 * fifty-two view fields. unbind() reads it, drops it and nulls the same fifty-two fields in the
 * same order. A second unbind() finds target already null and throws, so a binding can be released
 * only once.
 */
package com.wellevik.android.module.booster;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.garmerel.widget.ArcViewBooster;
import com.garmerel.widget.CustomChronometer;
import com.garmerel.widget.CustomFontTextView;
import com.garmerel.widget.HorizontalProgressBar;

/**
 * Implements ButterKnife's Unbinder so the holder of this object can release the views later
 * through unbind().
 */
public class RewardBoosterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), and null afterwards; that null is what marks the
   * bindings as cleared.
   */
  private RewardBoosterActivity target;

  /**
   * Must run on the main thread because it reads views from source. Any lookup below that finds no
   * view with its id, or a view of another class, throws IllegalStateException, so source must
   * contain the whole layout. Fields assigned before a failing line stay set.
   */
  @UiThread
  public RewardBoosterActivity_ViewBinding(RewardBoosterActivity target, View source) {
    // Kept for unbind(), which nulls the fields set below on this same object.
    this.target = target;

    // The third argument only labels error messages; a missing R.id.arc_view_width fails with a
    // message that mentions field 'arcViewWidth'. The Class argument fixes the cast, so the
    // layout's view must be an ArcViewBooster or a subclass of it.
    target.arcViewWidth = Utils.findRequiredViewAsType(source, R.id.arc_view_width, "field 'arcViewWidth'", ArcViewBooster.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", CustomFontTextView.class);
    target.tvBoosterText = Utils.findRequiredViewAsType(source, R.id.tv_booster_text, "field 'tvBoosterText'", CustomFontTextView.class);
    target.tvNumb = Utils.findRequiredViewAsType(source, R.id.tv_numb, "field 'tvNumb'", CustomFontTextView.class);
    target.tvDownText = Utils.findRequiredViewAsType(source, R.id.tv_down_text, "field 'tvDownText'", CustomFontTextView.class);
    // From here to rlFreeToken the ids share the free_token prefix and make one block of eight
    // views. They are a fill LinearLayout, title, times and progress-number texts, a number
    // LinearLayout, a HorizontalProgressBar, an extra text view and a RelativeLayout.
    target.llFreeTokenFill = Utils.findRequiredViewAsType(source, R.id.ll_free_token_fill, "field 'llFreeTokenFill'", LinearLayout.class);
    target.tvFreeTokenTitle = Utils.findRequiredViewAsType(source, R.id.tv_free_token_title, "field 'tvFreeTokenTitle'", CustomFontTextView.class);
    target.freeTokenTimes = Utils.findRequiredViewAsType(source, R.id.free_token_times, "field 'freeTokenTimes'", CustomFontTextView.class);
    target.tvFreeTokenProgressNum = Utils.findRequiredViewAsType(source, R.id.tv_free_token_progress_num, "field 'tvFreeTokenProgressNum'", CustomFontTextView.class);
    target.llFreeTokenNum = Utils.findRequiredViewAsType(source, R.id.ll_free_token_num, "field 'llFreeTokenNum'", LinearLayout.class);
    target.freeTokenProgressBar = Utils.findRequiredViewAsType(source, R.id.free_token_progress_bar, "field 'freeTokenProgressBar'", HorizontalProgressBar.class);
    target.freeTokenText = Utils.findRequiredViewAsType(source, R.id.free_token_text, "field 'freeTokenText'", CustomFontTextView.class);
    target.rlFreeToken = Utils.findRequiredViewAsType(source, R.id.rl_free_token, "field 'rlFreeToken'", RelativeLayout.class);
    // tvDate is bound as a CustomChronometer, not a plain text view, so the layout's tv_date view
    // must be that class or the cast check throws.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", CustomChronometer.class);
    // The block from llFill to rlClicks uses unprefixed ids. It has the same fill, title, times,
    // number, progress-bar and RelativeLayout pieces as the other blocks, plus adTimes, but no
    // separate text view.
    target.llFill = Utils.findRequiredViewAsType(source, R.id.ll_fill, "field 'llFill'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CustomFontTextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", CustomFontTextView.class);
    target.adTimes = Utils.findRequiredViewAsType(source, R.id.ad_times, "field 'adTimes'", CustomFontTextView.class);
    target.tvProgressNum = Utils.findRequiredViewAsType(source, R.id.tv_progress_num, "field 'tvProgressNum'", CustomFontTextView.class);
    target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", HorizontalProgressBar.class);
    target.rlClicks = Utils.findRequiredViewAsType(source, R.id.rl_clicks, "field 'rlClicks'", RelativeLayout.class);
    // The videos block has seven views, the same shape as the share block further down. It lacks
    // the extra text view that the free-token and double blocks carry.
    target.llVideosFill = Utils.findRequiredViewAsType(source, R.id.ll_videos_fill, "field 'llVideosFill'", LinearLayout.class);
    target.tvVideosTitle = Utils.findRequiredViewAsType(source, R.id.tv_videos_title, "field 'tvVideosTitle'", CustomFontTextView.class);
    target.videosTimes = Utils.findRequiredViewAsType(source, R.id.videos_times, "field 'videosTimes'", CustomFontTextView.class);
    target.tvVideosProgressNum = Utils.findRequiredViewAsType(source, R.id.tv_videos_progress_num, "field 'tvVideosProgressNum'", CustomFontTextView.class);
    target.llVideosNum = Utils.findRequiredViewAsType(source, R.id.ll_videos_num, "field 'llVideosNum'", LinearLayout.class);
    target.videosProgressBar = Utils.findRequiredViewAsType(source, R.id.videos_progress_bar, "field 'videosProgressBar'", HorizontalProgressBar.class);
    target.rlVideos = Utils.findRequiredViewAsType(source, R.id.rl_videos, "field 'rlVideos'", RelativeLayout.class);
    // The double block has eight views like the free-token block, with doubleText bound just
    // before its RelativeLayout.
    target.llDoubleFill = Utils.findRequiredViewAsType(source, R.id.ll_double_fill, "field 'llDoubleFill'", LinearLayout.class);
    target.tvDoubleTitle = Utils.findRequiredViewAsType(source, R.id.tv_double_title, "field 'tvDoubleTitle'", CustomFontTextView.class);
    target.doubleTimes = Utils.findRequiredViewAsType(source, R.id.double_times, "field 'doubleTimes'", CustomFontTextView.class);
    target.tvDoubleProgressNum = Utils.findRequiredViewAsType(source, R.id.tv_double_progress_num, "field 'tvDoubleProgressNum'", CustomFontTextView.class);
    target.llDoubleNum = Utils.findRequiredViewAsType(source, R.id.ll_double_num, "field 'llDoubleNum'", LinearLayout.class);
    target.doubleProgressBar = Utils.findRequiredViewAsType(source, R.id.double_progress_bar, "field 'doubleProgressBar'", HorizontalProgressBar.class);
    target.doubleText = Utils.findRequiredViewAsType(source, R.id.double_text, "field 'doubleText'", CustomFontTextView.class);
    target.rlDouble = Utils.findRequiredViewAsType(source, R.id.rl_double, "field 'rlDouble'", RelativeLayout.class);
    target.llShareFill = Utils.findRequiredViewAsType(source, R.id.ll_share_fill, "field 'llShareFill'", LinearLayout.class);
    target.tvShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'tvShareTitle'", CustomFontTextView.class);
    target.shareTimes = Utils.findRequiredViewAsType(source, R.id.share_times, "field 'shareTimes'", CustomFontTextView.class);
    target.tvShareProgressNum = Utils.findRequiredViewAsType(source, R.id.tv_share_progress_num, "field 'tvShareProgressNum'", CustomFontTextView.class);
    target.llShareNum = Utils.findRequiredViewAsType(source, R.id.ll_share_num, "field 'llShareNum'", LinearLayout.class);
    target.shareProgressBar = Utils.findRequiredViewAsType(source, R.id.share_progress_bar, "field 'shareProgressBar'", HorizontalProgressBar.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    // Each lookup is independent of the others, so the order of these lines only decides which
    // missing view is reported first. The videos and share text views and rlVideosTitle are bound
    // here, apart from their blocks.
    target.tvCurrentTimes = Utils.findRequiredViewAsType(source, R.id.tv_current_times, "field 'tvCurrentTimes'", CustomFontTextView.class);
    target.startTimes = Utils.findRequiredViewAsType(source, R.id.start_times, "field 'startTimes'", CustomFontTextView.class);
    target.tvMaxTimes = Utils.findRequiredViewAsType(source, R.id.tv_max_times, "field 'tvMaxTimes'", CustomFontTextView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.adsTvText = Utils.findRequiredViewAsType(source, R.id.ads_tv_text, "field 'adsTvText'", CustomFontTextView.class);
    target.rlVideosTitle = Utils.findRequiredViewAsType(source, R.id.rl_videos_title, "field 'rlVideosTitle'", RelativeLayout.class);
    target.videosTvText = Utils.findRequiredViewAsType(source, R.id.videos_tv_text, "field 'videosTvText'", CustomFontTextView.class);
    target.shareTvText = Utils.findRequiredViewAsType(source, R.id.share_tv_text, "field 'shareTvText'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared so the view fields below can still be reached
    // through it.
    RewardBoosterActivity target = this.target;
    // A second call finds the field already null and fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, which is what makes the check above reject any later call.
    this.target = null;

    // Drops each view reference the constructor set, in the same order, so the activity no longer
    // holds those views. Code in the activity that reads them after unbinding gets null.
    target.arcViewWidth = null;
    target.time = null;
    target.tvBoosterText = null;
    target.tvNumb = null;
    target.tvDownText = null;
    target.llFreeTokenFill = null;
    target.tvFreeTokenTitle = null;
    target.freeTokenTimes = null;
    target.tvFreeTokenProgressNum = null;
    target.llFreeTokenNum = null;
    target.freeTokenProgressBar = null;
    target.freeTokenText = null;
    target.rlFreeToken = null;
    target.tvDate = null;
    target.llFill = null;
    target.tvTitle = null;
    target.tvTimes = null;
    target.adTimes = null;
    target.tvProgressNum = null;
    target.llNum = null;
    target.progressBar = null;
    target.rlClicks = null;
    target.llVideosFill = null;
    target.tvVideosTitle = null;
    target.videosTimes = null;
    target.tvVideosProgressNum = null;
    target.llVideosNum = null;
    target.videosProgressBar = null;
    target.rlVideos = null;
    target.llDoubleFill = null;
    target.tvDoubleTitle = null;
    target.doubleTimes = null;
    target.tvDoubleProgressNum = null;
    target.llDoubleNum = null;
    target.doubleProgressBar = null;
    target.doubleText = null;
    target.rlDouble = null;
    target.llShareFill = null;
    target.tvShareTitle = null;
    target.shareTimes = null;
    target.tvShareProgressNum = null;
    target.llShareNum = null;
    target.shareProgressBar = null;
    target.rlShare = null;
    target.tvCurrentTimes = null;
    target.startTimes = null;
    target.tvMaxTimes = null;
    target.fl = null;
    target.adsTvText = null;
    target.rlVideosTitle = null;
    target.videosTvText = null;
    target.shareTvText = null;
  }
}
