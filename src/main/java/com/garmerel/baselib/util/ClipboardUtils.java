/*
 * Keyboard and clipboard helpers built on the application context from BaseApplication.
 * hideKeyboard lazily caches the InputMethodManager in a static field and reuses it on later
 * calls. copyToClipboard puts plain text on the primary clip and confirms with a toast.
 */
package com.garmerel.baselib.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.garmerel.baselib.BaseApplication;

public class ClipboardUtils {
    /**
     * Created on first use from the application context, so it does not hold a reference to any
     * activity.
     */
    private static InputMethodManager inputMethodManager;

    public static void hideKeyboard(EditText editText) {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) BaseApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // The hide request is sent only when the input method reports itself active.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }


    /**
     * 复制到剪贴板
     *
     * @param clipText
     * @return
     */
    public static boolean copyToClipboard(String clipText) {
        ClipboardManager cm = (ClipboardManager) BaseApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("m_clipboard", clipText);
        // Without a clipboard service the method returns false and shows no toast.
        if (cm != null) {
            cm.setPrimaryClip(clip);
            Toast.makeText(BaseApplication.getAppContext(), "copy succeed", Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return false;
        }
    }
}
