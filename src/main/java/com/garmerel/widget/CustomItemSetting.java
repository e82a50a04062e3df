/*
 * Builds a settings row from XML attributes. The constructors that receive an AttributeSet call
 * init, which reads an icon, a title and a summary, inflates the row layout into this frame and
 * keeps the summary and badge views. setSummary and updateBadge later change those two views at
 * run time, so both depend on init having run; the Context-only constructor does not run it.
 */
package com.garmerel.widget;

import android.annotation.SuppressLint;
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

public class CustomItemSetting extends FrameLayout {
    private TextView summaryView;
    private TextView badgeView;

    public CustomItemSetting(Context context) {
        super(context);
    }

    public CustomItemSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomItemSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    /**
     * The TypedArray is recycled as soon as the three values are read, and everything after that
     * uses only the local copies.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomItemSetting);
        Drawable iconDrawable = ta.getDrawable(R.styleable.CustomItemSetting_settingIcon);
        String title = ta.getString(R.styleable.CustomItemSetting_settingTitle);
        String summary = ta.getString(R.styleable.CustomItemSetting_settingSummary);
        ta.recycle();

        View view = View.inflate(context, com.cashgo.android.R.layout.custom_item_setting, null);
        ImageView icon = view.findViewById(com.cashgo.android.R.id.icon);
        TextView text = view.findViewById(com.cashgo.android.R.id.title);
        summaryView = view.findViewById(com.cashgo.android.R.id.summary);
        badgeView = view.findViewById(com.cashgo.android.R.id.badge);

        icon.setImageDrawable(iconDrawable);
        text.setText(title);
        summaryView.setText(summary);
        badgeView.setVisibility(GONE);
        // A missing or empty summary attribute hides the summary line, so a row declared without
        // one shows only its icon and title. The badge always starts hidden until updateBadge is
        // called.
        summaryView.setVisibility(TextUtils.isEmpty(summary) ? GONE : VISIBLE);

        RippleUtils.applyRipple(context, this);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(view, params);
    }

    /**
     * Shows the summary line even when the new text is empty or null, unlike init, which hides an
     * empty one.
     */
    public void setSummary(String summary) {
        summaryView.setVisibility(VISIBLE);
        summaryView.setText(summary);
    }

    /**
     * Picks the badge text from both arguments. Unread with 150 shows "99+", unread with 5 shows
     * "5", and unread with 0 or less hides it. Read with 5 shows an empty badge, and read with 0
     * hides it. The text is reset on every path, so no old digits are left behind.
     */
    @SuppressLint("SetTextI18n")
    public void updateBadge(boolean isUnread, int num) {
        if (isUnread) {
            if (num > 99) {
                badgeView.setText("99+");
                badgeView.setVisibility(VISIBLE);
            } else if (num > 0) {
                badgeView.setText(String.valueOf(num));
                badgeView.setVisibility(VISIBLE);
            } else {
                badgeView.setText("");
                badgeView.setVisibility(GONE);
            }
        } else {
            if (num > 0) {
                badgeView.setText("");
                badgeView.setVisibility(VISIBLE);
            } else {
                badgeView.setText("");
                badgeView.setVisibility(GONE);
            }
        }
    }
}
