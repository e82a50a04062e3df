/*
 * Exercises the app update flow against the test server's State. A forced newer version shows a
 * dialog on MainActivityBck that cannot be cancelled. On MainActivity, a newer version starts
 * UpdateActivity, which requests storage permission, downloads the APK to AppPaths.apkPath and
 * starts one install view intent. Further cases cover a response with no declared length, a denied
 * permission, and a permission answer that reaches a recreated screen. Server version and force
 * flag are changed inside try/finally blocks so later tests see 1.0.0 and 0 again.
 */
package com.wellevik.android.profile;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.wellevik.android.AppTest;
import com.wellevik.android.R;
import com.wellevik.android.config.AppPaths;
import com.wellevik.android.main.LoadingActivity;
import com.wellevik.android.main.MainActivity;
import com.wellevik.android.main.MainActivityBck;
import com.wellevik.android.main.UpdateActivity;
import com.wellevik.android.model.system.Version;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends AppTest {

    @Test
    public void forcedUpdateDialogAndDownload() throws Exception {
        signIn("Up").newHandDone = true;
        // The server now reports 99.0.0 with force set, above the app's 1.0.0, so the app must
        // treat itself as outdated.
        state().versionCode = "99.0.0";
        state().force = 1;
        try {
            ActivityController<MainActivityBck> c = Robolectric.buildActivity(MainActivityBck.class).setup();
            LoadingActivity loading = follow(LoadingActivity.class);
            waitUntil(loading::isFinishing);
            // The dialog is looked for only after loading has finished and the home screen has
            // paused and resumed.
            c.pause().resume();
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(texts(d.getWindow().getDecorView()).contains("A new version is ready."));
            // With force on, the cancel button is hidden. OK dismisses the dialog and opens the
            // server's APK url as a view intent.
            assertFalse(d.findViewById(R.id.dialog_cancel).isShown());
            tap(d.findViewById(R.id.dialog_ok));
            assertFalse(d.isShowing());
            assertEquals(state().baseUrl + "files/app.apk", ProfileTest.next().getDataString());
        } finally {
            state().versionCode = "1.0.0";
            state().force = 0;
        }
        // a new process computes the paths from its own cache dir
        AppPaths.downloadDir = RuntimeEnvironment.getApplication().getCacheDir() + "/download";
        // Both paths are set before the download runs. The file at apkPath is later compared byte
        // for byte with the server's file and named by the install content URI.
        AppPaths.apkPath = AppPaths.downloadDir + "/update.apk";
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Storage starts denied so UpdateActivity has to request it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        // the live home: a version equal to the app's offers nothing, a newer one opens the update once loading is done
        assertEquals(null, startHome());
        state().versionCode = "99.0.0";
        Intent offered;
        try {
            offered = startHome();
        } finally {
            state().versionCode = "1.0.0";
        }
        // The offered intent carries the server's Version as a Serializable extra.
        assertEquals("99.0.0", ((Version) offered.getSerializableExtra("version")).getVersionCode());
        UpdateActivity up = Robolectric.buildActivity(UpdateActivity.class, offered).setup().get();
        // the screen asks for storage; the user allows it
        ShadowActivity.PermissionsRequest ask = shadowOf(up).getLastRequestedPermission();
        // Both storage permissions are requested together, in this order.
        assertTrue(Arrays.equals(storage, ask.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // Granting in the shadow and then calling the result handler by hand plays the system's
        // answer. The download follows, and the screen finishes once it is done.
        up.onRequestPermissionsResult(ask.requestCode, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitUntil(up::isFinishing);
        assertEquals(100, ((ProgressBar) up.findViewById(R.id.pb_update_down_load_progress)).getProgress());
        assertTrue(Arrays.equals(state().files.get("app.apk"), Files.readAllBytes(new File(AppPaths.apkPath).toPath())));
        // Idling delivers the queued install start. installs(1) then requires exactly one view
        // intent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = installs(1);
        // The install points at a content URI for the cache download file and uses the
        // package-archive MIME type.
        assertEquals("content://com.coinclub.android/cache/download/update.apk application/vnd.android.package-archive",
                install.getDataString() + " " + install.getType());

        // a server that names no length (chunked): the download ends with the stream and installs once
        HttpServer chunked = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        chunked.createContext("/", ex -> {
            // With HttpServer, a response length of 0 means chunked transfer: no Content-Length is
            // sent, and the client has to read until the stream closes.
            ex.sendResponseHeaders(200, 0);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(state().files.get("app.apk"));
            }
        });
        chunked.start();
        try {
            // The server was bound to port 0, so the system picked a free port, which is read back
            // here.
            String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + chunked.getAddress().getPort() + "/app.apk";
            // A Version is built from JSON with only url set; its other fields keep their
            // defaults.
            Version noLength = new Gson().fromJson("{\"url\":\"" + url + "\"}", Version.class);
            UpdateActivity unsized = Robolectric.buildActivity(UpdateActivity.class, new Intent().putExtra("version", noLength)).setup().get();
            waitUntil(unsized::isFinishing);
            assertTrue(Arrays.equals(state().files.get("app.apk"), Files.readAllBytes(new File(AppPaths.apkPath).toPath())));
            // One install per download, even with no length to compare the bytes against.
            installs(1);
        } finally {
            chunked.stop(0);
        }

        // Permissions are denied again. The denied answer shows a toast and the screen stays until
        // cancel is tapped, after which no file is at apkPath.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        UpdateActivity again = Robolectric.buildActivity(UpdateActivity.class, offered).setup().get();
        ask = shadowOf(again).getLastRequestedPermission();
        again.onRequestPermissionsResult(ask.requestCode, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitUntil(() -> "SD card is not authorized".equals(ShadowToast.getTextOfLatestToast()));
        click(again, R.id.tv_cancel);
        assertTrue(again.isFinishing());
        assertFalse(new File(AppPaths.apkPath).exists());

        // the screen turns while the system asks: the answer reaches the screen the turn made
        ActivityController<UpdateActivity> turning = Robolectric.buildActivity(UpdateActivity.class, offered).setup();
        ask = shadowOf(turning.get()).getLastRequestedPermission();
        // Toasts are reset so the wait below can pass only on a toast raised after the recreate.
        ShadowToast.reset();
        // recreate() returns a new instance, and the answer is delivered to it with the request
        // code the first instance used.
        turning.recreate().get().onRequestPermissionsResult(ask.requestCode, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitUntil(() -> "SD card is not authorized".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The install screens the app has started since the last look; there must be this many. */
    private static Intent installs(int expected) {
        // Idles first so pending starts are queued, then drains every started intent. Only
        // ACTION_VIEW intents are counted, and the last one found is returned, or null when there
        // is none.
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = null;
        int count = 0;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(i.getAction())) {
                install = i;
                count++;
            }
        }
        assertEquals(expected, count);
        return install;
    }

    /** MainActivity up, its loading done, and back on top; the update screen it then starts, if any. */
    private static Intent startHome() {
        // Drains the started queue up to the first UpdateActivity intent. Intents before it are
        // discarded, and anything queued after it stays queued.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        LoadingActivity loading = follow(LoadingActivity.class);
        waitUntil(loading::isFinishing);
        c.pause().resume();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(UpdateActivity.class.getName())) return i;
        }
        return null;
    }
}
