/*
 * ButterKnife binding for TestLuckyTurntableActivity. The constructor finds the turntable and the
 * button in the source view, stores the turntable in the activity's field and routes button clicks
 * to clickBtn. unbind undoes both steps and may run only once.
 */
package com.wellevik.android.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.garmerel.widget.LuckyTurntableLayout;

public class TestLuckyTurntableActivity_ViewBinding implements Unbinder {
    private TestLuckyTurntableActivity target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View button;

    @UiThread
    public TestLuckyTurntableActivity_ViewBinding(final TestLuckyTurntableActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has the wrong type; the description string names
        // the field in that error.
        target.turntableLayout = Utils.findRequiredViewAsType(source, R.id.luckpan_layout, "field 'turntableLayout'", LuckyTurntableLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn, "method 'clickBtn'");
        button = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap calls clickBtn once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TestLuckyTurntableActivity target = this.target;
        // A second call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.turntableLayout = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        button.setOnClickListener(null);
        button = null;
    }
}
