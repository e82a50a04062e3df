/*
 * Collects a card holder name, card number and email to withdraw an amount passed in by intent;
 * the amount field is filled with that maximum and locked. Two text watchers keep the save button
 * enabled only while the card number passes ValidateUtils.isValidCardNumber and the amount parses
 * above zero. Pressing save calls initData, which picks one of two WithdrawApi endpoints by
 * whether a productId extra was given; both send the same parameters. A successful response opens
 * RedeemRewardSuccessActivity with the amount and closes this screen, while errors go to the base
 * handler plus a toast for one error code.
 */
package com.wellevik.android.module.withdraw;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.api.WithdrawApi;
import com.wellevik.android.model.withdraw.WithdrawListBean;
import com.wellevik.android.module.reward.RedeemRewardSuccessActivity;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.http.exception.ApiException;
import com.garmerel.baselib.ui.BaseActivity;
import com.garmerel.baselib.util.ToastUtils;
import com.garmerel.file.FormatUtils;
import com.garmerel.file.ValidateUtils;
import com.garmerel.widget.CustomFontEditText;
import com.garmerel.widget.CustomFontTextView;

public class CashOutEditTextActivity extends BaseActivity {


    @BindView(R.id.name)
    CustomFontEditText name;
    @BindView(R.id.edt_card_no)
    CustomFontEditText edtCardNo;
    @BindView(R.id.email)
    CustomFontEditText email;
    @BindView(R.id.amount)
    CustomFontEditText amount;
    @BindView(R.id.tv_text)
    CustomFontTextView tv_text;
    @BindView(R.id.tv_error_text)
    CustomFontTextView tvErrorText;
    @BindView(R.id.save)
    CustomFontTextView save;

    /**
     * Upper bound for the amount, read from the "money" extra; the amount watcher clamps any
     * larger value down to it.
     */
    double maxMoney;
    /**
     * 0 means no product was given, which makes initData call inviteAmountWithdraw instead of
     * cashWithdraw.
     */
    int productId;


    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        title = getString(R.string.cash_out);

        // A missing extra defaults to 0 for both values.
        maxMoney = getIntent().getDoubleExtra("money", 0);
        productId = getIntent().getIntExtra("productId", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cash_out_edittext_activity;
    }

    @Override
    protected void initViews() {

        tv_text.setText(String.format(getString(R.string.cash_able), FormatUtils.formatGrouped(maxMoney)));
        amount.setEnabled(false);
        // This is set before the watchers are attached below, so neither watcher runs for the
        // initial text; the save state is first decided when the card number is typed.
        amount.setText(FormatUtils.formatUpToTwoDecimals(maxMoney));


        edtCardNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty input hides the error and disables save, and an invalid number shows the
                // error and disables save. A valid number enables save only if the amount parses
                // above zero: with an amount of "25" save turns on, and with an amount that parses
                // to 0 it stays off.
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    if (ValidateUtils.isValidCardNumber(charSequence.toString())) {
                        tvErrorText.setVisibility(View.INVISIBLE);
                        if (!TextUtils.isEmpty(amount.getText().toString()) && Double.valueOf(amount.getText().toString()) > 0) {
                            save.setEnabled(true);
                        } else {
                            save.setEnabled(false);
                        }
                    } else {
                        tvErrorText.setVisibility(View.VISIBLE);
                        save.setEnabled(false);
                    }
                } else {
                    tvErrorText.setVisibility(View.INVISIBLE);
                    save.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String s = charSequence.toString().trim();
                if (!TextUtils.isEmpty(s)) {
                    // Any value above maxMoney is replaced. For example, with maxMoney 50 and "80"
                    // typed, the text becomes "50.0" through String.format of the double. That
                    // setText re-enters this watcher with the clamped text, which then passes the
                    // check.
                    if (Double.valueOf(s) > maxMoney) {
                        amount.setText(String.format("%s", maxMoney));
                    }
                }
                // Save needs the card error to be hidden, so this watcher relies on the card
                // watcher's verdict; here it only checks that the card number is non-empty, not
                // that it is valid.
                if (!TextUtils.isEmpty(charSequence.toString()) && tvErrorText.getVisibility() != View.VISIBLE) {
                    if (Double.valueOf(charSequence.toString().trim()) > 0 && !TextUtils.isEmpty(edtCardNo.getText().toString())) {
                        save.setEnabled(true);
                    } else {
                        save.setEnabled(false);
                    }
                } else {
                    save.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Places the cursor after the prefilled amount.
        amount.setSelection(amount.getText().length());
    }

    @Override
    protected void initData() {
        // Chooses the endpoint by the productId extra; both submit methods read the current field
        // texts.
        if (productId == 0) {
            submitCashOut();
        } else {
            submitProductWithdraw();
        }
    }

    /**
     * Sends the trimmed field texts and productId to cashWithdraw, with the paypal, btcAddress,
     * phone and telegramId keys sent as empty strings. The subscription is registered through
     * addDisposable.
     */
    public void submitProductWithdraw() {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("userId", MyApplication.getUserInfo().getUserId());
        builder.put("email", email.getText().toString().trim());
        builder.put("cardNo", edtCardNo.getText().toString().trim());
        builder.put("cardHolder", name.getText().toString().trim());
        builder.put("amount", amount.getText().toString().trim());
        builder.put("paypal", "");
        builder.put("btcAddress", "");
        builder.put("phone", "");
        builder.put("telegramId", "");
        builder.put("productId", productId);
        addDisposable(ServiceFactory.create(WithdrawApi.class)
                .cashWithdraw(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(bean -> onWithdrawSuccess(bean),
                        this::onRequestError));

    }

    /**
     * Builds the same parameters as submitProductWithdraw, with productId 0 when reached from
     * initData, but posts them to inviteAmountWithdraw.
     */
    public void submitCashOut() {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("userId", MyApplication.getUserInfo().getUserId());
        builder.put("email", email.getText().toString().trim());
        builder.put("cardNo", edtCardNo.getText().toString().trim());
        builder.put("cardHolder", name.getText().toString().trim());
        builder.put("amount", amount.getText().toString().trim());
        builder.put("paypal", "");
        builder.put("btcAddress", "");
        builder.put("phone", "");
        builder.put("telegramId", "");
        builder.put("productId", productId);
        addDisposable(ServiceFactory.create(WithdrawApi.class)
                .inviteAmountWithdraw(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(bean -> onWithdrawSuccess(bean),
                        this::onRequestError));
    }

    @Override
    public void onRequestError(Throwable t) {
        // Base handling always runs first. Only an ApiException with error code 1004 adds the
        // once_a_day_tomorrow toast; any other error gets the base handling alone.
        super.onRequestError(t);
        if (t instanceof ApiException) {
            int code = ((ApiException) t).getErrorCode();
            if (code == 1004) {
                ToastUtils.showToast(getString(R.string.once_a_day_tomorrow));
            }
        }
    }

    private void onWithdrawSuccess(WithdrawListBean data) {
        // Passes 2 and the trimmed amount text to the success screen. finish() removes this
        // screen, so going back does not return to the form.
        RedeemRewardSuccessActivity.start(this, 2, amount.getText().toString().trim());
        finish();
    }

    @OnClick(R.id.save)
    public void save(View view) {
        initData();
    }
}
