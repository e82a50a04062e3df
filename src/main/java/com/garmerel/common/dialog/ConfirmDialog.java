/*
 * Shows a dialog with a title, a body text and a single OK button that only closes it. It plugs
 * into BaseDialog's show() flow: the constructor stores the texts and bindView copies them into
 * the inflated views.
 */
package com.garmerel.common.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cashgo.android.R;
import com.garmerel.common.dialog.base.BaseDialog;
import com.garmerel.common.dialog.base.LayoutDialog;

public class ConfirmDialog extends BaseDialog {

    private String title;
    private String content;

    /**
     * The texts are only stored here, because the views exist only once show() calls bindView.
     */
    public ConfirmDialog(Activity activity, String title, String content) {
        super(activity);

        this.title = title;
        this.content = content;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_dialog_confirm;
    }

    @Override
    protected void bindView(LayoutDialog dialog) {
        TextView okView = dialog.findViewById(R.id.dialog_ok);
        TextView titleTextView = dialog.findViewById(R.id.dialog_title);
        TextView contentTextView = dialog.findViewById(R.id.dialog_content);
        titleTextView.setText(title);
        contentTextView.setText(content);
        okView.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Only dismisses; the caller gets no confirm callback.
     */
    private void onConfirmClick(View view) {
        dismiss();
    }
}
