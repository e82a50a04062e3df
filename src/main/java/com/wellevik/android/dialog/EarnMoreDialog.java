/*
 * Builds a bottom-anchored "earn more" dialog with rows for a leaderboard, free tokens, a lotto
 * and videos. The host wires the leaderboard, free-token and videos rows through setters, while
 * the lotto row only shows a coming-soon toast and logs an analytics event. When the view is
 * bound, the videos row is first filled from the counts cached in AppConfig, then a video-status
 * request refreshes AppConfig and redraws the row. The row's look depends on two flags:
 * setVideosEnabled picks blue or gray styling and reapplies videosWatched, which decides whether
 * the loading spinner shows.
 */
package com.wellevik.android.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.api.VideoAdApi;
import com.wellevik.android.config.AppConfig;
import com.wellevik.android.model.ads.VideoStatus;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.util.ToastUtils;
import com.garmerel.common.dialog.base.BaseDialog;
import com.garmerel.common.dialog.base.LayoutDialog;
import com.garmerel.widget.CustomItemEarnMore;
import com.garmerel.widget.CustomProgressWithGoal;
import com.umeng.analytics.MobclickAgent;

public class EarnMoreDialog extends BaseDialog
{
    private ViewGroup           progressLayout;
    private CustomProgressWithGoal goalProgress;
    private CustomItemEarnMore  leaderBoardItem;
    private CustomItemEarnMore  freeTokenItem;
    private CustomItemEarnMore  lottoItem;
    private ViewGroup           videosLayout;
    private TextView            videosText;
    private ImageView           playIcon;
    private ProgressBar         loadingBar;
    /**
     * Last value passed to setVideosEnabled; setVideosWatched reads it to decide whether the
     * spinner may show.
     */
    private boolean             videosEnabled;
    /**
     * Last value passed to setVideosWatched, kept so that re-enabling the row restores the
     * matching spinner state.
     */
    private boolean             videosWatched;

    public EarnMoreDialog( Activity context )
    {
        super( context );
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.dialog_earn_more;
    }

    @Override
    protected void init()
    {
        // These fields are assigned after super.init(), so any defaults it gives them are
        // replaced.
        super.init();
        gravity = Gravity.BOTTOM;
        animationRes = R.style.dialogAnimationBottom;
        hasWidthMargin = true;
        cancelableOnTouchOutside = true;
    }

    @Override
    protected void bindView( LayoutDialog v )
    {
        progressLayout = v.findViewById( R.id.progressLayout );
        goalProgress = v.findViewById( R.id.progress );
        leaderBoardItem = v.findViewById( R.id.leader_board );
        freeTokenItem = v.findViewById( R.id.free_token );
        lottoItem = v.findViewById( R.id.lotto );
        videosLayout = v.findViewById( R.id.videos );
        videosText = v.findViewById( R.id.videos_content );
        playIcon = v.findViewById( R.id.play );
        loadingBar = v.findViewById( R.id.loading );

        // Replaces the ProgressBar's default indeterminate animation with the dialog's own
        // rotating drawable.
        loadingBar.setIndeterminateDrawable( activity.getResources().getDrawable( R.drawable.dialog_earn_more_loading_rotate ) );

        // The first number formatted is watchLimit minus watchCount; for example, a limit of 5 and
        // a count of 2 puts 3 and 5 into the videos_content string.
        int watched = AppConfig.watchLimit - AppConfig.watchCount;
        videosText.setText( String.format(
                activity.getString( R.string.videos_content ),
                watched,
                AppConfig.watchLimit
        ) );

        lottoItem.setOnClickListener( this::onLottoClick );

        // The request runs asynchronously, so until it answers the row shows the cached AppConfig
        // counts set above.
        loadVideoStatus();
    }

    private void onLottoClick( View view )
    {
        ToastUtils.showToast(activity.getString(R.string.coming_soon));
        MobclickAgent.onEvent(activity, "event_lotto_btn");
    }

    public void setLeaderBoardListener( View.OnClickListener listener )
    {
        leaderBoardItem.setOnClickListener( listener );
    }

    public void setFreeTokenListener( View.OnClickListener listener )
    {
        freeTokenItem.setOnClickListener( listener );
    }

    public void setVideosListener( View.OnClickListener listener )
    {
        videosLayout.setOnClickListener( listener );
    }

    public void setVideosEnabled( boolean enabled )
    {
        videosEnabled = enabled;
        if ( enabled )
        {
            videosLayout.setBackgroundResource( R.drawable.custom_item_profile_bg_blue );
            playIcon.setImageResource( R.drawable.dialog_earn_more_videos );
            // Reapplies the stored watched flag so the spinner matches it now that the row is
            // enabled.
            setVideosWatched( videosWatched );
        }
        else
        {
            videosLayout.setBackgroundResource( R.drawable.custom_item_profile_bg_gray );
            playIcon.setImageResource( R.drawable.dialog_earn_more_videos_disable );
            // The spinner is hidden whenever the row is disabled, whatever videosWatched holds.
            loadingBar.setVisibility( View.GONE );
        }
    }

    public void setVideosWatched( boolean watched )
    {
        // The spinner is shown only for enabled and not watched; enabled and watched, or disabled
        // with either flag, hides it.
        if ( videosEnabled && !watched )
        {
            loadingBar.setVisibility( View.VISIBLE );
        }
        else
        {
            loadingBar.setVisibility( View.GONE );
        }
        // Stored even when the row is disabled, so a later setVideosEnabled(true) applies it.
        videosWatched = watched;
    }

    /**
     * The subscription handle is not kept; on error the stack trace is printed and the row keeps
     * the cached values it was bound with.
     */
    @SuppressLint( "CheckResult" )
    private void loadVideoStatus(){
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.put("userId", MyApplication.getUserInfo().getUserId());
        ServiceFactory.create(VideoAdApi.class).videoStatus(paramsBuilder.build())
                .compose(RxTransformers.transformer())
                .subscribe(this::onVideoStatus,
                        throwable -> throwable.printStackTrace());
    }

    private void onVideoStatus(VideoStatus videoStatus) throws Exception {
        // Only an enableAd of exactly 1 counts as enabled; any other value sets adEnabled to
        // false.
        AppConfig.adEnabled = videoStatus.getEnableAd() == 1;
        AppConfig.watchCount = videoStatus.getWatchCount();
        int watched = AppConfig.watchLimit - AppConfig.watchCount;
        videosText.setText( String.format(
                activity.getString( R.string.videos_content ),
                watched,
                AppConfig.watchLimit
        ) );
        // Runs after AppConfig has been updated, so the enabled state reflects the fresh server
        // values.
        setVideosEnabled(AppConfig.isVideoEnabled());
    }
}
