/*
 * Uses the same one-button pattern as ConfirmDialog, but with a single message. That message is
 * placed in the view with id dialog_title, and the OK button only dismisses.
 */
package com.garmerel.common.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cashgo.android.R;
import com.garmerel.common.dialog.base.BaseDialog;
import com.garmerel.common.dialog.base.LayoutDialog;

public class PermissionDialog extends BaseDialog {

    private String message;

    public PermissionDialog(Activity activity, String message) {
        super(activity);
        this.message = message;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_dialog_permission;
    }

    @Override
    protected void bindView(LayoutDialog dialog) {
        TextView okView = dialog.findViewById(R.id.dialog_ok);
        TextView titleTextView = dialog.findViewById(R.id.dialog_title);
        // There is no separate content view; the message fills the title view.
        titleTextView.setText(message);
        okView.setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View view) {
        dismiss();
    }
}
