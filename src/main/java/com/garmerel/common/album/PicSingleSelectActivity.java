/*
 * Activity base for picking one image. Clicks on the bound views launch a system picker; the
 * returned uri is turned into a file path, decoded at a reduced size into the preview, and passed
 * to the subclass.
 */
package com.garmerel.common.album;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.garmerel.baselib.ui.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择单张图片的页面基类: 点击绑定的图片打开相册, 选中后回调 {@link #onImageSelected(String)}
 */
@SuppressLint("Registered")
public abstract class PicSingleSelectActivity extends BaseActivity {

    /**
     * Request code for the picker, so subclasses need different codes for their own results.
     */
    private static final int REQUEST_PICK_IMAGE = 2001;

    private ImageView previewView;

    /**
     * @param trigger 点击打开相册的控件
     * @param preview 显示选中图片的控件(点击同样打开相册)
     */
    protected void bindImageTrigger(ImageView trigger, ImageView preview) {
        // Must run before a result arrives, since onActivityResult draws into previewView.
        this.previewView = preview;
        trigger.setOnClickListener(v -> pickImage());
        preview.setOnClickListener(v -> pickImage());
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Falls back to ACTION_PICK when no app handles GET_CONTENT for images.
        if (intent.resolveActivity(getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
        }
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, so a listener set on BaseActivity also sees this result.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = resolvePath(data.getData());
            if (path != null) {
                // 按预览控件的大小采样解码, 不把整张大图读进内存
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                // A 4000x3000 file in a 400x300 preview gives min(10, 10) = 10, which the decoder
                // rounds down to the power of two 8. If the preview has not been laid out yet, its
                // size counts as 1, so the sample becomes the shorter image side.
                options.inSampleSize = Math.max(1, Math.min(options.outWidth / Math.max(1, previewView.getWidth()), options.outHeight / Math.max(1, previewView.getHeight())));
                options.inJustDecodeBounds = false;
                previewView.setImageBitmap(BitmapFactory.decodeFile(path, options));
                onImageSelected(path);
            }
        }
    }

    /**
     * file:// 直接取路径, 其他(content://)复制到缓存文件
     */
    private String resolvePath(Uri uri) {
        // Content uris are copied to a new timestamped .jpg in the cache directory whatever their
        // real type. Any failure while opening or copying returns null, and then onImageSelected
        // is skipped.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    protected abstract void onImageSelected(String path);
}
