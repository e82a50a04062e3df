/*
 * Lets the current user change their name, email and head picture. initViews fills the form from
 * the stored user, and choosing a picture only records its local path. On save, the input is
 * validated. With a new picture, it is uploaded first and the returned path is passed on to
 * submitProfile; otherwise the profile is submitted with a null picture. nameText and emailText
 * are captured at click time and read later by the asynchronous callbacks. After the server
 * accepts, the stored user is updated, a UserEvent is posted and the screen closes.
 */
package com.wellevik.android.module.profile;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.events.UserEvent;
import com.wellevik.android.model.account.User;
import com.wellevik.android.model.file.UploadImage;
import com.wellevik.android.api.ImageUploadApi;
import com.wellevik.android.api.UserApi;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.http.progress.ProgressObserver;
import com.garmerel.baselib.http.progress.ProgressRequestBody;
import com.garmerel.baselib.http.sign.SignParams;
import com.garmerel.baselib.util.ClipboardUtils;
import com.garmerel.baselib.util.ToastUtils;
import com.garmerel.common.album.PicSingleSelectActivity;
import com.garmerel.file.ValidateUtils;
import com.garmerel.image.ImageLoader;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class EditProfileActivity extends PicSingleSelectActivity {

    @BindView(R.id.head)
    ImageView head;

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.email)
    EditText email;

    /**
     * Set only by a successful upload. onProfileSaved checks it to decide whether to replace the
     * stored head picture.
     */
    private String uploadedHeadPic;
    /**
     * Last picked local file. When it is non-empty, saving uploads it before submitting the
     * profile.
     */
    private String imagePath;
    /**
     * Snapshots taken in clickSave, so the callbacks use the values that passed validation rather
     * than text typed afterwards.
     */
    private String nameText;
    private String emailText;

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        title = getString(R.string.edit_profile);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.profile_edit_profile_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        User user = MyApplication.getUserInfo();
        ImageLoader.loadProfileHead(this, head, user.getHeadPic());
        name.setText(user.getUserName());
        email.setText(user.getEmail());
        bindImageTrigger(head, head);
    }

    @Override
    protected void onImageSelected(String imagePath) {
        this.imagePath = imagePath;
    }

    @OnClick(R.id.save)
    protected void clickSave() {
        nameText = name.getText().toString().trim();
        emailText = email.getText().toString().trim();
        // Checks run in order and only the first failure is shown. For example, a bad email with
        // the name "Al" only reports the email. Length is counted after trimming, so "  Al " has
        // length 2 and fails.
        if (!ValidateUtils.isValidEmail(emailText)) {
            ToastUtils.showToast("The E-mail address is malformed...");
        } else if (nameText.length() < 3) {
            ToastUtils.showToast("The name must be at least 3 bits long...");
        } else if (!TextUtils.isEmpty(imagePath)) {
            // A new head picture is uploaded first; the profile is saved once the upload succeeds
            showLoading();
            File file = new File(imagePath);
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // One observer goes both into the progress body and into subscribe, so the same object
            // receives progress and the upload result.
            ProgressObserver<UploadImage> observer = createUploadObserver();
            ProgressRequestBody progressBody = new ProgressRequestBody<>(body, observer);
            MultipartBody.Part part = MultipartBody.Part
                    .createFormData("file", file.getName(),
                            progressBody);
            // A single SignParams instance feeds both the authenticated service and the call
            // arguments, so both carry the same timestamp and nonce.
            SignParams signParams = SignParams.create(MyApplication.getInstance());
            ServiceFactory.createWithAuth(ImageUploadApi.class, signParams).uploadImage(signParams.appKey, signParams.version, signParams.timestamp, signParams.nonce,
                    signParams.body, part)
                    .compose(RxTransformers.transformer())
                    .subscribe(observer);
            addDisposable(observer);
        } else {
            // With no new picture, headPic is sent as null.
            submitProfile(null);
        }
    }

    private ProgressObserver<UploadImage> createUploadObserver() {
        return new ProgressObserver<UploadImage>() {
            @Override
            public void onProgressPercent(int percent) {
            }

            @Override
            public void onSuccess(UploadImage uploadImage) {
                // Stored before submitting so onProfileSaved can apply the new path once the
                // profile request succeeds.
                uploadedHeadPic = uploadImage.getPicpath();
                submitProfile(uploadImage.getPicpath());
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed upload only clears the loading state. The profile is not submitted and
                // the form keeps its values for another try.
                dismissLoading();
            }
        };
    }

    private void submitProfile(String headPic) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.put("userId", MyApplication.getUserInfo()
                .getUserId());
        paramsBuilder.put("headPic", headPic);
        paramsBuilder.put("username", nameText);
        paramsBuilder.put("email", emailText);

        addDisposable(ServiceFactory.create(UserApi.class)
                .setUserDetail(paramsBuilder.build())
                .compose(RxTransformers.transformer())
                .subscribe(object -> onProfileSaved(object), this::onRequestError));
    }

    /**
     * The response object is ignored. The stored user is rebuilt from the snapshot fields, then
     * saved with setUser, and listeners are notified before the screen finishes.
     */
    private void onProfileSaved(Object object) {
        dismissLoading();
        User user = MyApplication.getUserInfo();
        if (!TextUtils.isEmpty(uploadedHeadPic)) {
            user.setHeadPic(uploadedHeadPic);
        }
        user.setUserName(nameText);
        user.setEmail(emailText);
        MyApplication.setUser(user);
        ClipboardUtils.hideKeyboard(name);
        ClipboardUtils.hideKeyboard(email);
        EventBus.getDefault().post(new UserEvent(user));
        finish();
    }

    /**
     * Clears the loading indicator that clickSave showed when the profile request fails.
     */
    @Override
    public void onRequestError(Throwable t) {
        super.onRequestError(t);
        dismissLoading();
    }

    @Override
    protected void onBackClick(View v) {
        ClipboardUtils.hideKeyboard(name);
        ClipboardUtils.hideKeyboard(email);
        super.onBackClick(v);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, EditProfileActivity.class);
        context.startActivity(intent);
    }
}
