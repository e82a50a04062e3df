/*
 * Looks up the activity's four edit fields, two text views and save button inside a source view
 * and assigns them to the activity's fields, sending save clicks to its save method through a
 * debouncing listener. unbind reverses this by clearing the fields and detaching the listener, and
 * works only once.
 */
package com.wellevik.android.module.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.garmerel.widget.CustomFontEditText;
import com.garmerel.widget.CustomFontTextView;

public class CashOutEditTextActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the bindings are already cleared.
     */
    private CashOutEditTextActivity target;

    /**
     * Kept so unbind can remove the click listener.
     */
    private View saveView;

    @UiThread
    public CashOutEditTextActivity_ViewBinding(final CashOutEditTextActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or of another type; the description names the field in the
        // message.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", CustomFontEditText.class);
        target.edtCardNo = Utils.findRequiredViewAsType(source, R.id.edt_card_no, "field 'edtCardNo'", CustomFontEditText.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", CustomFontEditText.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", CustomFontEditText.class);
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", CustomFontTextView.class);
        target.tvErrorText = Utils.findRequiredViewAsType(source, R.id.tv_error_text, "field 'tvErrorText'", CustomFontTextView.class);
        View view;
        // Looked up once so the same view serves as both field and click source.
        view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'save'");
        target.save = Utils.castView(view, R.id.save, "field 'save'", CustomFontTextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CashOutEditTextActivity target = this.target;
        // A second unbind call fails here, so call it exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.edtCardNo = null;
        target.email = null;
        target.amount = null;
        target.tv_text = null;
        target.tvErrorText = null;
        target.save = null;

        // Detaching the listener stops it from keeping a reference to the activity.
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
