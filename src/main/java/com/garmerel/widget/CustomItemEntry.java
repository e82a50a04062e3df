/*
 * An entry row whose icon and title come from XML attributes, plus a badge view that starts
 * hidden. The item layout is inflated, filled and added at full width, and this frame gets the
 * ripple. The badge reference is kept in a field, while the icon and title are set once and not
 * kept.
 */
package com.garmerel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellevik.android.R;
import com.garmerel.baselib.utils.RippleUtils;

public class CustomItemEntry extends FrameLayout {


    /**
     * Set only by readAttributes, so it is null for instances built with just a context.
     */
    private TextView badgeView;

    public CustomItemEntry(Context context) {
        super(context);
    }

    public CustomItemEntry(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CustomItemEntry(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomItemEntry);
        Drawable icon = array.getDrawable(R.styleable.CustomItemEntry_entryIcon);
        String title = array.getString(R.styleable.CustomItemEntry_entryTitle);
        array.recycle();

        View view = inflate(context, com.cashgo.android.R.layout.custom_item_entry, null);

        ImageView iconView = view.findViewById(com.cashgo.android.R.id.icon);
        TextView titleView = view.findViewById(com.cashgo.android.R.id.title);
        badgeView = view.findViewById(com.cashgo.android.R.id.badge);

        iconView.setImageDrawable(icon);
        titleView.setText(title);
        // Hidden whatever its state in the layout, so the badge appears only if code makes it
        // visible.
        badgeView.setVisibility(GONE);

        // The ripple is applied to this frame, so the whole entry responds to touch.
        RippleUtils.applyRipple(context, this);

        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    }

}
