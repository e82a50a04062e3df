/*
 * Fragment that only supplies the common empty layout; its view setup, data initialization and
 * loading hooks do nothing.
 */
package com.garmerel.test;

import android.view.View;

import com.cashgo.android.R;
import com.garmerel.baselib.ui.BaseFragment;

public class EmptyFragment extends BaseFragment {

  @Override protected void initViews(View view) {

  }

  @Override protected int getLayoutId() {
    return R.layout.common_empty_fragment;
  }

  @Override public void initData() {

  }

  @Override public void loadData() {

  }
}
