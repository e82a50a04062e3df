/*
 * Shows a dialog that offers to open the home-app settings again. newInstance stores the
 * FragmentManager, show() adds the fragment through it, and the positive button passes the host
 * activity to LauncherGuide.openHomeSettings.
 */
package com.guidance.launcher;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * 从设置页返回后再次提示：若还没设为默认桌面，可再去设置
 */
public class AgainGuideDialog extends DialogFragment {
    /**
     * Set only by newInstance and used only by show(), so a dialog built any other way has a null
     * manager when show() is called.
     */
    private FragmentManager fragmentManager;

    public static AgainGuideDialog newInstance(FragmentManager fragmentManager) {
        AgainGuideDialog dialog = new AgainGuideDialog();
        dialog.fragmentManager = fragmentManager;
        return dialog;
    }

    public void show() {
        // commitAllowingStateLoss lets the add go through even after the host has saved its state,
        // for example on returning from settings, at the cost of the dialog possibly not surviving
        // a state restore.
        fragmentManager.beginTransaction().add(this, "AgainGuideDialog").commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("Not set as your home app yet? Choose it and tap \"Always\".")
                .setPositiveButton("Try again", (dialog, which) -> LauncherGuide.openHomeSettings(getActivity()))
                .setNegativeButton("Cancel", null)
                .create();
    }
}
