/*
 * Gives a view the theme's selectableItemBackground by resolving the attribute to a drawable
 * resource id on the given context's theme.
 */
package com.garmerel.baselib.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

public class RippleUtils {

    /**
     * 设置系统的水波纹点击背景
     */
    public static void applyRipple(Context context, View view) {
        TypedValue outValue = new TypedValue();
        // The true argument follows attribute references until a real resource id is reached.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        view.setBackgroundResource(outValue.resourceId);
    }
}
