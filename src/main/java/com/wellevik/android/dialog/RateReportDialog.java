/*
 * Shows a report form with four toggleable reason rows and a free-text box, and keeps its confirm
 * button enabled only while at least one row is selected or some text is present. Row clicks and
 * every text edit both run updateSubmitState, which restyles the button and normalises
 * selectedReason. Callers read the result through getSelectedReason, getReasonText and
 * getReportMessage. They attach the confirm action with setOkClickListener, which needs the views
 * that bindView binds.
 */
package com.wellevik.android.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellevik.android.R;
import com.garmerel.baselib.util.ClipboardUtils;
import com.garmerel.common.dialog.base.LayoutDialog;
import com.garmerel.common.dialog.base.BaseDialog;

public class RateReportDialog extends BaseDialog implements View.OnClickListener {

    private TextView okText;
    private ViewGroup reasonLayout1;
    private ViewGroup reasonLayout2;
    private ViewGroup reasonLayout3;
    private ViewGroup reasonLayout4;
    private ImageView icon1;
    private ImageView icon2;
    private ImageView icon3;
    private ImageView icon4;
    private EditText reasonEdit;

    /**
     * Holds the number of the most recently clicked row (1 to 4), 5 when text alone enabled the
     * form before any row was clicked, or 0 when nothing is chosen. It never records which other
     * rows are also selected.
     */
    private int selectedReason;

    @Override
    protected void init() {
        super.init();
        // Lets the user dismiss the dialog by tapping outside it or pressing back.
        cancelableOnTouchOutside = true;
        cancelableOnBackKey = true;
    }

    public RateReportDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_rate_report;
    }

    @Override
    protected void bindView(LayoutDialog dialog) {
        okText = dialog.findViewById(R.id.dialog_ok);
        reasonLayout1 = dialog.findViewById(R.id.reason_layout_1);
        reasonLayout2 = dialog.findViewById(R.id.reason_layout_2);
        reasonLayout3 = dialog.findViewById(R.id.reason_layout_3);
        reasonLayout4 = dialog.findViewById(R.id.reason_layout_4);
        icon1 = dialog.findViewById(R.id.iv_1);
        icon2 = dialog.findViewById(R.id.iv_2);
        icon3 = dialog.findViewById(R.id.iv_3);
        icon4 = dialog.findViewById(R.id.iv_4);
        reasonEdit = dialog.findViewById(R.id.et);

        reasonLayout1.setOnClickListener(this);
        reasonLayout2.setOnClickListener(this);
        reasonLayout3.setOnClickListener(this);
        reasonLayout4.setOnClickListener(this);

        reasonEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reason_layout_1:
                selectedReason = 1;
                // Each click toggles the icon, so a second click deselects it, yet selectedReason
                // still takes this row's number. For example, clicking row 2 twice while text is
                // present leaves icon2 unselected with selectedReason still 2.
                icon1.setSelected(!icon1.isSelected());
                break;
            case R.id.reason_layout_2:
                selectedReason = 2;
                icon2.setSelected(!icon2.isSelected());
                break;
            case R.id.reason_layout_3:
                selectedReason = 3;
                icon3.setSelected(!icon3.isSelected());
                break;
            case R.id.reason_layout_4:
                selectedReason = 4;
                icon4.setSelected(!icon4.isSelected());
                break;
        }
        // Rechecked after every click because deselecting the last selected row, with no text,
        // must disable the button and reset selectedReason.
        updateSubmitState();
    }

    private void updateSubmitState() {
        // The icons' selected states are the only record of which reasons are chosen. Text made
        // only of spaces still counts as non-empty here.
        boolean enabled = icon1.isSelected() || icon2.isSelected() || icon3.isSelected() || icon4.isSelected()
                            || !TextUtils.isEmpty(reasonEdit.getText());

        // Resetting to 0 when nothing is chosen means a later text-only entry lands in the
        // reason-5 case below. For example, typing with no row clicked gives 0 and then 5.
        selectedReason = enabled ? selectedReason : 0;
        // enabled without a clicked reason counts as reason 5
        if (enabled && selectedReason == 0) {
            selectedReason = 5;
        }

        if (enabled) {
            okText.setBackgroundResource(R.drawable.dialog_btn_bg);
            okText.setTextColor(0xFFDD731C);
            okText.setEnabled(true);
        } else {
            okText.setBackgroundResource(R.drawable.common_btn_bg_gray_light);
            okText.setTextColor(0xFFFFFFFF);
            okText.setEnabled(false);
        }
    }

    public int getSelectedReason() {
        return selectedReason;
    }

    public String getReasonText() {
        return reasonEdit.getText().toString();
    }

    /**
     * Joins the strings of the selected rows in row order with no separator, then two spaces and
     * the typed text. For example, rows 1 and 3 with empty text give the too_many_ads string, the
     * too_much_time string and two trailing spaces.
     */
    public String getReportMessage() {
        String message = "";
        if (icon1.isSelected()) {
            message += activity.getString(R.string.too_many_ads);
        }
        if (icon2.isSelected()) {
            message += activity.getString(R.string.too_few_gifts);
        }
        if (icon3.isSelected()) {
            message += activity.getString(R.string.too_much_time);
        }
        if (icon4.isSelected()) {
            message += activity.getString(R.string.too_boring);
        }
        message += "  " + getReasonText();
        return message;
    }

    public void focusReasonInput() {
        ClipboardUtils.hideKeyboard(reasonEdit);
    }

    public void setOkClickListener(View.OnClickListener okClickListener) {
        okText.setOnClickListener(okClickListener);
    }
}
