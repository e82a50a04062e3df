// Stand-in for the Tapjoy SDK, which no registry serves. Not the real service: it connects at once and every placement is ready at once (none while `contentAvailable` is cleared).
package com.tapjoy;

public class TJPlacement {
    private TJPlacementListener listener;
    private TJPlacementVideoListener videoListener;
    private boolean contentReady;

    TJPlacement(TJPlacementListener listener) {
        this.listener = listener;
    }

    public void setVideoListener(TJPlacementVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void requestContent() {
        if (!Tapjoy.contentAvailable) {
            listener.onRequestFailure(this, new TJError());
            return;
        }
        contentReady = true;
        listener.onRequestSuccess(this);
        listener.onContentReady(this);
    }

    /**
     * 展示内容：显示 → 视频开始 → 视频完成 → 关闭
     */
    public void showContent() {
        if (!contentReady) {
            return;
        }
        contentReady = false;
        listener.onContentShow(this);
        if (videoListener != null) {
            videoListener.onVideoStart(this);
            videoListener.onVideoComplete(this);
        }
        listener.onContentDismiss(this);
    }
}
