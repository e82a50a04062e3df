/*
 * Thin wrappers over BitmapFactory that decode a full-size bitmap from a file path or a resource
 * id, returning null when decoding fails.
 */
package com.garmerel.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap decodeResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
