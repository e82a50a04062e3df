/*
 * Base for layout-driven dialogs: subclasses supply a layout id and a bindView implementation.
 * show() dismisses any earlier dialog and builds a LayoutDialog with the theme. It then applies
 * gravity, animation, size and cancel rules from the protected fields, binds ButterKnife and the
 * subclass views, and shows the dialog. The fields must be set before show(), for example in
 * init(). init() runs from this constructor before a subclass constructor body, so subclass fields
 * assigned there are not yet set inside init().
 */
package com.garmerel.common.dialog.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.cashgo.android.R;
import com.garmerel.baselib.util.ScreenUtils;

import butterknife.ButterKnife;

/**
 * 对话框基类
 * <p>
 * 若需封装Dialog，继承{@link BaseDialog}并关联相应的layout文件
 */
public abstract class BaseDialog {

    protected Activity activity = null;

    // Dialog在窗口中的位置
    protected int gravity = Gravity.CENTER;
    // Dialog的主题
    protected int themeResId = R.style.customDialog;
    // Dialog的动画样式资源ID
    protected int animationRes = 0;
    // Dialog的宽度边距，单位dp
    protected float widthMarginDp = 0f;
    // Dialog是否在横向有宽度边距
    protected boolean hasWidthMargin = false;
    /**
     * Read only when hasWidthMargin is true; it then sets the height to the full display height
     * instead of WRAP_CONTENT.
     */
    protected boolean fullHeight = false;
    // 是否点击Dialog以外的空白处Dialog消失
    protected boolean cancelableOnTouchOutside = false;
    // 为false时拦截返回键
    protected boolean cancelableOnBackKey = false;

    private LayoutDialog dialog;

    public BaseDialog(Activity activity) {
        this.activity = activity;
        // Runs before any subclass constructor body, so overrides of init() cannot use constructor
        // arguments stored by the subclass.
        init();
    }

    protected void init() {
    }

    /**
     * 获取要加载的layout文件
     *
     * @return 布局文件id
     */
    protected abstract int getLayoutId();

    /**
     * 实现该方法，在其中编写Dialog中需展示的控件等
     *
     * @param dialog 通过LayoutDialog的findViewById()方法找到指定控件
     */
    protected abstract void bindView(LayoutDialog dialog);

    public void show() {
        // 先dismiss已经存在的Dialog
        dismiss();
        // Nothing is created for a missing or finishing activity, and getDialog() then stays null.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        dialog = new LayoutDialog(activity, themeResId, getLayoutId());
        dialog.setOwnerActivity(activity);
        dialog.show();
        // 设置外部触摸是否取消dialog
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);

        // 获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // 设置Dialog位置
            dialogWindow.setGravity(gravity);

            // 设置弹出或退出动画
            if (animationRes > 0) {
                dialogWindow.setWindowAnimations(animationRes);
            }

            if (hasWidthMargin) {
                WindowManager.LayoutParams attr = dialogWindow.getAttributes();
                // The margin is subtracted once, so it is the total for both sides. For example, a
                // 1080 px display with a margin that converts to 48 px gives a width of 1032.
                attr.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth()
                        - ScreenUtils.dpToPx(widthMarginDp));
                if (fullHeight) {
                    attr.height = activity.getWindowManager().getDefaultDisplay().getHeight();
                } else {
                    attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }
                dialogWindow.setAttributes(attr);
            }
        }

        // 禁用返回键
        if (!cancelableOnBackKey) {
            // isBackKey returns true, consuming the event, only for a back key with repeat count
            // 0. So a first back press does not cancel the dialog.
            dialog.setOnKeyListener(BaseDialog::isBackKey);
        }

        // 由子类实现实现控件绑定
        ButterKnife.bind(this, dialog.getWindow().getDecorView());
        // ButterKnife binds the subclass's annotated fields to the dialog's decor view first, so
        // bindView can use them as well as findViewById.
        bindView(dialog);
        // 加载所需要显示的布局
        dialog.show();
    }

    private static boolean isBackKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }

    /**
     * Dismisses only a showing dialog whose owner activity is alive. Otherwise the reference is
     * kept, and a later show() tries again.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            Activity activity = dialog.getOwnerActivity();
            if (activity != null && !activity.isFinishing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    /**
     * Returns null before show() succeeds and after a successful dismiss().
     */
    public LayoutDialog getDialog() {
        return dialog;
    }
}
