package com.garmerel.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CustomInvitationTabLayout extends LinearLayout {
    private List<View> tabViews = new ArrayList<>();
    private OnTabSelectedListener tabListener;
    TextView titleView;

    public CustomInvitationTabLayout(Context context) {
        super(context);
    }

    public CustomInvitationTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomInvitationTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCurrentTab(int position) {
        tabViews.get(position).callOnClick();
    }

    public void setTextColor(int color){
        titleView.setTextColor(color);
        titleView.setText("");
    }

    public interface OnTabSelectedListener {

    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabListener = listener;
    }
}
