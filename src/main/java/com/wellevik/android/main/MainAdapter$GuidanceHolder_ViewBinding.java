/*
 * Connects seven views in a guidance list item to the holder's fields by id, checking each view's
 * type, and clears them in unbind. Three must be CustomFontTextViews, three ImageViews and one a
 * RelativeLayout, so the item layout has to supply those ids with those types or subclasses of
 * them.
 */
package com.wellevik.android.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.garmerel.widget.CustomFontTextView;

public class MainAdapter$GuidanceHolder_ViewBinding implements Unbinder {
    private MainAdapter.GuidanceHolder target;

    @UiThread
    public MainAdapter$GuidanceHolder_ViewBinding(MainAdapter.GuidanceHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error that names the field when the id is missing or the view
        // has the wrong type.
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
        target.tvGuidanceName = Utils.findRequiredViewAsType(source, R.id.tv_guidance_name, "field 'tvGuidanceName'", CustomFontTextView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
        target.imgDollar = Utils.findRequiredViewAsType(source, R.id.img_dollar, "field 'imgDollar'", ImageView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", CustomFontTextView.class);
        target.tv_btn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tv_btn'", CustomFontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainAdapter.GuidanceHolder target = this.target;
        // After target is set to null, a repeated unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The constructor attached no listeners, so clearing the fields is the whole teardown.
        target.imgIcon = null;
        target.tvGuidanceName = null;
        target.rl = null;
        target.imgBg = null;
        target.imgDollar = null;
        target.tv_money = null;
        target.tv_btn = null;
    }
}
