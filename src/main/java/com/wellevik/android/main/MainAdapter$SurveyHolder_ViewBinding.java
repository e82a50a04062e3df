/*
 * Binds three CustomFontTextView fields and one RelativeLayout of a SurveyHolder from its item
 * view, and nulls them on unbind. It attaches no listeners.
 */
package com.wellevik.android.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevik.android.R;
import com.garmerel.widget.CustomFontTextView;

public class MainAdapter$SurveyHolder_ViewBinding implements Unbinder {
    private MainAdapter.SurveyHolder target;

    @UiThread
    public MainAdapter$SurveyHolder_ViewBinding(MainAdapter.SurveyHolder target, View source) {
        this.target = target;

        // A missing id or a wrong view class throws here and stops the constructor. Fields bound
        // on earlier lines stay set.
        target.tvTokenNum = Utils.findRequiredViewAsType(source, R.id.tv_token_num, "field 'tvTokenNum'", CustomFontTextView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", CustomFontTextView.class);
        target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", CustomFontTextView.class);
        target.rlSurveyBg = Utils.findRequiredViewAsType(source, R.id.rl_survey_bg, "field 'rlSurveyBg'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainAdapter.SurveyHolder target = this.target;
        // Checking and clearing target first makes a repeated unbind throw instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTokenNum = null;
        target.tvText = null;
        target.tvBtn = null;
        target.rlSurveyBg = null;
    }
}
