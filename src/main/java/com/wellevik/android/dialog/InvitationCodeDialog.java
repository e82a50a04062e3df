/*
 * Shows a code entry dialog with a VerifyCodeView for input, a submit button that runs the
 * listener given at construction, and a close button. The host reads the entry through getCode and
 * reports the result through showError. For any status other than 1000, showError shows an error
 * hint, turns the submit button gray and detaches its listener. Deleting characters so that fewer
 * than six remain restores the hidden hint and the orange, clickable submit button, so the user
 * can retry.
 */
package com.wellevik.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.garmerel.common.dialog.base.BaseDialog;
import com.garmerel.common.dialog.base.LayoutDialog;
import com.garmerel.widget.CustomFontTextView;
import com.garmerel.widget.VerifyCodeView;

public class InvitationCodeDialog extends BaseDialog {

    VerifyCodeView codeView;
    CustomFontTextView submitButton;
    LinearLayout closeButton;
    TextView hintText;
    /**
     * Kept so it can be reattached after showError removes it from the submit button.
     */
    View.OnClickListener submitListener;


    public InvitationCodeDialog(Activity context, View.OnClickListener submitListener) {
        super(context);
        this.submitListener = submitListener;
    }

    @Override
    protected void bindView(LayoutDialog v) {
        codeView = v.findViewById(R.id.VerifyCodeView);
        submitButton = v.findViewById(R.id.submit);
        closeButton = v.findViewById(R.id.close_btn);
        hintText = v.findViewById(R.id.tv_hint);


        codeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void deleteContent() {
                // Restores the submit state only once the entry is shorter than six characters.
                if (codeView.getEditContent().length() < 6) {
                    hintText.setVisibility(View.INVISIBLE);
                    // Undoes showError's setOnClickListener(null), so submit works again after an
                    // edit.
                    submitButton.setOnClickListener(submitListener);
                    submitButton.setBackgroundResource(R.drawable.custom_item_log_out_bg_orange);
                    submitButton.setTextColor(activity.getResources().getColor(R.color.log_out_no));

                }
            }

            @Override
            public void inputComplete() {

            }
        });


        submitButton.setOnClickListener(submitListener);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before dismissing, while the dialog window and its decor
                // view still exist.
                hideKeyboard(getDialog());
                InvitationCodeDialog.this.dismiss();
            }
        });

    }

    public String getCode() {

        return codeView.getEditContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_invitation_code;
    }


    /**
     * Returns without action for a null dialog or window. peekDecorView does not create the decor
     * view, so if none exists yet no keyboard call is made.
     */
    public static void hideKeyboard(Dialog dialog) {
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        View view = dialog.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) MyApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showError(int status) {

        // Status 1000 leaves the dialog unchanged; every other value shows the invalid-code hint
        // and disables submit until deleteContent restores it.
        if (status != 1000) {
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(activity.getString(R.string.invalid_code_try_agin));
            submitButton.setBackgroundResource(R.drawable.custom_item_profile_bg_gray);
            submitButton.setOnClickListener(null);
            submitButton.setTextColor(activity.getResources().getColor(R.color.color_invitation_item_submit));
        }
    }

}
