/*
 * Two ways to share. shareBitmap writes a bitmap as a JPEG into the app cache and opens the system
 * chooser with a FileProvider content URI. shareViaSdk gives text, an image path and a share type
 * to the ShareSDK platform named by the caller, and results arrive through the listener.
 */
package com.wellevik.android.module.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.garmerel.baselib.util.LogUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 分享：系统分享图片，或通过ShareSDK分享到指定平台
 */
public class ShareUtils {

    /**
     * Must match the authority of a FileProvider declared in the manifest that covers the cache
     * directory, or getUriForFile throws IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.coinclub.android";

    /**
     * 通过系统分享面板分享图片
     */
    public static void shareBitmap(Activity activity, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // The file name is fixed, so each share overwrites the previous image.
        File file = new File(activity.getCacheDir(), "share_more.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            LogUtils.debug("share image save failed " + e.getMessage());
            // On a write error nothing is shared, and the caller gets no signal.
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Grants the app picked in the chooser temporary read access to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * 通过ShareSDK分享到指定平台，结果回调listener
     *
     * @param shareType 分享类型，如 Platform.SHARE_IMAGE
     * @param platform  平台名，如 Facebook.NAME
     */
    public static void shareViaSdk(Context context, String text, int shareType, String platform, String imagePath,
                                   PlatformActionListener listener, int flag) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setText(text);
        params.setImagePath(imagePath);
        params.setShareType(shareType);
        Platform target = ShareSDK.getPlatform(platform);
        target.setPlatformActionListener(listener);
        target.share(params);
    }
}
