/*
 * Butter Knife binding for CardListFragment. The constructor finds eight required views in source
 * and stores them in the fragment, and it wires a debounced click on ll_turntable to
 * turntableClick. unbind clears all eight fields and removes that listener.
 */
package com.wellevik.android.module.scratch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.garmerel.baselib.widget.swiperecycler.SwipeRecyclerView;
import com.garmerel.widget.CustomChronometer;
import com.garmerel.widget.CustomFontTextView;

public class CardListFragment_ViewBinding implements Unbinder {
    private CardListFragment target;

    /**
     * Kept only so unbind can detach the click listener. target.ll_turntable cannot be used for
     * that because it is nulled before the listener is removed.
     */
    private View llTurntableView;

    @UiThread
    public CardListFragment_ViewBinding(final CardListFragment target, View source) {
        this.target = target;

        View view;
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
        target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
        // Bound from id viewpager into the field viewPager; the lookup goes by id, not by field
        // name.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        // Lookup and cast are split because the raw view is also needed for the listener and for
        // llTurntableView.
        view = Utils.findRequiredView(source, R.id.ll_turntable, "field 'll_turntable' and method 'turntableClick'");
        target.ll_turntable = Utils.castView(view, R.id.ll_turntable, "field 'll_turntable'", LinearLayout.class);
        llTurntableView = view;
        // DebouncingOnClickListener ignores further clicks until the main loop re-enables it after
        // the first one, so a quick double tap runs turntableClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.turntableClick(p0);
            }
        });
        target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
        target.home_turntable_text = Utils.findRequiredViewAsType(source, R.id.home_turntable_text, "field 'home_turntable_text'", CustomFontTextView.class);
        target.home_turntable_counting = Utils.findRequiredViewAsType(source, R.id.home_turntable_counting, "field 'home_turntable_counting'", CustomChronometer.class);
        target.horn = Utils.findRequiredViewAsType(source, R.id.horn, "field 'horn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.swipeRecyclerView = null;
        target.viewPager = null;
        target.ll_turntable = null;
        target.img_icon = null;
        target.home_turntable_text = null;
        target.home_turntable_counting = null;
        target.horn = null;

        // Removing the listener drops the anonymous class's hold on the fragment after unbinding.
        llTurntableView.setOnClickListener(null);
        llTurntableView = null;
    }
}
