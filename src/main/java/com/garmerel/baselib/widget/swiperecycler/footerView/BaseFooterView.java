/*
 * Abstract base for load-more footers: a FrameLayout that takes on the LoadMoreFooter methods and
 * leaves them to subclasses.
 */
package com.garmerel.baselib.widget.swiperecycler.footerView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.garmerel.baselib.widget.swiperecycler.LoadMoreFooter;

/**
 * 加载脚部, 继承此类并实现 {@link LoadMoreFooter} 接口
 */
public abstract class BaseFooterView extends FrameLayout implements LoadMoreFooter {
    public BaseFooterView(Context context) {
        super(context);
    }

    /**
     * Used when the footer is inflated from XML; all three constructors only forward to
     * FrameLayout.
     */
    public BaseFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
