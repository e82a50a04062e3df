/*
 * An invitation card that reads a background, content text and an optional ripple-area height from
 * XML attributes, then inflates its item layout and fills it. The content view is kept so
 * setContent can replace its text later, while the background and height are applied once.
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

public class CustomItemInvitation extends FrameLayout {


    /**
     * Null until readAttributes runs, so setContent needs an instance built with attributes.
     */
    private TextView contentView;

    public CustomItemInvitation(Context context) {
        super(context);
    }

    public CustomItemInvitation(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CustomItemInvitation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomItemInvitation);
        Drawable background = array.getDrawable(R.styleable.CustomItemInvitation_invBackground);
        String content = array.getString(R.styleable.CustomItemInvitation_invContent);
        // -1 is the unset marker, and only a positive pixel size changes the height.
        int rippleHeight = array.getDimensionPixelSize(R.styleable.CustomItemInvitation_invRippleHeight, -1);
        array.recycle();

        View view = inflate(context, com.cashgo.android.R.layout.custom_item_invitation, null);

        contentView = view.findViewById(com.garmerel.baselib.R.id.content);
        ViewGroup rippleLayout = view.findViewById(com.cashgo.android.R.id.rippleLayout);

        view.setBackground(background);
        // Empty or missing content is written as is, and the view keeps its layout visibility.
        contentView.setText(content);

        if (rippleHeight > 0) {
            // Nothing has been laid out yet, so changing the existing params in place is picked up
            // at the first layout.
            ViewGroup.LayoutParams lp = rippleLayout.getLayoutParams();
            lp.height = rippleHeight;
        }

        // This lookup returns the same view as rippleLayout, so the ripple covers the inner area
        // rather than the whole card.
        RippleUtils.applyRipple(context, view.findViewById(com.cashgo.android.R.id.rippleLayout));

        // The inflated view has no parent params, so full-width, wrap-content params are supplied
        // here.
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


    }

    public void setContent(String content) {
        contentView.setText(content);
    }
}
