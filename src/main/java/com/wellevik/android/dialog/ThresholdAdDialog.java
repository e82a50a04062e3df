/*
 * Shows a caller-supplied title and message with a dismiss button, an OK button whose action the
 * caller sets later, and a loading spinner. bindView looks up the views, restyles the spinner,
 * fills the text and wires the dismiss button, which closes the dialog and records an analytics
 * event. setOkClickListener and setLoading use fields that bindView assigns, so they must be
 * called after it has run.
 */
package com.wellevik.android.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellevik.android.R;
import com.garmerel.common.dialog.base.LayoutDialog;
import com.garmerel.common.dialog.base.BaseDialog;
import com.umeng.analytics.MobclickAgent;

public class ThresholdAdDialog extends BaseDialog {
    
    private TextView okView;
    private ImageView playView;
    private ProgressBar loadingView;
    private String title;
    private String content;
    
    public ThresholdAdDialog(Activity activity, String title, String content) {
        super(activity);
        this.title = title;
        this.content = content;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_threshold_ad;
    }

    @Override
    protected void bindView(LayoutDialog rootView) {
        TextView titleView = rootView.findViewById(R.id.dialog_title);
        TextView contentView = rootView.findViewById(R.id.dialog_content);
        TextView cancelView = rootView.findViewById(R.id.dialog_cancel);
        okView = rootView.findViewById(R.id.dialog_ok);
        playView = rootView.findViewById(R.id.play);
        loadingView = rootView.findViewById(R.id.loading);

        // Replaces the spinner's indeterminate animation with the app's rotating drawable before
        // the dialog is shown.
        loadingView.setIndeterminateDrawable(activity.getResources().getDrawable(R.drawable.dialog_scratch_rewards_loading_rotate));
        
        titleView.setText(title);
        contentView.setText(content);
        
        // Only the cancel view is wired here; the OK view gets its listener later through
        // setOkClickListener.
        cancelView.setOnClickListener(this::onNowClicked);
    }
    
    private void onNowClicked(View v) {
        // Dismisses first, then reports the click to MobclickAgent under a fixed event id.
        dismiss();
        //设置埋点事件
        MobclickAgent.onEvent(activity, "event_3n_page_btn_nownow");
        
    }
    
    /**
     * okView is null until bindView runs, so calling this earlier throws a NullPointerException.
     */
    public void setOkClickListener(View.OnClickListener listener) {
        okView.setOnClickListener(listener);
    }
    
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            loadingView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }
    }
}
