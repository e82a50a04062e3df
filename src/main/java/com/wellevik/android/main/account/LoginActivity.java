/*
 * Login screen with two paths. The phone path runs Account Kit, sends the returned phone number
 * and access token to accountKitDirectLogin, then stores the token and user, posts
 * ToggleEvent(true) and closes. API error 1006 hands the same phone and token to RegisterActivity
 * instead. The Facebook path delegates to SocialLogin, whose listener callbacks either close the
 * page or hide the loading indicator. The terms and privacy links open the configured URL, or a
 * fallback page under the API base URL.
 */
package com.wellevik.android.main.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.account.SocialLogin;
import com.wellevik.android.api.UserApi;
import com.wellevik.android.config.AppConfig;
import com.wellevik.android.events.ToggleEvent;
import com.wellevik.android.model.account.Login;
import com.garmerel.baselib.http.ParamsBuilder;
import com.garmerel.baselib.http.RxTransformers;
import com.garmerel.baselib.http.ServiceFactory;
import com.garmerel.baselib.http.exception.ApiException;
import com.garmerel.baselib.ui.BaseActivity;
import com.garmerel.common.web.BrowserActivity;
import com.garmerel.widget.CustomFontTextView;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页：手机号注册 / Facebook 登录
 */
public class LoginActivity extends BaseActivity implements SocialLogin.LoginListener {
    /**
     * Identifies Account Kit results in onActivityResult.
     */
    private static final int PHONE_REQUEST = 1002;

    @BindView(R.id.phone)
    CustomFontTextView phone;
    @BindView(R.id.facebook)
    CustomFontTextView facebook;
    @BindView(R.id.term_of_service)
    CustomFontTextView termOfService;
    @BindView(R.id.privacy_policy)
    CustomFontTextView privacyPolicy;

    @Override
    protected int getLayoutId() {
        return R.layout.main_account_login_activity;
    }

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        // This screen shows no back button.
        showBackButton = false;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    /**
     * 手机号登录：Account Kit 验证手机号后直接登录；未注册的手机号转到 RegisterActivity，注册成功后关闭本页
     */
    @OnClick(R.id.phone)
    void clickPhone() {
        startActivityForResult(new Intent(this, AccountKitActivity.class), PHONE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results fall through silently, so loading is shown
        // only when a phone login request is actually sent.
        if (requestCode == PHONE_REQUEST && resultCode == RESULT_OK) {
            AccountKitLoginResult result = (AccountKitLoginResult) data.getSerializableExtra(AccountKitLoginResult.RESULT_KEY);
            showLoading();
            ParamsBuilder builder = new ParamsBuilder();
            builder.put("phone", result.getPhoneNumber());
            builder.put("facebookAccessToken", result.getAccessToken());
            // The Account Kit result is passed into the error handler so that registration can
            // reuse its phone number and token.
            addDisposable(ServiceFactory.create(UserApi.class).accountKitDirectLogin(builder.build())
                    .compose(RxTransformers.transformer())
                    .subscribe(this::onPhoneLogin, e -> onPhoneLoginError(e, result)));
        }
    }

    private void onPhoneLogin(Login login) {
        dismissLoading();
        // The token is stored first because setToken also sets config.AppConfig.loggedIn, which is
        // then already true when ToggleEvent subscribers react.
        MyApplication.setToken(login.getToken());
        MyApplication.setUser(login.getUser());
        EventBus.getDefault().post(new ToggleEvent(true));
        finish();
    }

    private void onPhoneLoginError(Throwable e, AccountKitLoginResult result) {
        // Server error code 1006 routes to registration after hiding loading itself. Every other
        // error goes to the base onRequestError.
        if (e instanceof ApiException && ((ApiException) e).getErrorCode() == 1006) {
            dismissLoading();
            RegisterActivity.start(this, result.getAccessToken(), result.getPhoneNumber());
        } else {
            onRequestError(e);
        }
    }

    @OnClick(R.id.facebook)
    void clickFacebook() {
        // Loading stays visible until SocialLogin calls onLoginSucceeded, which closes the page,
        // or onLoginFailed, which hides it.
        showLoading();
        SocialLogin.getInstance(this).login(this);
    }

    @OnClick(R.id.term_of_service)
    void termWebview() {
        // The browser title is the label text of the tapped link.
        BrowserActivity.start(this, page(AppConfig.getConfig().getTermsUrl(), "terms"), termOfService.getText().toString());
    }

    @OnClick(R.id.privacy_policy)
    void privacyWebview() {
        BrowserActivity.start(this, page(AppConfig.getConfig().getPrivacyUrl(), "privacy"), privacyPolicy.getText().toString());
    }

    /**
     * 配置中的页面；首次登录前还没有配置，用后台的同名页面
     */
    private static String page(String url, String name) {
        // For example, with an empty terms URL the result is the base URL followed directly by
        // "pages/terms", with no separator added.
        return TextUtils.isEmpty(url) ? com.garmerel.baselib.config.AppConfig.sBaseUrl + "pages/" + name : url;
    }

    @Override
    public void onLoginSucceeded() {
        // Loading is not dismissed here because the activity is finishing.
        finish();
    }

    @Override
    public void onLoginFailed() {
        dismissLoading();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}
