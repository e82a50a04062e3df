/*
 * Centered confirmation dialog with a decline button that dismisses it and a log-out button that
 * runs the listener passed to the constructor.
 */
package com.wellevik.android.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.wellevik.android.R;
import com.garmerel.common.dialog.base.BaseDialog;
import com.garmerel.common.dialog.base.LayoutDialog;

public class LogOutDialog extends BaseDialog {

    TextView noButton;
    TextView logOutButton;
    View.OnClickListener logOutListener;

    public LogOutDialog(Activity context,View.OnClickListener logOutListener) {
        super( context );
        // Kept until bindView attaches it to the log-out button; the dialog does not dismiss
        // itself on that click, so the listener decides what follows.
        this.logOutListener=logOutListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_log_out;
    }

    @Override
    protected void init()
    {
        super.init();
        gravity = Gravity.CENTER;
        animationRes = R.style.customDialog;
    }

    @Override
    protected void bindView(LayoutDialog v) {
        noButton = v.findViewById( R.id.no_not_now );
        logOutButton = v.findViewById( R.id.log_out );
        noButton.setOnClickListener( this::onNoClick );
        logOutButton.setOnClickListener( logOutListener );
    }

    private void onNoClick ( View view)
    {
        dismiss();
    }
}
