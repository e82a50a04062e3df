/*
 * Draws a tab as two stacked icons, a normal one and a selected one, both read from XML
 * attributes, and switches which one shows when the selection changes. init runs only from the
 * constructors that get an AttributeSet, and setSelected depends on the two icon fields that it
 * sets.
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

import com.wellevik.android.R;

public class CustomItemTab extends FrameLayout {
    private ImageView normalIcon;
    private ImageView selectedIcon;

    public CustomItemTab(Context context) {
        super(context);
    }

    public CustomItemTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomItemTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    /**
     * Either drawable is null when its attribute is absent, and setImageDrawable then leaves that
     * icon empty.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomItemTab);
        Drawable normalDrawable = ta.getDrawable(R.styleable.CustomItemTab_tabIconNormal);
        Drawable selectedDrawable = ta.getDrawable(R.styleable.CustomItemTab_tabIconSelected);
        ta.recycle();

        View view = View.inflate(context, com.cashgo.android.R.layout.custom_item_tab, null);
        normalIcon = view.findViewById(com.cashgo.android.R.id.icon_n);
        selectedIcon = view.findViewById(com.cashgo.android.R.id.icon_s);

        normalIcon.setImageDrawable(normalDrawable);
        selectedIcon.setImageDrawable(selectedDrawable);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(view, params);
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden icon's space, so the tab keeps the same size in
     * both states. Only the child icons change here, because the selected flag is not passed on to
     * super.
     */
    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            normalIcon.setVisibility(INVISIBLE);
            selectedIcon.setVisibility(VISIBLE);
        } else {
            normalIcon.setVisibility(VISIBLE);
            selectedIcon.setVisibility(INVISIBLE);
        }
    }
}
