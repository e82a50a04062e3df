/*
 * A profile card that takes its background, content text and an optional ripple-area height from
 * XML attributes, inflates its item layout and fills it. Only the content view is kept, so
 * setContent can change the text after construction; everything else is fixed once built.
 */
package com.garmerel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellevik.android.R;
import com.garmerel.baselib.utils.RippleUtils;

public class CustomItemProfile extends FrameLayout {


    /**
     * Assigned only in readAttributes, so it is null when the context-only constructor was used.
     */
    private TextView contentView;

    public CustomItemProfile(Context context) {
        super(context);
    }

    public CustomItemProfile(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CustomItemProfile(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomItemProfile);
        Drawable background = array.getDrawable(R.styleable.CustomItemProfile_profBackground);
        String content = array.getString(R.styleable.CustomItemProfile_profContent);
        // The default of -1 means no height was given; zero or negative values leave the layout's
        // own height.
        int rippleHeight = array.getDimensionPixelSize(R.styleable.CustomItemProfile_profRippleHeight, -1);
        array.recycle();

        View view = inflate(context, com.cashgo.android.R.layout.custom_item_profile, null);

        contentView = view.findViewById(com.garmerel.baselib.R.id.content);
        ViewGroup rippleLayout = view.findViewById(com.cashgo.android.R.id.rippleLayout);

        view.setBackground(background);
        // The text is set even when empty or missing, and the view is not hidden.
        contentView.setText(content);

        if (rippleHeight > 0) {
            // The layout pass has not run yet, so mutating these params takes effect when the card
            // is first measured.
            ViewGroup.LayoutParams lp = rippleLayout.getLayoutParams();
            lp.height = rippleHeight;
        }

        // Looks up the same inner layout again, so the ripple is confined to that area and not
        // applied to this frame.
        RippleUtils.applyRipple(context, view.findViewById(com.cashgo.android.R.id.rippleLayout));

        // Inflation without a parent drops the root's own params, so explicit ones are given here.
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


    }

    public void setContent(String content) {
        contentView.setText(content);
    }
}
