/*
 * Shows a dialog whose title, body text and single action button label and action all come from
 * the caller, and can return the shown text as one string for copying. The constructor only stores
 * the values; bindView later looks up the views and fills them. getCopyText reads the view fields
 * that bindView assigns, so it works only after bindView has run.
 */
package com.wellevik.android.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.wellevik.android.R;
import com.garmerel.common.dialog.base.LayoutDialog;
import com.garmerel.common.dialog.base.BaseDialog;

public class ShareCopyDialog extends BaseDialog {
    TextView titleView;
    TextView contentView;
    TextView submitView;
    TextView explainView;
    String title;
    String content;
    String submitText;
    View.OnClickListener clickListener;

    @Override
    protected void init() {
        super.init();
        // Lets a tap outside the dialog close it.
        cancelableOnTouchOutside = true;
    }

    public ShareCopyDialog(Activity activity, String title, String content,
                           String submitText, View.OnClickListener clickListener) {
        super(activity);
        this.title = title;
        this.content = content;
        this.clickListener = clickListener;
        this.submitText = submitText;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share_copy;
    }

    @Override
    protected void bindView(LayoutDialog rootView) {
        titleView = rootView.findViewById(R.id.title);
        contentView = rootView.findViewById(R.id.content);
        submitView = rootView.findViewById(R.id.submit);
        explainView = rootView.findViewById(R.id.tv_explain);

        titleView.setText(title);
        contentView.setText(content);
        submitView.setText(submitText);
        // The button runs only the caller's listener and nothing here dismisses the dialog, so the
        // listener must close it if that is wanted.
        submitView.setOnClickListener(clickListener);
    }

    public String getCopyText() {
        // Reads the text currently shown, including the explain label, which is filled only by the
        // layout, and joins the three with single spaces: title "A", explain "B" and content "C"
        // give "A B C".
        return titleView.getText().toString() + " " + explainView.getText().toString() + " " + contentView.getText().toString();
    }

}
