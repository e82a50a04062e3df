package com.wellevik.android.main.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellevik.android.R;
import com.wellevik.android.account.SocialLogin;
import com.wellevik.android.config.AppConfig;
import com.garmerel.baselib.ui.BaseActivity;
import com.garmerel.common.web.BrowserActivity;
import com.garmerel.widget.CustomFontTextView;

/**
 * 登录页：手机号注册 / Facebook 登录
 */
public class LoginActivity extends BaseActivity implements SocialLogin.LoginListener {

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
        showBackButton = false;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    /**
     * 手机号注册，注册成功后 RegisterActivity 关闭本页
     */
    @OnClick(R.id.phone)
    void clickPhone() {
        RegisterActivity.start2(this, null, null);
    }

    @OnClick(R.id.facebook)
    void clickFacebook() {
        showLoading();
        SocialLogin.getInstance(this).login(this);
    }

    @OnClick(R.id.term_of_service)
    void termWebview() {
        if (TextUtils.isEmpty(AppConfig.getInstance().getTermsUrl())) return;
        BrowserActivity.start(this, AppConfig.getInstance().getTermsUrl(), termOfService.getText().toString());
    }

    @OnClick(R.id.privacy_policy)
    void privacyWebview() {
        if (TextUtils.isEmpty(AppConfig.getInstance().getPrivacyUrl())) return;
        BrowserActivity.start(this, AppConfig.getInstance().getPrivacyUrl(), privacyPolicy.getText().toString());
    }

    @Override
    public void onLoginSucceeded() {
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
