/*
 * Shows a full-screen ad image decoded from the file path in the intent and closes itself after a
 * countdown. A Handler ticks once a second, decrements secondsLeft, updates the label and finishes
 * at zero. Tapping the image routes using the ad action and URL kept in preferences, while skip
 * logs an analytics event and closes. onDestroy drops pending ticks.
 */
package com.wellevik.android.main.launcher;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellevik.android.R;
import com.wellevik.android.navigation.DeepLinkRouter;
import com.garmerel.baselib.ui.BaseActivity;
import com.garmerel.baselib.util.PreferenceUtils;
import com.garmerel.file.BitmapUtils;
import com.umeng.analytics.MobclickAgent;

public class AdActivity extends BaseActivity {

    @BindView(R.id.ad)
    ImageView ad;
    @BindView(R.id.time)
    TextView time;
    /**
     * Starting at 3: the label reads "3s", then "2s" and "1s" on later ticks, and the third tick
     * shows "0s" and finishes, so the ad lasts about 3 seconds.
     */
    private int secondsLeft = 3;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            secondsLeft--;
            time.setText(secondsLeft + "s");
            if (secondsLeft > 0) {
                //等于1的时候还需要延时1秒
                handler.sendEmptyMessageDelayed(0, 1000);
            } else {
                finish();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.launcher_ad_activity;
    }

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();
        immersive = true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        String path = getIntent().getStringExtra("path");
        Bitmap bitmap = BitmapUtils.decodeFile(path);
        ad.setImageBitmap(bitmap);
        ad.setOnClickListener(v -> openAdAction(v));

        time.setText(secondsLeft + "s");
        // Only the first tick is scheduled here; each later one is scheduled by handleMessage.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    private void openAdAction(View view) {
        // The ad target comes from preferences read at tap time, not from the intent.
        int adAction = PreferenceUtils.getInt(this, "ad_action");
        String adUrl = PreferenceUtils.getString(this, "ad_url");
        DeepLinkRouter.navigate(this, adAction, adUrl, "");

    }

    @OnClick(R.id.skipLayout)
    public void skip() {
        MobclickAgent.onEvent(this, "splash_ads_click");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing queued ticks keeps handleMessage from touching views or calling finish after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

}
