/*
 * A Glide bitmap transformation that gives images rounded corners. It draws the source bitmap
 * through a clamped shader onto a same-sized ARGB_8888 bitmap, filling only a rounded rectangle.
 * The corner radius is fixed in pixels when the transformation is built. transform ignores the
 * requested output size and hands the work to drawRounded, and getId folds the radius into the
 * cache key.
 */
package com.garmerel.baselib.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 圆角 图片
 */

public class RoundCorners extends BitmapTransformation {

    private float radius = 0f;

    public RoundCorners(Context context, int dp) {
        super(context);
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // The radius is converted from dp using the system display density, not the passed
        // context. For example, 8 dp at density 2.0 gives a radius of 16 px.
        radius = dp * metrics.density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return drawRounded(pool, toTransform);
    }

    /**
     * Creates a rounded bitmap from the given bitmap
     *
     * @param pool   The bitmap pool to use
     * @param source The source bitmap
     * @return The rounded bitmap
     */

    private Bitmap drawRounded(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // Reuses a pooled bitmap of exactly the source size when one exists; otherwise a new one
        // is allocated.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(),
                Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                    Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // The rectangle matches the source size, so the shader maps source pixels one-to-one and
        // only the corners are cut away.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The radius is rounded to an int here, so 16.0 and 16.4 px produce the same id, while
        // distinct whole-pixel radii get separate cache entries.
        return getClass().getName() + Math.round(radius);
    }
}
