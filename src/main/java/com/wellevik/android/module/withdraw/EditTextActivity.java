/*
 * Collects a user's contact details and one PayPal or BTC payout account, then submits either a
 * reward redemption or a cash withdrawal to the server. The launch extras read in initBeforeCreate
 * choose the mode: type 0 redeems, type 1 withdraws, and with type 1 a non-zero productId turns it
 * into a product withdrawal. Each text watcher shows or hides its error hint first and then calls
 * updateSaveButton, which reads those hint visibilities, so the hint must be set before the button
 * state is recomputed. Two checkboxes act as a single choice between the PayPal and BTC fields. On
 * success the balance change is posted, a success screen starts and this screen finishes.
 */
package com.wellevik.android.module.withdraw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.account.UserApi;
import com.wellevik.android.api.RedeemApi;
import com.wellevik.android.api.WithdrawApi;
import com.wellevik.android.model.winners.ProductBean;
import com.wellevik.android.model.withdraw.WithdrawListBean;
import com.wellevik.android.module.reward.RedeemRewardSuccessActivity;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.http.exception.ApiException;
import com.garmerel.baselib.ui.BaseActivity;
import com.garmerel.baselib.util.PreferenceUtils;
import com.garmerel.baselib.util.ToastUtils;
import com.garmerel.file.FormatUtils;
import com.garmerel.file.ValidateUtils;
import com.garmerel.regions.RegionsActivity;
import com.garmerel.ui.RegionLoader;
import com.garmerel.widget.CustomFontEditText;
import com.garmerel.widget.CustomFontTextView;

/**
 * Implements OnCheckedChangeListener so both payout checkboxes report to onCheckedChanged, which
 * keeps only one of them checked.
 */
