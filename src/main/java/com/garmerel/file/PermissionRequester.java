/*
 * Checks runtime permissions and, if any is missing, adds a headless ResultFragment that issues
 * the request, relays the outcome to a PermissionCallback and then removes itself. The fragment is
 * tagged with its class name, so after the activity is recreated a restored instance can be found
 * and given a new callback.
 */
package com.garmerel.file;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

public class PermissionRequester {

    /**
     * 权限都已授予时回调onGranted, 否则发起申请, 用户答复后回调onGranted或onDenied
     */
    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, PermissionCallback callback) {
        for (String permission : permissions) {
            // The first missing permission triggers a request for the whole array; only when all
            // are granted does the loop fall through to onGranted.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // 旋转等重建后系统恢复的Fragment没有回调: 交给它新的回调, 等它收到仍在进行的申请的结果
                ResultFragment restored = (ResultFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(ResultFragment.class.getName());
                if (restored != null && restored.callback == null) {
                    restored.callback = callback;
                    return;
                }
                ResultFragment fragment = new ResultFragment();
                fragment.callback = callback;
                ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, ResultFragment.class.getName()).commitNow();
                // commitNow above attaches the fragment at once, as Fragment.requestPermissions
                // needs an attached host. The casts require the activity to be a FragmentActivity.
                fragment.requestPermissions(permissions, requestCode);
                return;
            }
        }
        callback.onGranted();
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * 接收申请结果的无界面Fragment
     */
    public static class ResultFragment extends Fragment {
        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result array, as when the request is interrupted, counts as denied.
            // Otherwise every entry must be granted, so [GRANTED, DENIED] leads to onDenied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The fragment removes itself before answering, so a finished request leaves no
            // fragment behind.
            getFragmentManager().beginTransaction().remove(this).commit();
            if (granted) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }
}
