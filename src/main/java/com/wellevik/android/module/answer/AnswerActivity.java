/*
 * Screen shell that only supplies its layout resource to the base activity; view setup and data
 * loading are left empty, and pre-create work defers to the base class.
 */
package com.wellevik.android.module.answer;

import com.wellevik.android.R;
import com.garmerel.baselib.ui.BaseActivity;

public class AnswerActivity extends BaseActivity {
    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.answer_activity;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }
}
