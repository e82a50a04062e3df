/*
 * A text view that sets its typeface from the ttfFont attribute. It also owns the static typeface
 * cache that the other font widgets reach through getTTFMap. Each font file is read from assets
 * once and reused by every widget that names it.
 */
package com.garmerel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.wellevik.android.R;

import java.util.HashMap;
import java.util.Map;

public class CustomFontTextView extends AppCompatTextView
{
    /**
     * Keyed by font file name, created lazily by whichever method needs it first, and held in a
     * static field shared by all instances.
     */
    private static Map<String, Typeface> ttfCache;

    public CustomFontTextView(Context context)
    {
        super(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array =  context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        String font = array.getString(R.styleable.CustomFontTextView_ttfFont);
        array.recycle();
        setTTFFont(font);
    }

    /**
     * Empty names return before the cache is touched. Otherwise the first request for a name loads
     * it from the fonts asset folder, and later requests reuse the stored Typeface.
     */
    public void setTTFFont(String font) {
        if (TextUtils.isEmpty(font))
            return;

        if (ttfCache == null) {
            ttfCache = new HashMap<>();
        }

        Typeface typeface = ttfCache.get(font);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + font);
            ttfCache.put(font, typeface);
        }
        setTypeface(typeface);
    }

    /**
     * Lets the other font widgets read and fill the same map, creating it if no font has been set
     * yet.
     */
    public static Map<String, Typeface> getTTFMap() {
        if (ttfCache == null) {
            ttfCache = new HashMap<>();
        }
        return ttfCache;
    }


}
