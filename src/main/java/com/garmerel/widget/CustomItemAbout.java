/*
 * A clickable row that inflates its item layout, puts the aboutTitle attribute into the title view
 * and gives itself a ripple. Only the constructors that receive attributes build the content; the
 * single-argument constructor leaves the frame empty.
 */
package com.garmerel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellevik.android.R;
import com.garmerel.baselib.utils.RippleUtils;

public class CustomItemAbout extends FrameLayout {


    public CustomItemAbout(Context context) {
        super(context);
    }

    public CustomItemAbout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CustomItemAbout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomItemAbout);
        String title = array.getString(R.styleable.CustomItemAbout_aboutTitle);
        array.recycle();

        // Inflated without a parent, so the layout's own root params are dropped and replaced with
        // full-width, wrap-content params when the view is added.
        View view = inflate(context, com.cashgo.android.R.layout.custom_item_about, null);

        TextView titleView = view.findViewById(com.cashgo.android.R.id.title);
        titleView.setText(title);

        // The ripple goes on this frame, so the whole row gives touch feedback.
        RippleUtils.applyRipple(context, this);

        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
