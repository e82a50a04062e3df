/*
 * Binds the widgets of a layout into an EditTextActivity's fields and later releases them. The
 * constructor looks up each view by id inside the source view and casts it to the field's widget
 * type. unbind then drops the stored activity and sets to null every field the constructor filled.
 * unbind is meant to run once per binding; a second call throws.
 */
package com.wellevik.android.module.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.garmerel.widget.CustomFontEditText;
import com.garmerel.widget.CustomFontTextView;

public class EditTextActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs; a null value marks the bindings as already cleared,
     * which unbind checks before doing anything.
     */
    private EditTextActivity target;

    @UiThread
    public EditTextActivity_ViewBinding(EditTextActivity target, View source) {
        this.target = target;

        // Each lookup is required: findRequiredViewAsType fails when the id is missing from source
        // or the view is not the given class, and the quoted field name appears in that error.
        target.tvPaypalCode = Utils.findRequiredViewAsType(source, R.id.tv_paypal_code, "field 'tvPaypalCode'", CustomFontEditText.class);
        target.tvPaypalErrorText = Utils.findRequiredViewAsType(source, R.id.tv_paypal_error_text, "field 'tvPaypalErrorText'", CustomFontTextView.class);
        target.tvBtcCode = Utils.findRequiredViewAsType(source, R.id.tv_btc_code, "field 'tvBtcCode'", CustomFontEditText.class);
        target.tvBtcErrorText = Utils.findRequiredViewAsType(source, R.id.tv_btc_error_text, "field 'tvBtcErrorText'", CustomFontTextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", CustomFontTextView.class);
        target.edtPhoneNo = Utils.findRequiredViewAsType(source, R.id.edt_phone_no, "field 'edtPhoneNo'", CustomFontEditText.class);
        target.tvPhoneHint = Utils.findRequiredViewAsType(source, R.id.tv_phone_hint, "field 'tvPhoneHint'", CustomFontTextView.class);
        target.edtIdNo = Utils.findRequiredViewAsType(source, R.id.edt_id_no, "field 'edtIdNo'", CustomFontEditText.class);
        target.tvTelegramHint = Utils.findRequiredViewAsType(source, R.id.tv_telegram_hint, "field 'tvTelegramHint'", CustomFontTextView.class);
        target.edtEmailNo = Utils.findRequiredViewAsType(source, R.id.edt_email_no, "field 'edtEmailNo'", CustomFontEditText.class);
        target.tvEmailHint = Utils.findRequiredViewAsType(source, R.id.tv_email_hint, "field 'tvEmailHint'", CustomFontTextView.class);
        target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", CustomFontTextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", CustomFontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditTextActivity target = this.target;
        // A second unbind, or any unbind after the first, finds target already null and stops here
        // with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above holds even if nulling the fields were
        // interrupted.
        this.target = null;

        // Dropping these references means the activity no longer keeps the old view objects
        // reachable.
        target.tvPaypalCode = null;
        target.tvPaypalErrorText = null;
        target.tvBtcCode = null;
        target.tvBtcErrorText = null;
        target.tvCode = null;
        target.edtPhoneNo = null;
        target.tvPhoneHint = null;
        target.edtIdNo = null;
        target.tvTelegramHint = null;
        target.edtEmailNo = null;
        target.tvEmailHint = null;
        target.save = null;
        target.tv_money = null;
    }
}
