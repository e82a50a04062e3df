/*
 * Downloads an update APK from the Version passed in the "version" intent extra, shows progress,
 * and launches the system package installer when it finishes. Once the views are set up, storage
 * permission is requested on API 23+. startDownload then runs on the shared executor, streaming
 * the file to AppPaths.apkPath. The background thread posts what=1 messages to progressHandler on
 * the main thread, which moves the ProgressBar. When a message with arg1 equal to 100 arrives, the
 * handler checks that the file exists and calls installApk. The cancel button sets
 * downloadCancelled, which the download loop reads, and deletes the partial file.
 */
package com.wellevik.android.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellevik.android.MyApplication;
import com.wellevik.android.R;
import com.wellevik.android.config.AppPaths;
import com.wellevik.android.model.system.Version;
import com.garmerel.baselib.util.LogUtils;
import com.garmerel.baselib.util.ToastUtils;
import com.garmerel.baselib.ui.BaseActivity;
import com.garmerel.file.FileUtils;
import com.garmerel.file.PermissionRequester;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateActivity extends BaseActivity {
    @BindView(R.id.pb_update_down_load_progress)
    ProgressBar Progress;
    /**
     * Written on the UI thread by cancelAndDeleteApk. The download thread reads it on each loop
     * pass and before posting the final 100.
     */
    private boolean downloadCancelled = false;


    /**
     * Read from the intent in initBeforeCreate. If the extra is absent, it is null, and the getUrl
     * call in startDownload throws inside the try, where the exception is printed.
     */
    Version version;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private Uri apkUri;
    /**
     * Same path that getApkFile returns. installApk builds its URI from this field.
     */
    File apkFile = new File(AppPaths.apkPath);

    /**
     * Returns false, after showing a toast, when nothing exists at the given path.
     */
    public boolean checkInstallPackage(String apkPath) {
        File file = new File(apkPath);
        if (!file.exists()) {
            ToastUtils.showToast("Installation package is removed");
            return false;
        }
        return true;
    }


    /**
     * UI处理
     */
    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled, and arg1 carries the percentage. The text placed in obj
            // is not read here.
            switch (msg.what) {
                case 1:
                    Progress.setProgress(msg.arg1);
                    // The final post-loop message sends exactly 100, which triggers the install
                    // step.
                    if (msg.arg1 == 100) {
                        // The file is checked again because it may have been deleted between the
                        // end of the download and this message. If it is missing, the activity
                        // closes.
                        if (checkInstallPackage(AppPaths.apkPath)) {
                            installApk();
                        } else {
                            ToastUtils.showToast("The upgrade package was removed by malware. " +
                                    "Please re-upgrade the download and install.");

                            finish();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.update_activity;
    }

    @Override
    protected void initBeforeCreate() {
        // The version is needed before initViews starts the download.
        super.initBeforeCreate();

        Intent intent = getIntent();
        version = (Version) intent.getSerializableExtra("version");
    }

    @Override
    protected void initViews() {
        // The download starts immediately when the screen opens.
        requestPermissionAndDownload();
    }

    @Override
    protected void initData() {

    }


    private void requestPermissionAndDownload() {

        // Runtime permission is needed only on API 23 and above; older versions grant it at
        // install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionRequester.requestPermissions(this, 1,
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, new PermissionRequester.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            startDownload();
                        }

                        @Override
                        public void onDenied() {
                            // On denial nothing is downloaded and the activity stays open until
                            // the user cancels.
                            ToastUtils.showToast("SD card is not authorized");
                        }
                    });
        } else {
            startDownload();
        }
    }

    /**
     * 线程 开始下载
     */
    private void startDownload() {
        MyApplication.executor.execute(new Thread() {
            @Override
            public void run() {
                // Wipes the whole download directory so no stale APK is left behind. getApkFile
                // recreates the directory before writing.
                File cacheDir = new File(AppPaths.downloadDir);
                if (cacheDir.exists()) {
                    FileUtils.deleteFile(cacheDir);
                }
                URL url;
                InputStream is = null;
                FileOutputStream fos = null;
                HttpURLConnection conn = null;
                String fileSize = "";
                try {
                    url = new URL(version.getUrl());
                    conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // This is -1 when the server sends no length.
                    int count = conn.getContentLength();
                    LogUtils.info("apk size:" + count);
                    double d = (double) count / (1024 * 1024);
                    // Size in MiB to two decimals. For example, 5,242,880 bytes gives "5.00".
                    fileSize = String.format("%.2f", d);
                    is = conn.getInputStream();
                    fos = new FileOutputStream(getApkFile());
                    int countSize = 0;
                    byte[] buffer = new byte[1024];
                    int length = 0;
                    int progress = 0;
                    while (!downloadCancelled) {
                        length = is.read(buffer);
                        if (length == -1) {
                            break;
                        }
                        countSize = countSize + length;
                        // Percentage computed in float. For example, 500,000 of 2,000,000 bytes
                        // gives 25.
                        progress = (int) ((float) countSize / count * 100);
                        double completed = countSize;
                        completed = completed / (1024 * 1024);
                        String completedSize = String.format("%.2f", completed);
                        fos.write(buffer, 0, length);
                        // Once all declared bytes are written, the loop exits without posting this
                        // chunk's progress. The message after the loop reports 100 instead.
                        if (countSize == count) {
                            break;
                        }
                        // obj holds text such as "1.20M/5.00M".
                        sendProgressMessage(progressHandler, 1, completedSize + "M" + "/" + fileSize + "M", progress);
                    }
                    fos.flush();
                    is.close();
                    fos.close();
                    // 100 is posted only if not cancelled and the byte count matches the declared
                    // length, or the length was unknown. A short download therefore never reaches
                    // the installer.
                    if (!downloadCancelled && (count == -1 || countSize == count)) {
                        sendProgressMessage(progressHandler, 1, fileSize + "M" + "/" + fileSize + "M", 100);
                    }
                    // Returning here skips the close block below, so that block runs only after an
                    // exception.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Closes whatever streams were opened before the failure.
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 文件
     */

    private File getApkFile() {
        File cacheDir = new File(AppPaths.downloadDir);
        // The directory may be missing because startDownload deleted it.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return new File(AppPaths.apkPath);
    }

    /**
     * 传递消息到handler
     */
    private void sendProgressMessage(Handler handler, int what, Object obj, int arg) {
        // what, obj and arg1 map onto the fields that handleMessage reads.
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        message.arg1 = arg;
        handler.sendMessage(message);
    }

    /**
     * 安装apk
     */
    private void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  // android 7.0以上
            apkUri = FileProvider.getUriForFile(UpdateActivity.this,
                    "com.coinclub.android", apkFile);
            // Lets the installer read the file behind the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
        } else {
            apkUri = Uri.fromFile(apkFile);
        }
        // If the APK is gone, nothing is launched and the activity remains open.
        if (!apkFile.exists()) {
            return;
        }

        // The installer starts in its own task, and this screen closes right after.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        startActivity(intent);
        finish();
    }

    final public int requestCode = 1;

    @OnClick(R.id.tv_cancel)
    public void setOnClick(View view) {
        // Only the cancel view is bound to this handler.
        switch (view.getId()) {
            case R.id.tv_cancel:
                cancelAndDeleteApk();
                finish();
                break;
        }
    }

    private void cancelAndDeleteApk() {
        // Setting the flag first means the download loop stops on its next pass and skips the
        // final 100 message, so no install follows the deletion.
        downloadCancelled = true;
        File apk = new File(AppPaths.apkPath);
        if (apk.exists()) {
            apk.delete();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
