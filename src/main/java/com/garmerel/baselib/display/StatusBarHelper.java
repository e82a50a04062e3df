/*
 * Adds the system status bar height to a view's top padding, so content drawn under a translucent
 * status bar starts below it.
 */
package com.garmerel.baselib.display;

import android.app.Activity;
import android.view.ViewGroup;

public class StatusBarHelper {

    /**
     * 沉浸式状态栏下, 给顶部布局加上状态栏高度的内边距
     */
    public static void fitStatusBar(Activity activity, ViewGroup view) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A resource id of 0 means the platform has no such dimension, so the height is 0 and the
        // padding is unchanged.
        int height = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