public class EditTextActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_paypal_code)
    CustomFontEditText tvPaypalCode;
    @BindView(R.id.tv_paypal_error_text)
    CustomFontTextView tvPaypalErrorText;
    @BindView(R.id.tv_btc_code)
    CustomFontEditText tvBtcCode;
    @BindView(R.id.tv_btc_error_text)
    CustomFontTextView tvBtcErrorText;
    @BindView(R.id.tv_code)
    CustomFontTextView tvCode;

    @BindView(R.id.edt_phone_no)
    CustomFontEditText edtPhoneNo;
    @BindView(R.id.tv_phone_hint)
    CustomFontTextView tvPhoneHint;

    @BindView(R.id.edt_id_no)
    CustomFontEditText edtIdNo;
    @BindView(R.id.tv_telegram_hint)
    CustomFontTextView tvTelegramHint;

    @BindView(R.id.edt_email_no)
    CustomFontEditText edtEmailNo;
    @BindView(R.id.tv_email_hint)
    CustomFontTextView tvEmailHint;

    @BindView(R.id.save)
    CustomFontTextView save;
    @BindView(R.id.tv_money)
    CustomFontTextView tv_money;


    /**
     * Index 0 is the PayPal choice and index 1 the BTC choice, as updatePaymentFields shows. The
     * array is filled in setupViews, so any code that reads it must run after that.
     */
    CheckBox[] boxes = new CheckBox[2];
    /**
     * Region code text without its first character, passed to phone validation; stays null until
     * onResume finds text in tvCode.
     */
    String phoneCodeDigits;

    /**
     * 0 means redeem and 1 means withdraw; initData does nothing for any other value.
     */
    int withdrawType;
    /**
     * Shown on screen, sent as the withdrawal amount and subtracted from the balance on withdrawal
     * success.
     */
    double money;
    /**
     * Only used on redeem success, where it is subtracted from the token balance.
     */
    double token;
    int productId;
    String categoryId;
    String redeemRewardId;

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        // A missing extra defaults to 0, which selects the redeem flow.
        withdrawType = getIntent().getIntExtra("type", 0);
        // Only type 1 gets the cash-out title; 0 and any unknown value get the redeem title.
        if (withdrawType == 1) {
            title = getString(R.string.cash_out);
        } else {
            title = getString(R.string.redeem_reward);
        }
        money = getIntent().getDoubleExtra("money", 0);
        token = getIntent().getDoubleExtra("token", 0);
        productId = getIntent().getIntExtra("productId", 0);
        categoryId = getIntent().getStringExtra("categoryId");
        redeemRewardId = getIntent().getStringExtra("redeemRewardId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.editext_text_activity;
    }

    private void setupViews() {
        tvCode.setOnClickListener(this::openRegionPicker);
        save.setOnClickListener(this::onSaveClick);
        // The amount is grouped by FormatUtils before being put into the rewards string.
        tv_money.setText(String.format(getString(R.string.rewards), FormatUtils.formatGrouped(money)));

        boxes[0] = findViewById(R.id.box1);
        boxes[1] = findViewById(R.id.box2);
        boxes[0].setOnCheckedChangeListener(this);
        boxes[1].setOnCheckedChangeListener(this);
        // The listener is already attached, so this call runs onCheckedChanged, which leaves box 2
        // unchecked and enables the PayPal field.
        boxes[0].setChecked(true);
        tvPaypalCode.setFocusable(true);
        updatePaymentFields();


        //手机号码验证
        edtPhoneNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Validates the region code text joined to the trimmed input; with "+44" and
                // "7700" the checked string is "+447700". The result only counts when the input is
                // non-empty.
                boolean valid = ValidateUtils.isValidPhone(tvCode.getText().toString() + s.toString().trim(), phoneCodeDigits);
                if (!TextUtils.isEmpty(s.toString())) {
                    if (!valid) {
                        tvPhoneHint.setVisibility(View.VISIBLE);
                    } else {
                        tvPhoneHint.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // An empty phone field is not an error; the save rules decide whether some
                    // contact field is present.
                    tvPhoneHint.setVisibility(View.INVISIBLE);
                }
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //id验证
        edtIdNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //邮箱验证
        edtEmailNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!TextUtils.isEmpty(s.toString())) {
                    boolean valid = ValidateUtils.isValidEmail(s.toString());
                    if (!valid) {
                        tvEmailHint.setVisibility(View.VISIBLE);
                    } else {
                        tvEmailHint.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tvEmailHint.setVisibility(View.INVISIBLE);
                }
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //PayPal账号验证
        tvPaypalCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty PayPal field shows its error, so deleting all text after typing keeps
                // save disabled.
                if (TextUtils.isEmpty(s.toString())) {
                    tvPaypalErrorText.setVisibility(View.VISIBLE);
                } else {
                    tvPaypalErrorText.setVisibility(View.INVISIBLE);
                }
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //BTC账号验证
        tvBtcCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the PayPal field: an empty BTC address shows its error text.
                if (TextUtils.isEmpty(s.toString())) {
                    tvBtcErrorText.setVisibility(View.VISIBLE);
                } else {
                    tvBtcErrorText.setVisibility(View.INVISIBLE);
                }
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initViews() {
        // Must run first: it fills the checkbox array and attaches the listeners that the fields
        // below rely on.
        setupViews();
        //手机号码验证
        edtPhoneNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean valid = ValidateUtils.isValidPhone(tvCode.getText().toString() + s.toString().trim(), phoneCodeDigits);
                if (!TextUtils.isEmpty(s.toString())) {
                    if (!valid) {
                        tvPhoneHint.setVisibility(View.VISIBLE);
                    } else {
                        tvPhoneHint.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tvPhoneHint.setVisibility(View.INVISIBLE);
                }
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //id验证
        edtIdNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //邮箱验证
        edtEmailNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!TextUtils.isEmpty(s.toString())) {
                    boolean valid = ValidateUtils.isValidEmail(s.toString());
                    if (!valid) {
                        tvEmailHint.setVisibility(View.VISIBLE);
                    } else {
                        tvEmailHint.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tvEmailHint.setVisibility(View.INVISIBLE);
                }
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a check changes the other boxes; setChecked(false) on them re-enters this method
        // with isChecked false, which only refreshes the fields.
        if (isChecked) {
            for (int i = 0; i < boxes.length; i++) {
                // Boxes are matched by their visible label, so the two labels must differ or both
                // would stay checked.
                if (boxes[i].getText().toString().equals(buttonView.getText().toString())) {
                    boxes[i].setChecked(true);
                } else {
                    boxes[i].setChecked(false);
                }
            }
        }
        updatePaymentFields();
    }

    /**
     * The second block runs last and wins. Box 1 checked: PayPal enabled, BTC cleared and
     * disabled. Box 2 checked: BTC enabled, PayPal cleared and disabled. Neither checked: PayPal
     * enabled, BTC disabled.
     */
    public void updatePaymentFields() {
        if (boxes[0].isChecked()) {
            tvPaypalCode.setEnabled(true);
            tvBtcCode.setEnabled(false);
            // Clearing the field fires its watcher, which shows the BTC error for empty text, so
            // the next line hides it again.
            tvBtcCode.setText("");
            tvBtcErrorText.setVisibility(View.INVISIBLE);
        } else {
            tvBtcCode.setEnabled(true);
            tvPaypalCode.setEnabled(false);
        }

        if (boxes[1].isChecked()) {
            tvPaypalCode.setEnabled(false);
            tvBtcCode.setEnabled(true);
            // As above: clearing PayPal triggers its empty-text error, which the next line hides.
            tvPaypalCode.setText("");
            tvPaypalErrorText.setVisibility(View.INVISIBLE);
        } else {
            tvPaypalCode.setEnabled(true);
            tvBtcCode.setEnabled(false);
        }
    }

    private void openRegionPicker(View view) {
        // The chosen code comes back through onActivityResult.
        RegionsActivity.launch(EditTextActivity.this);
    }

    private void onSaveClick(View view) {
        // The save button reuses initData, so a click sends one of the three requests chosen by
        // the launch extras.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A saved region code takes precedence; otherwise RegionLoader fills tvCode.
        String code = PreferenceUtils.getString(this, "region_code");
        if (!TextUtils.isEmpty(code)) {
            tvCode.setText(code);
        } else {
            RegionLoader.loadRegionCode(this, tvCode);
        }

        // phoneCodeDigits is only updated when tvCode already holds text at this point; "+44"
        // gives "44".
        if (!TextUtils.isEmpty(tvCode.getText().toString())) {
            phoneCodeDigits = tvCode.getText().toString().substring(1);
        }
    }

    /**
     * Save is enabled only when at least one contact field (Telegram ID, email, phone) is filled,
     * no phone, email, PayPal or BTC hint is visible, and at least one of PayPal or BTC has text.
     */
    private void updateSaveButton() {
        if (TextUtils.isEmpty(edtIdNo.getText().toString()) &&
                TextUtils.isEmpty(edtEmailNo.getText().toString()) &&
                TextUtils.isEmpty(edtPhoneNo.getText().toString()) &&
                TextUtils.isEmpty(tvPaypalCode.getText().toString()) &&
                TextUtils.isEmpty(tvBtcCode.getText().toString())) {//all empty
            save.setEnabled(false);
        } else if (TextUtils.isEmpty(edtIdNo.getText().toString()) &&
                TextUtils.isEmpty(edtEmailNo.getText().toString()) &&
                TextUtils.isEmpty(edtPhoneNo.getText().toString())) {//only PayPal or btc filled out
            save.setEnabled(false);
        } else {//at least one contact field filled out
            // The Telegram hint is not checked, so the ID field never blocks saving by itself.
            if (tvPhoneHint.getVisibility() == View.VISIBLE ||
                    tvEmailHint.getVisibility() == View.VISIBLE ||
                    tvBtcErrorText.getVisibility() == View.VISIBLE ||
                    tvPaypalErrorText.getVisibility() == View.VISIBLE) {//错误提示，保存按钮置灰
                save.setEnabled(false);
            } else if (TextUtils.isEmpty(tvBtcCode.getText().toString()) &&
                    TextUtils.isEmpty(tvPaypalCode.getText().toString())) { //PayPal and btc box are not filled out
                save.setEnabled(false);
            } else {
                save.setEnabled(true);
            }
        }
    }

    @Override
    protected void initData() {
        // Type 0 redeems; type 1 sends a plain cash-out when productId is 0, else a product
        // withdrawal.
        if (withdrawType == 0) {
            submitRedeemReward();
        } else if (withdrawType == 1) {
            if (productId == 0) {
                submitCashOut();
            } else {
                submitProductWithdraw();
            }
        }
    }

    public void submitProductWithdraw() {
        // Both withdrawal paths send the same parameters and differ only in the endpoint they
        // call.
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("userId", MyApplication.getUserInfo().getUserId());
        builder.put("email", edtEmailNo.getText().toString().trim());
        // Card fields are always sent empty from this screen.
        builder.put("cardNo", "");
        builder.put("cardHolder", "");
        builder.put("amount", money);
        builder.put("paypal", tvPaypalCode.getText().toString().trim());
        builder.put("btcAddress", tvBtcCode.getText().toString().trim());
        builder.put("phone", edtPhoneNo.getText().toString().trim());
        builder.put("telegramId", edtIdNo.getText().toString().trim());
        builder.put("productId", productId);

        // The subscription is registered with addDisposable; success goes to onWithdrawSuccess and
        // failure to this class's onRequestError.
        addDisposable(ServiceFactory.create(WithdrawApi.class)
                .cashWithdraw(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(this::onWithdrawSuccess, this::onRequestError));
    }

    public void submitCashOut() {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("userId", MyApplication.getUserInfo().getUserId());
        builder.put("email", edtEmailNo.getText().toString().trim());
        builder.put("cardNo", "");
        builder.put("cardHolder", "");
        builder.put("amount", money);
        builder.put("paypal", tvPaypalCode.getText().toString().trim());
        builder.put("btcAddress", tvBtcCode.getText().toString().trim());
        builder.put("phone", edtPhoneNo.getText().toString().trim());
        builder.put("telegramId", edtIdNo.getText().toString().trim());
        builder.put("productId", productId);

        // Same parameters as the product withdrawal, including a productId of 0, sent to the
        // invite amount endpoint instead.
        addDisposable(ServiceFactory.create(WithdrawApi.class)
                .inviteAmountWithdraw(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(this::onWithdrawSuccess, this::onRequestError));
    }

    @Override
    public void onRequestError(Throwable e) {
        // The base handling runs first; error code 1004 then adds the daily-limit toast.
        super.onRequestError(e);
        //Daily maximum cash out limit
        if (e instanceof ApiException) {
            int code = ((ApiException) e).getErrorCode();
            if (code == 1004) {
                ToastUtils.showToast(getString(R.string.once_a_day_tomorrow));
            }
        }
    }

    /**
     * 提现成功
     */
    private void onWithdrawSuccess(WithdrawListBean beans) {
        // First argument is the money change and second the token change, so a withdrawal lowers
        // money by the amount sent.
        UserApi.postBalanceChange(-money, 0);
        // Mode 2 with the plain-formatted amount; finish removes this screen from the back stack.
        RedeemRewardSuccessActivity.start(EditTextActivity.this, 2, FormatUtils.formatPlain(money));
        finish();
    }

    public void submitRedeemReward() {
        // Both callbacks below dismiss this loading view.
        showLoading();
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("userId", MyApplication.getUserInfo().getUserId());
        builder.put("categoryId", categoryId);
        // The productId key carries the redeemRewardId extra, not the productId field.
        builder.put("productId", redeemRewardId);
        // Phone, Telegram ID and email are sent untrimmed here, unlike in the withdrawal requests.
        builder.put("phone", edtPhoneNo.getText().toString());
        builder.put("telegramId", edtIdNo.getText().toString());
        builder.put("email", edtEmailNo.getText().toString());
        builder.put("paypal", tvPaypalCode.getText().toString().trim());
        builder.put("btcAddress", tvBtcCode.getText().toString().trim());
        addDisposable(ServiceFactory.create(RedeemApi.class)
                .exchange(builder.build())
                .compose(RxTransformers.transformer())
                .subscribe(this::onRedeemSuccess, this::onRedeemFailure));
    }

    /**
     * 兑换成功
     */
    private void onRedeemSuccess(ProductBean bean) throws Exception {
        dismissLoading();
        showRedeemSuccess();
    }

    /**
     * 失败异常
     */
    private void onRedeemFailure(Throwable e) {
        // Calls the base handler directly, so the 1004 toast of this class's override is not shown
        // for redemptions.
        super.onRequestError(e);
        dismissLoading();
        ToastUtils.showToast("For failure...");
        // Any redeem failure closes the screen, so the user must relaunch it to retry.
        finish();
    }

    private void showRedeemSuccess() {
        // Redemption lowers only the token balance; the success screen gets mode 1 and no amount
        // text.
        UserApi.postBalanceChange(0, -token);
        RedeemRewardSuccessActivity.start(this, 1, "");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 1000 with RESULT_OK is handled here; a null intent leaves tvCode unchanged.
        // onResume runs afterwards and replaces this text whenever the saved region code is
        // non-empty.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            if (data == null) return;
            final String code = data.getStringExtra("region_code");
            tvCode.setText(code);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The extra keys must match those read in initBeforeCreate; type 0 redeems, type 1 withdraws.
     */
    public static void start(Context context, int type, double money, double token, int productId, String categoryId, String redeemRewardId) {
        context.startActivity(new Intent(context, EditTextActivity.class).putExtra("type", type)
                .putExtra("money", money)
                .putExtra("token", token)
                .putExtra("productId", productId)
                .putExtra("categoryId", categoryId)
                .putExtra("redeemRewardId", redeemRewardId));
    }
}
