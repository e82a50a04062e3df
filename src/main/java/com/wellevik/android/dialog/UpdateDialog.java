/*
 * Shows a title, a message and two buttons with caller-supplied labels: OK runs the caller's
 * listener, and cancel closes the dialog. The constructor stores the values and bindView applies
 * them. setCancelVisibility reads the cancel view that bindView assigns, so it must be called
 * after bindView, and it can remove the cancel button so that only OK remains.
 */
package com.wellevik.android.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.wellevik.android.R;
import com.garmerel.common.dialog.base.LayoutDialog;
import com.garmerel.common.dialog.base.BaseDialog;

public class UpdateDialog extends BaseDialog {
    /**
     * Kept as a field, unlike the other views, because setCancelVisibility changes it after
     * binding.
     */
    TextView cancelView;
    String title;
    String content;
    String okText;
    String cancelText;
    View.OnClickListener okListener;

    public UpdateDialog(Activity activity, String title, String content, String okText, String cancelText,
                             View.OnClickListener okListener) {
        super(activity);
        this.title = title;
        this.content = content;
        this.okText = okText;
        this.cancelText = cancelText;
        this.okListener = okListener;
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update;
    }

    @Override
    protected void bindView(LayoutDialog rootView) {
        TextView titleView = rootView.findViewById(R.id.dialog_title);
        TextView contentView = rootView.findViewById(R.id.dialog_content);
        TextView okView = rootView.findViewById(R.id.dialog_ok);
        cancelView = rootView.findViewById(R.id.dialog_cancel);

        titleView.setText(title);
        contentView.setText(content);
        okView.setText(okText);
        cancelView.setText(cancelText);

        // OK does not dismiss on its own; the caller's listener decides whether the dialog stays
        // open.
        okView.setOnClickListener(okListener);
        cancelView.setOnClickListener(this::onCancelClicked);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    public void setCancelVisibility(int updateType) {
        // A value of 1 hides the cancel button; any other value shows it again.
        if(updateType == 1) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.VISIBLE);
        }
    }
}
