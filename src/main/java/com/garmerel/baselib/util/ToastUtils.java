/*
 * Shows short, centered toasts from any thread by posting to the main handler. One static Toast is
 * reused, so a new message replaces the visible text instead of queueing.
 */
package com.garmerel.baselib.util;

import android.view.Gravity;
import android.widget.Toast;

import com.garmerel.baselib.BaseApplication;

public class ToastUtils {

	public static void showToast(final String msg) {
		BaseApplication.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				// The toast is built once, from the application context, and later calls only
				// change its text.
				if (toast == null) {
					toast = Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
				}
				toast.setText(msg);
				toast.show();
			}
		});
	}

	private static Toast toast;
}
