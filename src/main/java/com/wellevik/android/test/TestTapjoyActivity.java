/*
 * Test screen for the Tapjoy SDK. On view setup it connects with debug logging on and makes the
 * "tv" view a trigger for requesting the "task" placement. That placement shows its content as
 * soon as the content is ready. onStart and onStop forward the activity lifecycle to the SDK. Most
 * placement and video callbacks are empty; only connection results are logged.
 */
package com.wellevik.android.test;

import android.util.Log;
import android.view.View;

import com.wellevik.android.R;
import com.garmerel.baselib.ui.BaseActivity;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

/**
 * function： 测试Tapjoy
 */
public class TestTapjoyActivity extends BaseActivity {
    private boolean contentRequested = false;
    /**
     * Latest requested placement; each tap replaces it.
     */
    private TJPlacement placement;

    @Override
    protected void initViews() {
        // Connecting starts before the click listener is installed, and its result arrives later
        // through the listener.
        connectTapjoy();
        findViewById(R.id.tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPlacement();
            }
        });
    }

    private void connectTapjoy() {
        Tapjoy.setDebugEnabled(true);

        Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
        connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");
        // The flags table enables SDK logging; success and failure are only logged, with no retry.
        Tapjoy.connect(getApplicationContext(), "YOUR_TAPJOY_SDK_KEY", connectFlags, new TJConnectListener() {
            @Override
            public void onConnectSuccess() {
                Log.e("TestTapjoyActivity", "Tapjoy connect call success");
            }

            @Override
            public void onConnectFailure() {
                Log.e("TestTapjoyActivity", "Tapjoy connect call failed");
            }
        });
    }

    private void requestPlacement() {
        // Each tap builds a fresh placement with new listeners.
        placement = Tapjoy.getPlacement("task", new TJPlacementListener() {
            @Override
            public void onRequestSuccess(TJPlacement tjPlacement) {

            }

            @Override
            public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {

            }

            @Override
            public void onContentReady(TJPlacement tjPlacement) {
                // Content is shown from the callback once loaded, not from the click itself.
                tjPlacement.showContent();
            }

            @Override
            public void onContentShow(TJPlacement tjPlacement) {

            }

            @Override
            public void onContentDismiss(TJPlacement tjPlacement) {

            }

            @Override
            public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s) {

            }

            @Override
            public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s, int i) {

            }
        });
        // Set before requestContent so the listener is in place when the request starts.
        placement.setVideoListener(new TJPlacementVideoListener() {
            @Override
            public void onVideoStart(TJPlacement tjPlacement) {

            }

            @Override
            public void onVideoError(TJPlacement tjPlacement, String s) {

            }

            @Override
            public void onVideoComplete(TJPlacement tjPlacement) {

            }
        });
        // The request is asynchronous; its outcome arrives through the callbacks above.
        placement.requestContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.test_empty;
    }

    @Override
    protected void initData() {
        
    }

    @Override
    protected void onStart(){
        super.onStart();
        // Forwarding start and stop lets the SDK follow this activity's visibility.
        Tapjoy.onActivityStart(this);
    }

    @Override
    protected void onStop(){
        super.onStop();
        Tapjoy.onActivityStop(this);
    }
}
