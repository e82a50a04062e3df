package com.garmerel.image;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.i;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.d;
import com.bumptech.glide.load.resource.bitmap.e;
import com.cashgo.android.R;
import com.garmerel.baselib.image.RoundCorners;
import com.garmerel.baselib.image.RoundCornersBottom;

public class AppImageLoader extends com.garmerel.baselib.image.ImageLoader {
    public static void loadTransparentHead(Context context, ImageView imageView, String str) {
        if (isContextInvalid(context)) {
            return;
        }
        loadUrl(context, imageView, str, android.R.color.transparent, android.R.color.transparent);
    }

    public static void loadDefaultHead(Context context, ImageView imageView, String str) {
        if (isContextInvalid(context)) {
            return;
        }
        loadRounded(context, imageView, str, R.drawable.default_head, R.drawable.default_head);
    }

    public static void loadProfileHead(Context context, ImageView imageView, String str) {
        if (isContextInvalid(context)) {
            return;
        }
        loadRounded(context, imageView, str, R.drawable.profile_default_head, R.drawable.profile_default_head);
    }

    public static void loadTransparentImage(Context context, ImageView imageView, String str) {
        if (isContextInvalid(context)) {
            return;
        }
        loadFile(context, imageView, str, android.R.color.transparent, android.R.color.transparent);
    }

    public static void loadAssetImage(Context context, ImageView imageView, String str) {
        if (isContextInvalid(context)) {
            return;
        }
        i.b(context).a("file:///android_asset" + str).i().a(DiskCacheStrategy.NONE).a(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String str) {
        if (isContextInvalid(context)) {
            return;
        }
        i.b(context).a(str).a(DiskCacheStrategy.RESULT).c().a(imageView);
    }

    public static void loadResourceImage(Context context, ImageView imageView, int resId) {
        if (isContextInvalid(context)) {
            return;
        }
        loadResource(context, imageView, resId, android.R.color.transparent, android.R.color.transparent);
    }

    public static void loadRoundedCornersImage(Context context, ImageView imageView, String str) {
        if (isContextInvalid(context)) {
            return;
        }
        i.b(context).a(str).a(DiskCacheStrategy.RESULT).c().a(new d[]{new e(context), new RoundCorners(context, 8)}).a(imageView);
    }

    public static void loadLargeRoundedImage(Context context, ImageView imageView, String str) {
        if (isContextInvalid(context)) {
            return;
        }
        i.b(context).a(str).a(DiskCacheStrategy.RESULT).c().a(new d[]{new e(context), new RoundCorners(context, 15)}).a(imageView);
    }

    public static void loadBorderedImage(Context context, ImageView imageView, String str, int radius) {
        if (isContextInvalid(context)) {
            return;
        }
        i.b(context).a(str).a(DiskCacheStrategy.RESULT).c().a(new d[]{new e(context), new RoundCornersBottom(context, radius)}).a(imageView);
    }

    private static boolean isContextInvalid(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
