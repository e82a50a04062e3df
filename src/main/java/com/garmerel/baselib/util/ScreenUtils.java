/*
 * Converts dimension values to pixels using a DisplayMetrics, and reports the screen size in
 * pixels from BaseApplication's context. dpToPx and spToPx choose the metrics and pass them to
 * convertUnit, which multiplies the value by the factor for the given TypedValue unit.
 */
package com.garmerel.baselib.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.garmerel.baselib.BaseApplication;

public class ScreenUtils {

    public static int getScreenWidth() {
        return BaseApplication.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return BaseApplication.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 1dp=1/160inch 160dpi时1dp=1px
     *
     * @param dpValue dp value
     * @return px value
     */
    public static float dpToPx(float dpValue) {
        // Uses the application context rather than a caller's context; for example, 10 dp at
        // density 2.0 gives 20 px.
        return convertUnit(TypedValue.COMPLEX_UNIT_DIP, dpValue, getDisplayMetrics(BaseApplication.getAppContext()));
    }

    /**
     * 1sp = scaledDensity
     *
     * @param spValue sp value
     * @return px value
     */
    public static float spToPx(Context context, float spValue) {
        // scaledDensity includes the user's font size setting, so 10 sp at density 2.0 with font
        // scale 1.3 gives 26 px.
        return convertUnit(TypedValue.COMPLEX_UNIT_SP, spValue, getDisplayMetrics(context));
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        // context 为空时使用系统的显示参数
        Resources res = null;
        if (null == context) {
            res = Resources.getSystem();
        } else {
            res = context.getResources();
        }
        return res.getDisplayMetrics();
    }

    public static float convertUnit(int unit, float value, DisplayMetrics metrics) {
        float result = 0.f;
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_PX:
                result = value;
                break;
            case TypedValue.COMPLEX_UNIT_DIP:
                result = value * metrics.density;
                break;
            case TypedValue.COMPLEX_UNIT_SP:
                result = value * metrics.scaledDensity;
                break;
            case TypedValue.COMPLEX_UNIT_PT:
                // A point is 1/72 inch, so 72 pt at xdpi 320 gives 320 px; every physical unit
                // uses the horizontal density.
                result = value * metrics.xdpi * (1.0f / 72);
                break;
            case TypedValue.COMPLEX_UNIT_IN:
                result = value * metrics.xdpi;
                break;
            case TypedValue.COMPLEX_UNIT_MM:
                // 25.4 mm is one inch, so 25.4 mm at xdpi 320 gives 320 px.
                result = value * metrics.xdpi * (1.0f / 25.4f);
                break;
            default:
                // Any other unit falls through here, and the method returns 0.
                break;
        }
        return result;
    }


}
