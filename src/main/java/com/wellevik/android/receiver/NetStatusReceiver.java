/*
 * Reacts to connectivity-change broadcasts. When NetworkUtils reports no network, it shows a
 * PublicDialog over the activity that MyApplication reports as top-most. The dialog's retry button
 * dismisses it only after the network is reported available again.
 */
package com.wellevik.android.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.dialog.PublicDialog;
import com.garmerel.baselib.util.NetworkUtils;

public class NetStatusReceiver extends BroadcastReceiver {
    /**
     * Holds the most recently created dialog so the retry callback can dismiss it; each offline
     * broadcast replaces it with a new one.
     */
    private PublicDialog dialog;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The null check avoids an exception on an intent without an action, and the comparison
        // ignores any other broadcast delivered here.
        if (intent.getAction() != null && intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (!NetworkUtils.isNetworkAvailable() && MyApplication.getTopActivity() != null) {
                Activity activity = MyApplication.getTopActivity();
                // Showing a dialog on a destroyed or finishing activity's window can fail, so the
                // broadcast is dropped in that case.
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
                dialog = new PublicDialog(activity, 0, "", MyApplication.getAppContext().getString(R.string.network_content),
                        MyApplication.getAppContext().getString(R.string.retry),
                        this::onRetryClick);
                dialog.show();
            }
        }
    }

    private void onRetryClick(View v) {
        // While still offline the retry click does nothing here.
        if (NetworkUtils.isNetworkAvailable() && dialog != null) {
            dialog.dismiss();
        }
    }
}
