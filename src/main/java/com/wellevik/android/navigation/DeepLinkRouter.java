/*
 * Routes a link by a numeric type to the in-app browser, the system browser or deep-link handling.
 * handleDeepLink passes chat links to an installed messaging client, trying two named packages and
 * then any app. It maps links under the app's own scheme to its screens by path prefix. A handled
 * link starts an activity or an offer request and returns true; an unmatched or failed link
 * returns false, a result that navigate ignores.
 */
package com.wellevik.android.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.wellevik.android.R;
import com.wellevik.android.main.MainActivity;
import com.wellevik.android.module.invitation.InvitationActivity;
import com.wellevik.android.module.news.NewsActivity;
import com.wellevik.android.module.reward.RedeemRewardActivity;
import com.wellevik.android.module.withdraw.WithdrawActivity;
import com.garmerel.baselib.util.ToastUtils;
import com.garmerel.common.web.BrowserActivity;
import com.garmerel.file.OfferWallHelper;

/**
 * Deep Link路由
 */
public class DeepLinkRouter {

    /**
     * 导航到指定页面
     *
     * @param context context
     * @param type    页面类型，类型为1- webview，2，4- 外部打开，3- deep link模块
     * @param link    链接
     * @param title   webview标题
     */
    public static void navigate(Context context, int type, String link, String title) {
        // Type values other than 1 to 4 match no case and do nothing.
        switch (type) {
            case 1:
                BrowserActivity.start(context, link, title);
                break;
            case 2:
            case 4:
                BrowserActivity.openInBrowser(context, link);
                break;
            case 3:
                // A null context is skipped here because handleDeepLink calls methods on it
                // directly.
                if (context != null) {
                    handleDeepLink(context, link, title);
                }
                break;
        }
    }


    public static boolean handleDeepLink(Context context, String deepLink, String newTitle) {
        if (TextUtils.isEmpty(deepLink)) {
            return false;
        }

        // 处理deep link
        if (deepLink.startsWith("https://t.me/") || deepLink.startsWith("https://telegram.me/")) {
            // Rewrites the short host to the long one, so both prefixes give the same URL for all
            // three attempts below; String.replace changes every occurrence, not only the prefix.
            String convertedUrl = deepLink.replace("https://t.me/", "https://telegram.me/");
            try {
                // 尝试用org.thunderdog.challegram打开
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(convertedUrl))
                        .setPackage("org.thunderdog.challegram");
                // Starting an activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK, so each attempt repeats this check.
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                try {
                    // 失败则尝试用org.telegram.messenger打开
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(convertedUrl))
                            .setPackage("org.telegram.messenger");
                    if (!(context instanceof Activity)) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    return true;
                } catch (Exception ex) {
                    try {
                        // 不指定应用打开
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(convertedUrl));
                        if (!(context instanceof Activity)) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                        return true;
                    } catch (Exception exx) {
                        // When all three attempts fail, the trace is printed and control falls
                        // through to return false.
                        exx.printStackTrace();
                    }
                }
            }
        } else if (deepLink.startsWith("exampleapp://app.example/")) {
            //首页
            if (deepLink.startsWith("exampleapp://app.example/card/feed")) {
                MainActivity.launch(context);
                return true;
            }
            //新闻列表
            if (deepLink.startsWith("exampleapp://app.example/news/list")) {
                NewsActivity.start(context);
                return true;
            }
            //新闻详情
            if (deepLink.startsWith("exampleapp://app.example/news/detail")) {
                // The deep link itself, not a web URL, is handed to the in-app browser, with an
                // empty title.
                BrowserActivity.start(context, deepLink, "");
                return true;
            }
            //offer wall
            if (deepLink.startsWith("exampleapp://app.example/freetoken")) {
                // Starts the offer request and shows a toast at once, so true is returned whatever
                // the request's outcome.
                OfferWallHelper.requestOffers(context);
                ToastUtils.showToast(context.getString(R.string.offer_by_fyber));
                return true;
            }
            //邀请页
            if (deepLink.startsWith("exampleapp://app.example/invitation")) {
                InvitationActivity.start(context);
                return true;
            }
            //提现
            if (deepLink.startsWith("exampleapp://app.example/cashout")) {
                WithdrawActivity.start(context);
                return true;
            }
            //兑换
            if (deepLink.startsWith("exampleapp://app.example/redeem")) {
                RedeemRewardActivity.start(context);
                return true;
            }
        }

        // Reached for an empty link, a link with neither known prefix, an unmatched path, or a
        // chat link that no app could open.
        return false;
    }
}
