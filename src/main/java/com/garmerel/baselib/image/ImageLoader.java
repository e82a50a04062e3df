/*
 * Wraps Glide requests that show an image in an ImageView with a placeholder while loading, an
 * error image on failure and a cross-fade. The methods differ only in the source (URL string, file
 * path or resource ID), the disk caching, and the rounded transformation used by loadRounded.
 * Resource IDs are turned into android.resource URIs by resourceUri, which reads the package name
 * from BaseApplication's context.
 */
package com.garmerel.baselib.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmerel.baselib.BaseApplication;

import java.io.File;

public class ImageLoader {

    protected static Uri resourceUri(int id) {
        return Uri.parse("android.resource://" +
                BaseApplication.getAppContext().getPackageName() + "/" + id);
    }

    public static void loadUrl(Context context, ImageView imageView, String imageurl, int loadingRes, int errorRes) {
        Glide.with(context).load(imageurl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(loadingRes).error(errorRes).crossFade().into(imageView);

    }

    public static void loadRounded(Context context, ImageView imageView, String imageurl, int loadingRes, int errorRes) {
        Glide.with(context).load(imageurl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(loadingRes).error(errorRes).crossFade().transform(new RoundTransformation(context)).into(imageView);

    }

    public static void loadFile(Context context, ImageView imageView, String file, int loadingRes, int errorRes) {
        // 以文件修改时间作为缓存签名
        File imageFile = new File(file);
        // Disk caching is off, so only memory-cached copies exist, and their key includes the
        // file's modification time: an edited file gets a new key and is decoded again. A missing
        // file has lastModified 0.
        Glide.with(context).load("file://" + file).diskCacheStrategy(DiskCacheStrategy.NONE).signature(new com.bumptech.glide.signature.StringSignature("" + imageFile.lastModified())).placeholder(loadingRes).error(errorRes).crossFade().into(imageView);

    }

    public static void loadResource(Context context, ImageView imageView, int res, int loadingRes, int errorRes) {
        // 本地的资源
        Glide.with(context).load(resourceUri(res)).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(loadingRes).error(errorRes).crossFade().into(imageView);
    }
}
