/*
 * Adds app-specific image loading presets on top of the base ImageLoader, each taking a context,
 * an ImageView and a source. Every method first checks the context and returns without touching
 * the view if it is null or a destroyed or finishing Activity. Otherwise it either passes fixed
 * drawables to an inherited helper or builds a Glide request directly.
 */
package com.garmerel.image;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.cashgo.android.R;
import com.garmerel.baselib.image.RoundCorners;
import com.garmerel.baselib.image.RoundCornersBottom;

public class ImageLoader extends com.garmerel.baselib.image.ImageLoader {
    public static void loadTransparentHead(Context context, ImageView imageView, String url) {
        if (isContextInvalid(context)) {
            return;
        }
        loadUrl(context, imageView, url, android.R.color.transparent, android.R.color.transparent);
    }

    public static void loadDefaultHead(Context context, ImageView imageView, String url) {
        if (isContextInvalid(context)) {
            return;
        }
        // The same default drawable is passed for both resource arguments; loadProfileHead differs
        // only in the drawable it uses.
        loadRounded(context, imageView, url, R.drawable.default_head, R.drawable.default_head);
    }

    public static void loadProfileHead(Context context, ImageView imageView, String url) {
        if (isContextInvalid(context)) {
            return;
        }
        loadRounded(context, imageView, url, R.drawable.profile_default_head, R.drawable.profile_default_head);
    }

    public static void loadTransparentImage(Context context, ImageView imageView, String path) {
        if (isContextInvalid(context)) {
            return;
        }
        loadFile(context, imageView, path, android.R.color.transparent, android.R.color.transparent);
    }

    public static void loadAssetImage(Context context, ImageView imageView, String assetPath) {
        if (isContextInvalid(context)) {
            return;
        }
        Glide.with(context).load("file:///android_asset" + assetPath).asGif().diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        if (isContextInvalid(context)) {
            return;
        }
        // RESULT stores the decoded, resized result on disk rather than the source data, and
        // crossFade fades the image in over the previous content.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT).crossFade().into(imageView);
    }

    public static void loadResourceImage(Context context, ImageView imageView, int resId) {
        if (isContextInvalid(context)) {
            return;
        }
        loadResource(context, imageView, resId, android.R.color.transparent, android.R.color.transparent);
    }

    public static void loadRoundedCornersImage(Context context, ImageView imageView, String url) {
        if (isContextInvalid(context)) {
            return;
        }
        // CenterCrop runs before RoundCorners, so the radius of 8 is applied to the cropped bitmap
        // that fills the view; loadLargeRoundedImage differs only in using a radius of 15.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT).crossFade().transform(new BitmapTransformation[]{new CenterCrop(context), new RoundCorners(context, 8)}).into(imageView);
    }

    public static void loadLargeRoundedImage(Context context, ImageView imageView, String url) {
        if (isContextInvalid(context)) {
            return;
        }
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT).crossFade().transform(new BitmapTransformation[]{new CenterCrop(context), new RoundCorners(context, 15)}).into(imageView);
    }

    public static void loadBorderedImage(Context context, ImageView imageView, String url, int radius) {
        if (isContextInvalid(context)) {
            return;
        }
        // This uses the same crop-then-round chain, but with RoundCornersBottom and the caller's
        // radius.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT).crossFade().transform(new BitmapTransformation[]{new CenterCrop(context), new RoundCornersBottom(context, radius)}).into(imageView);
    }

    private static boolean isContextInvalid(Context context) {
        if (context == null) {
            return true;
        }
        // Glide throws for a load started on a destroyed Activity, and every public method calls
        // this check first; other contexts, such as the application context, always pass.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
