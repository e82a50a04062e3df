/*
 * A card row configured from XML attributes: background, icon, title, optional content text, an
 * optional height for the inner ripple area and a coming-soon marker. readAttributes inflates the
 * item layout, keeps references to its views and fills them. The public setters later change those
 * same views, so they need an instance built with attributes.
 */
package com.garmerel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellevik.android.R;
import com.garmerel.baselib.utils.RippleUtils;

public class CustomItemEarnMore extends FrameLayout {

    private View rootView;
    private TextView titleView;
    private TextView contentView;
    private ImageView iconView;
    private ImageView comingSoonView;

    public CustomItemEarnMore(Context context) {
        super(context);
    }

    public CustomItemEarnMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CustomItemEarnMore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomItemEarnMore);
        Drawable background = array.getDrawable(R.styleable.CustomItemEarnMore_earnBackground);
        Drawable icon = array.getDrawable(R.styleable.CustomItemEarnMore_earnIcon);

        String title = array.getString(R.styleable.CustomItemEarnMore_earnTitle);
        String content = array.getString(R.styleable.CustomItemEarnMore_earnContent);
        // -1 marks the height as not set, and any value of zero or below leaves the layout's own
        // height. getDimensionPixelSize converts the attribute to pixels, so 64dp at density 2
        // arrives as 128.
        int rippleHeight = array.getDimensionPixelSize(R.styleable.CustomItemEarnMore_earnHeight, -1);
        boolean showComingSoon = array.getBoolean(R.styleable.CustomItemEarnMore_earnComingSoon, false);
        array.recycle();

        View view = inflate(context, com.cashgo.android.R.layout.custom_item_earn_more, null);
        rootView = view;

        ViewGroup rippleLayout = view.findViewById(com.cashgo.android.R.id.rippleLayout);
        iconView = view.findViewById(com.cashgo.android.R.id.icon);
        titleView = view.findViewById(com.cashgo.android.R.id.title);
        contentView = view.findViewById(com.garmerel.baselib.R.id.content);
        comingSoonView = view.findViewById(com.cashgo.android.R.id.coming_soon);

        view.setBackground(background);
        iconView.setImageDrawable(icon);
        titleView.setText(title);
        // Missing or empty content hides the view with GONE, so it takes no space and the title
        // stands alone.
        if (!TextUtils.isEmpty(content))
            contentView.setText(content);
        else
            contentView.setVisibility(GONE);

        // The view has not been laid out yet, so editing its existing params in place takes effect
        // at the first layout.
        if (rippleHeight > 0) {
            ViewGroup.LayoutParams lp = rippleLayout.getLayoutParams();
            lp.height = rippleHeight;
        }

        // Only ever switched on here; otherwise the marker keeps the visibility from the layout.
        if (showComingSoon)
            comingSoonView.setVisibility(VISIBLE);

        // The ripple goes on the inner layout rather than this frame, so only that area shows
        // touch feedback.
        RippleUtils.applyRipple(context, rippleLayout);

        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Takes a resource id and applies it to the inflated root, where the attribute background was
     * set, not to this frame.
     */
    public void setBackground(int drawableId) {
        rootView.setBackgroundResource(drawableId);
    }

    public void setIcon(int drawableId) {
        iconView.setImageResource(drawableId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Unlike the constructor path, a non-empty value makes the view visible again after it was
     * hidden.
     */
    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
            contentView.setVisibility(VISIBLE);
        } else
            contentView.setVisibility(GONE);
    }

}
