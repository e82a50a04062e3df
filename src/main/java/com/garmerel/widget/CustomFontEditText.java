/*
 * An edit text that takes its typeface from the ttfFont attribute. The typeface is loaded from the
 * app's fonts asset folder on first use and shared through the static cache in CustomFontTextView,
 * so all the font widgets reuse one Typeface per file name.
 */
package com.garmerel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.wellevik.android.R;

public class CustomFontEditText extends AppCompatEditText {
    /**
     * No attributes are read here, so the default typeface stays until setTTFFont is called.
     */
    public CustomFontEditText(Context context) {
        super(context);
    }

    public CustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CustomFontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array =  context.obtainStyledAttributes(attrs, R.styleable.CustomFontEditText);
        String font = array.getString(R.styleable.CustomFontEditText_ttfFont);
        array.recycle();
        setTTFFont(font);
    }

    /**
     * A null or empty name leaves the current typeface. A name such as Bold.ttf is used as the
     * cache key; if it is missing, the font is loaded from fonts/Bold.ttf and stored before being
     * applied.
     */
    public void setTTFFont(String font) {
        if (TextUtils.isEmpty(font))
            return;
        Typeface typeface = CustomFontTextView.getTTFMap().get(font);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + font);
            CustomFontTextView.getTTFMap().put(font, typeface);
        }
        setTypeface(typeface);
    }

}
