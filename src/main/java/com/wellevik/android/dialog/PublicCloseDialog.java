/*
 * General dialog whose title, content and submit texts are given at construction and copied into
 * the views in bindView. The close icon dismisses by default. Callers can attach submit and close
 * actions or change the content gravity, and all of these need bindView to have run first.
 */
package com.wellevik.android.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.wellevik.android.R;
import com.garmerel.common.dialog.base.BaseDialog;
import com.garmerel.common.dialog.base.LayoutDialog;
import com.garmerel.widget.CustomFontTextView;

public class PublicCloseDialog extends BaseDialog {
    CustomFontTextView titleView;
    CustomFontTextView contentView;
    CustomFontTextView submitView;

    ImageView closeIcon;
    String titleText;
    String contentText;
    String submitText;

    public PublicCloseDialog(Activity context, String titleText, String contentText, String submitText) {
        super( context );
        this.titleText = titleText;
        this.contentText = contentText;
        this.submitText = submitText;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_public2;
    }

    @Override
    protected void bindView(LayoutDialog v) {
        titleView = v.findViewById( R.id.title );
        contentView = v.findViewById( R.id.content );
        submitView = v.findViewById( R.id.submit );
        closeIcon=v.findViewById(R.id.dialog_close);

        titleView.setText(titleText);
        contentView.setText(contentText);
        submitView.setText(submitText);
        // The title is only ever made visible here; with an empty or null title its visibility
        // stays as the layout declares it.
        if (!TextUtils.isEmpty(titleText)){
           titleView.setVisibility(View.VISIBLE);
        }

        // This finds the same view as closeIcon; a later setCloseListener call replaces this
        // dismiss handler, so the close icon then dismisses only if the new listener does so.
        v.findViewById( R.id.dialog_close ).setOnClickListener( this::onCloseClick );
    }

    private void onCloseClick( View view )
    {
        dismiss();
    }

    public void setContentGravity(int gravity)
    {
        contentView.setGravity( gravity );
    }

    public void setSubmitListener( View.OnClickListener listener )
    {
        submitView.setOnClickListener( listener );
    }

    public void setCloseListener( View.OnClickListener listener )
    {
        closeIcon.setOnClickListener( listener );
    }
}
