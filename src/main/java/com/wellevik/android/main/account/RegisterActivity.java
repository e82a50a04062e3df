/*
 * Finishes an account sign-up that arrived with a Facebook access token and phone number in the
 * intent, by collecting a display name, an optional e-mail and an optional avatar picture. Save
 * stays disabled until the trimmed name has at least 3 characters. Saving either uploads the
 * picked image as multipart first and then registers with the returned picture path, or registers
 * directly with a null path. On success the session token and user go into MyApplication, a
 * ToggleEvent(true) is posted, LoginActivity instances are finished and this screen closes. The
 * loading indicator shown before the network work is dismissed on login success or on upload
 * failure.
 */
package com.wellevik.android.main.account;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.events.ToggleEvent;
import com.wellevik.android.model.account.Login;
import com.wellevik.android.model.file.UploadImage;
import com.wellevik.android.api.ImageUploadApi;
import com.wellevik.android.api.UserApi;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.http.exception.ApiException;
import com.garmerel.baselib.http.progress.ProgressObserver;
import com.garmerel.baselib.http.progress.ProgressRequestBody;
import com.garmerel.baselib.http.sign.SignParams;
import com.garmerel.baselib.util.ClipboardUtils;
import com.garmerel.baselib.util.ToastUtils;
import com.garmerel.common.album.PicSingleSelectActivity;
import com.garmerel.file.ValidateUtils;
import com.garmerel.widget.CustomFontTextView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends PicSingleSelectActivity {

    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.tv_hint)
    CustomFontTextView tvHint;
    /**
     * Filled from intent extras and sent unchanged in the register request.
     */
    private String facebookToken;
    private String phone;
    /**
     * Captured in clickSave, so register uses the values from the moment of the tap, not later
     * edits.
     */
    private String username;
    private String emailText;
    /**
     * Null until a picture is picked; clickSave uses it to choose between upload-then-register and
     * plain register.
     */
    private String photoPath;

    @Override
    protected int getLayoutId() {
        return R.layout.main_account_register_activity;
    }

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        // The extra keys must match the ones written in start().
        facebookToken = getIntent().getStringExtra("facebookAccessToken");
        phone = getIntent().getStringExtra("phone");
        title = getString(R.string.edit_profile);
        showRightIcon = true;
        showBackButton = false;
        rightIconRes = R.drawable.right_icon;
        rightIconTextRes = R.string.screens_save;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        bindImageTrigger(head, head);

        name.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(v, hasFocus));

        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Here the length counts surrounding spaces, unlike isNameValid: "ab" shows the
                // hint and disables save, while "abc" hides the hint and enables save.
                if (s.length() < 3) {
                    tvHint.setVisibility(View.VISIBLE);
                    save.setEnabled(false);
                } else {
                    save.setEnabled(true);
                    tvHint.setVisibility(View.INVISIBLE);
                }

                // An empty field hides the hint so it is not shown at the start or after clearing;
                // save stays disabled because 0 < 3.
                if (TextUtils.isEmpty(s)) {
                    tvHint.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onImageSelected(String selection) {
        // Save is re-evaluated so that picking a picture cannot enable it while the name is too
        // short.
        photoPath = selection;
        save.setEnabled(isNameValid());
    }

    /**
     * Runs on every change in either field, but only the name decides the result.
     */
    @OnTextChanged({R.id.name, R.id.email})
    public void onTextChanged() {
        save.setEnabled(isNameValid());
    }

    private boolean isNameValid() {
        // Trimmed, so "  ab " counts as 2 and fails.
        return name.getText().toString().trim().length() >= 3;
    }

    @OnClick(R.id.save)
    protected void clickSave() {
        username = name.getText().toString().trim();
        emailText = email.getText().toString().trim();
        // An empty e-mail is allowed; a non-empty malformed one stops here with a toast before
        // showLoading, so there is no loading indicator to dismiss.
        if (!TextUtils.isEmpty(emailText) && !ValidateUtils.isValidEmail(emailText)) {
            ToastUtils.showToast("The E-mail address is malformed...");
            return;
        }

        showLoading();
        // With a picture, register runs from the upload observer's success callback; without one,
        // headPic is sent as null.
        if (!TextUtils.isEmpty(photoPath)) {
            uploadHeadPic();
        } else {
            register(null);
        }
    }

    private void uploadHeadPic() {
        File file = new File(photoPath);
        // The file goes as a part named "file" under its own name; ProgressRequestBody wraps it
        // and reports to the same observer that later receives the upload result.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        ProgressObserver<UploadImage> progressObserver = createUploadObserver();
        ProgressRequestBody requestBody = new ProgressRequestBody<>(fileBody, progressObserver);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // One SignParams instance supplies every signature argument, so appKey, version,
        // timestamp, nonce and body all belong together.
        SignParams signParams = SignParams.create(MyApplication.getAppContext());
        ServiceFactory.createWithAuth(ImageUploadApi.class, signParams).
                uploadImage(signParams.appKey, signParams.version, signParams.timestamp, signParams.nonce, signParams.body, part).
                compose(RxTransformers.transformer()).
                subscribe(progressObserver);
    }

    private ProgressObserver<UploadImage> createUploadObserver() {
        return new ProgressObserver<UploadImage>() {
            @Override
            public void onProgressPercent(int percent) {
            }

            @Override
            public void onSuccess(UploadImage data) {
                // Chains straight into registration with the server's picture path; the loading
                // indicator stays up until login completes.
                register(data.getPicpath());
            }

            @Override
            public void onFailure(Throwable e) {
                // On upload failure the indicator is dismissed and no registration is attempted.
                dismissLoading();
            }
        };
    }

    private void register(String picpath) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("facebookAccessToken", facebookToken);
        builder.put("phone", phone);
        builder.put("username", username);
        builder.put("email", emailText);
        builder.put("headPic", picpath);

        // The subscription is handed to addDisposable; its result goes to onLoginSuccess and its
        // error to onRequestError.
        addDisposable(ServiceFactory.create(UserApi.class).accountKitRegister(builder.build()).
                compose(RxTransformers.transformer()).
                subscribe(login -> onLoginSuccess(login), this::onRequestError));
    }

    @Override
    public void onRequestError(Throwable e) {
        // Base handling runs first; then error code 1012 additionally shows the device_too_many
        // text.
        super.onRequestError(e);
        if (e instanceof ApiException) {
            if (((ApiException) e).getErrorCode() == 1012) {
                ToastUtils.showToast(getString(R.string.device_too_many));
            }
        }
    }

    private void onLoginSuccess(Login response) {
        dismissLoading();
        // Token and user are stored before the event is posted, so subscribers handling it can
        // read the new session.
        MyApplication.setToken(response.getToken());
        MyApplication.setUser(response.getUser());
        EventBus.getDefault().post(new ToggleEvent(true));

        // Closes any open LoginActivity so back navigation does not return to the login flow.
        MyApplication.finishActivities(LoginActivity.class);
        finish();
        ClipboardUtils.hideKeyboard(name);
        ClipboardUtils.hideKeyboard(email);
        finish();
    }

    @Override
    protected void onBackClick(View v) {
        // Keyboards for both fields are hidden before the base back handling runs.
        ClipboardUtils.hideKeyboard(name);
        ClipboardUtils.hideKeyboard(email);
        super.onBackClick(v);
    }

    @Override
    protected void onRightIconClick(View v) {
        super.onRightIconClick(v);
        // The toolbar save icon obeys the same name rule as the save button by checking its
        // enabled state.
        if (save.isEnabled()) {
            clickSave();
        }
    }

    public static void start(Context context, String facebookAccessToken, String phone) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("facebookAccessToken", facebookAccessToken);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    private static void onFocusChanged(View v, boolean hasFocus) {
    }
}
