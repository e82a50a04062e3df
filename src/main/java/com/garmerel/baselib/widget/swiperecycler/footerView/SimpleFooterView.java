/*
 * Default load-more footer that inflates a layout holding a progress bar and a text view, and
 * shows one of the two at a time. showLoading shows the spinner, while showMessage goes through
 * showTipText to show the text and then sets it.
 */
package com.garmerel.baselib.widget.swiperecycler.footerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garmerel.baselib.R;

/**
 * 默认上拉加载更多布局
 */
public class SimpleFooterView extends BaseFooterView {

    private ProgressBar progressBar;
    private TextView tipText;

    public SimpleFooterView(Context context) {
        this(context, null);
    }

    public SimpleFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Full width and only as tall as its content, so the footer spans the list's width.
        setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        // Inflating with this as root attaches the layout inside the frame and returns this, so
        // the lookups below search the new children.
        View view =  LayoutInflater.from(getContext()).inflate(R.layout.swiperecycler_footer_view, this);
        progressBar = view.findViewById(R.id.footer_view_progressbar);
        tipText = view.findViewById(R.id.footer_view_tv);
    }


    @Override
    public void showLoading() {
        progressBar.setVisibility(VISIBLE);
        tipText.setVisibility(GONE);
    }

    public void showTipText() {
        progressBar.setVisibility(GONE);
        tipText.setVisibility(VISIBLE);
    }

    @Override
    public void showMessage(CharSequence message) {
        showTipText();
        tipText.setText(message);
    }
}
