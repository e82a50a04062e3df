/*
 * Shows one caller-supplied message with an OK button that only closes the dialog; the constructor
 * stores the message and bindView puts it into the view.
 */
package com.wellevik.android.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.wellevik.android.R;
import com.garmerel.common.dialog.base.LayoutDialog;
import com.garmerel.common.dialog.base.BaseDialog;

public class ThresholdDialog extends BaseDialog {
    /**
     * Read only in bindView, so changing it after binding does not change the shown text.
     */
    private String message;

    public ThresholdDialog(Activity activity, String message) {
        super(activity);
        this.message = message;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_threshold;
    }

    @Override
    protected void bindView(LayoutDialog rootView) {
        TextView contentView = rootView.findViewById(R.id.dialog_content);
        TextView okView = rootView.findViewById(R.id.dialog_ok);
        contentView.setText(message);
        okView.setOnClickListener(this::onOkClicked);
    }

    private void onOkClicked(View view) {
        dismiss();
    }
}
