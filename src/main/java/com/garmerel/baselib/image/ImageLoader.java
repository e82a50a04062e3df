package com.garmerel.baselib.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.i;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmerel.baselib.BaseApplication;

import java.io.File;

public class ImageLoader {

    protected static Uri resourceUri(int id) {
        return Uri.parse("android.resource://" +
                BaseApplication.getAppContext().getPackageName() + "/" + id);
    }

    public static void loadUrl(Context context, ImageView imageView, String imageurl, int loadingRes, int errorRes) {
        i.b(context).a(imageurl).a(DiskCacheStrategy.ALL).a(loadingRes).b(errorRes).c().a(imageView);

    }

    public static void loadRounded(Context context, ImageView imageView, String imageurl, int loadingRes, int errorRes) {
        i.b(context).a(imageurl).a(DiskCacheStrategy.ALL).a(loadingRes).b(errorRes).c().a(new RoundTransformation(context)).a(imageView);

    }

    public static void loadFile(Context context, ImageView imageView, String file, int loadingRes, int errorRes) {
        // 以文件修改时间作为缓存签名
        File file1 = new File(file);
        i.b(context).a("file://" + file).a(DiskCacheStrategy.NONE).a(new com.bumptech.glide.f.b("" + file1.lastModified())).a(loadingRes).b(errorRes).c().a(imageView);

    }

    public static void loadResource(Context context, ImageView imageView, int res, int loadingRes, int errorRes) {
        // 本地的资源
        i.b(context).a(resourceUri(res)).a(DiskCacheStrategy.SOURCE).a(loadingRes).b(errorRes).c().a(imageView);
    }
}
