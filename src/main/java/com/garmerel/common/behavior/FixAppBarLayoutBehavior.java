/*
 * Replaces a scroller field in an ancestor class with an OverScroller this behavior holds, using
 * reflection, so it can stop that ancestor's running scroll animation. The two-argument
 * constructor installs it. When a nested pre-scroll arrives while the animation is still running,
 * onNestedPreScroll aborts it before delegating. The no-argument constructor never installs a
 * scroller, so the abort check there is skipped.
 */
package com.garmerel.common.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    private OverScroller scroller;

    public FixAppBarLayoutBehavior() {
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

        initScroller(context);
    }

    /**
     * Returns early once a scroller exists, so repeated calls keep the first one. If the field
     * lookup or assignment throws, the exception is only printed and the new OverScroller stays
     * held here without being set in the ancestor.
     */
    private void initScroller(Context context) {
        if (scroller != null) {
            return;
        }
        scroller = new OverScroller(context);
        try {
            // 通过反射将父类中的scroller字段替换为自己持有的OverScroller
            Field scrollerField = getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("scroller");
            scrollerField.setAccessible(true);
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // 滑动动画仍在进行时手动取消
        if (scroller != null && scroller.computeScrollOffset()) {
            // computeScrollOffset() is true while the animation has not finished. Aborting before
            // super runs means super sees a stopped scroller.
            scroller.abortAnimation();
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Only delegates; no extra touch handling is added here.
        return super.onTouchEvent(parent, child, ev);
    }
}
