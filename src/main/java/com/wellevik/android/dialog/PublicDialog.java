/*
 * Shows a generic single-button message dialog whose title, content, button text and button
 * listener are passed to the constructor and applied when the view is bound. The title is made
 * visible only when titleMode is 1; any other value leaves the visibility set by the layout.
 * Setters change the content gravity, replace the button listener and set the base dialog's
 * dismissal flags.
 */
package com.wellevik.android.dialog;

import android.app.Activity;
import android.view.View;

import com.wellevik.android.R;
import com.garmerel.common.dialog.base.BaseDialog;
import com.garmerel.common.dialog.base.LayoutDialog;
import com.garmerel.widget.CustomFontTextView;

public class PublicDialog extends BaseDialog {
    CustomFontTextView titleView;
    CustomFontTextView contentView;
    CustomFontTextView submitView;
    int titleMode;
    String title;
    String content;
    String submitText;
    View.OnClickListener submitListener;

    public PublicDialog(Activity context,int titleMode,String title,String content,String submitText,View.OnClickListener listener) {
        super( context );
        this.titleMode=titleMode;
        this.title=title;
        this.content=content;
        this.submitText=submitText;
        this.submitListener=listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_public;
    }

    @Override
    protected void bindView(LayoutDialog v) {
        titleView=v.findViewById(R.id.title);
        contentView=v.findViewById(R.id.content);
        submitView=v.findViewById(R.id.submit);

        titleView.setText(title);
        contentView.setText(content);
        submitView.setText(submitText);
        submitView.setOnClickListener(submitListener);
        // Only titleMode 1 forces the title visible; nothing here hides it for other values.
        if(titleMode==1){
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * submitView is assigned in bindView, so this may only be called after the view has been
     * bound.
     */
    public void setSubmitListener(View.OnClickListener submitListener) {
        this.submitView.setOnClickListener(submitListener);
    }

    /**
     * contentView is also assigned in bindView, so this has the same ordering requirement.
     */
    public void setContentGravity(int gravity)
    {
        contentView.setGravity( gravity );
    }

    /**
     * Writes the base dialog's flags for cancelling on an outside touch and on the back key.
     */
    public void setDismissOptions( boolean touchExterior, boolean backKey )
    {
        cancelableOnTouchOutside = touchExterior;
        cancelableOnBackKey = backKey;
    }
}
