/*
 * In-app web page screen. start() puts a url and an optional title into the intent, and the
 * activity loads that url into a WebView with JavaScript and DOM storage turned on. The back key
 * steps back through the WebView's history before it leaves the screen, and the WebView is
 * destroyed with the activity. openInBrowser instead hands the url to whatever app handles
 * ACTION_VIEW.
 */
package com.garmerel.common.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cashgo.android.R;
import com.garmerel.baselib.ui.BaseActivity;

/**
 * 内置浏览器，extra：url、title
 */
public class BrowserActivity extends BaseActivity {

    protected WebView webView;

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        // Stored in the inherited title field; when it is null or empty, onReceivedTitle shows the
        // page's own title instead.
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_browser;
    }

    @Override
    protected void initViews() {
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing links
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // 没有传标题时使用网页标题
                if (TextUtils.isEmpty(title)) {
                    setTitleText(pageTitle);
                }
            }
        });
        // Loading starts here, so the url is requested only after the WebView and its clients are
        // set up.
        initData();
    }

    @Override
    protected void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is released here and must not be used after this point.
        webView.destroy();
        super.onDestroy();
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // A context that is not an activity has no task to join, so FLAG_ACTIVITY_NEW_TASK is
        // required or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 用外部浏览器打开
     */
    public static void openInBrowser(Context context, String url) {
        // Uri.parse does not validate the url. If no app can handle it, startActivity throws
        // ActivityNotFoundException, and this method does not catch it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
