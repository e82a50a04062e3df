/*
 * Off-screen view that builds an invitation share image: a dark background with a square head
 * picture, a fixed label and the invite code. setView sets the code and loads the head picture
 * with Glide when a url is given. save runs once that load succeeds or fails, or at once when
 * there is no url. save measures, lays out and draws the view into a 720 by 960 bitmap, then
 * writes it as a JPEG to a fixed external-storage path.
 */
package com.wellevik.android.module.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import com.garmerel.baselib.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 分享图：头像 + 邀请码，离屏绘制后保存到 /cash_go/share_img.jpg，各分享入口从该路径读取
 */
public class ShareView extends FrameLayout {
    private static final int WIDTH = 720;
    private static final int HEIGHT = 960;
    /**
     * Pixel size of the square head picture, and also the size Glide decodes the picture to.
     */
    private static final int HEAD_SIZE = 200;

    private ImageView headImage;
    private TextView codeText;

    public ShareView(Activity activity) {
        super(activity);
        setBackgroundColor(Color.parseColor("#301B57"));

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);

        headImage = new ImageView(activity);
        headImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        content.addView(headImage, new LinearLayout.LayoutParams(HEAD_SIZE, HEAD_SIZE));

        TextView labelText = new TextView(activity);
        labelText.setTextColor(Color.WHITE);
        // Text sizes are given in raw pixels to match the fixed-pixel bitmap, so they do not scale
        // with screen density.
        labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
        labelText.setPadding(0, 60, 0, 20);
        labelText.setText("INVITE CODE");
        content.addView(labelText);

        codeText = new TextView(activity);
        codeText.setTextColor(Color.parseColor("#FFD54F"));
        codeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 96);
        content.addView(codeText);

        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 生成分享图，头像加载完成（或失败）后保存
     *
     * @param inviteCode 邀请码
     * @param headPic    头像地址
     * @param type       分享图类型，1 邀请
     */
    public void setView(String inviteCode, String headPic, int type) {
        codeText.setText(inviteCode);
        if (TextUtils.isEmpty(headPic)) {
            save();
            return;
        }
        // Glide is given the application context, so the request follows the application's
        // lifecycle and not any single screen's. The callback still writes into this view's
        // headImage.
        Glide.with(getContext().getApplicationContext()).load(headPic).asBitmap().into(new SimpleTarget<Bitmap>(HEAD_SIZE, HEAD_SIZE) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                headImage.setImageBitmap(resource);
                save();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                save();
            }
        });
    }

    private void save() {
        // The view is never attached to a window, so it must be measured and laid out here before
        // draw; without this it has zero size and draws nothing.
        measure(MeasureSpec.makeMeasureSpec(WIDTH, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(HEIGHT, MeasureSpec.EXACTLY));
        layout(0, 0, WIDTH, HEIGHT);
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));

        // The path is the same on every call, so the latest image replaces the earlier one.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/cash_go/share_img.jpg");
        // The mkdirs result is not checked. If the folder is missing, opening the stream throws
        // FileNotFoundException, which is an IOException and is caught below.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // A failure is only logged. Readers of the path cannot tell, and may find an older
            // image or no file at all.
            LogUtils.debug("share image save failed " + e.getMessage());
        }
    }
}
