package com.wellevik.android.module.webview;

import com.garmerel.common.web.BrowserActivity;

/**
 * 网页展示（服务条款、隐私政策等），extra：url、title，与内置浏览器相同
 */
public class UIADWebShow extends BrowserActivity {
}
