/*
 * Dialog that only inflates a caller-supplied layout resource when created; callers bind and fill
 * its widgets themselves with findViewById, after the dialog has been created.
 */
package com.garmerel.common.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * 基础的对话框类
 * <p>
 * 该类中仅加载布局文件不进行任何数据的初始化，
 * 使用{@link android.app.Dialog#findViewById(int)}方法绑定控件，对其中的控件进行数据的设置
 */
public class LayoutDialog extends Dialog {

    private Context context;
    private int layoutRes;

    public LayoutDialog(Context context, int themeResId, int layoutRes) {
        super(context, themeResId);
        this.context = context;
        this.layoutRes = layoutRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here, not in the constructor, so findViewById returns views only after
        // onCreate has run.
        setContentView(layoutRes);
    }
}
