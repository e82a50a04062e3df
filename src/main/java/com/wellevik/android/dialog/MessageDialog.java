/*
 * Dialog subclass that adds nothing of its own and passes the title mode, texts and button
 * listener straight to PublicDialog.
 */
package com.wellevik.android.dialog;

import android.app.Activity;
import android.view.View;

/**
 * 提示信息对话框（如网络错误时的重试提示）
 */
public class MessageDialog extends PublicDialog {

    public MessageDialog(Activity context, int titleMode, String title, String content, String submitText, View.OnClickListener listener) {
        super(context, titleMode, title, content, submitText, listener);
    }
}
