// Replacement for jackpocket scratchoff 1.x (no registry serves it), written for this app: a scratch layer that touches clear.
package com.jackpocket.scratchoff;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 刮刮层：第一次触摸时把刮层视图画进一张位图并由它显示，手指经过处擦除；
 * 按网格统计已刮比例，超过阈值时整层清除（可淡出）并回调完成
 */
public class ScratchoffController implements View.OnTouchListener {

    public interface ScratchValueChangedListener {
        void onScratchPercentChanged(double percent);
    }

    private double thresholdPercent = 0.65d;
    private boolean fadeOnClear;
    private int touchRadius;
    private ScratchValueChangedListener scratchValueChangedListener;
    private Runnable completionCallback;

    private View scratchableLayout;
    private Bitmap layer;
    private Canvas layerCanvas;
    private Paint clearPaint;
    private int cellSize;
    private boolean[][] cleared;
    private int clearedCount;
    private float lastX;
    private float lastY;
    private boolean completed;

    public ScratchoffController(Context context) {
        setTouchRadiusDip(context, 30);
    }

    public ScratchoffController setThresholdPercent(double thresholdPercent) {
        this.thresholdPercent = thresholdPercent;
        return this;
    }

    public ScratchoffController setFadeOnClear(boolean fadeOnClear) {
        this.fadeOnClear = fadeOnClear;
        return this;
    }

    public ScratchoffController setTouchRadiusDip(Context context, int dip) {
        this.touchRadius = Math.max(1, (int) (dip * context.getResources().getDisplayMetrics().density));
        return this;
    }

    public ScratchoffController setScratchValueChangedListener(ScratchValueChangedListener listener) {
        this.scratchValueChangedListener = listener;
        return this;
    }

    public ScratchoffController setCompletionCallback(Runnable completionCallback) {
        this.completionCallback = completionCallback;
        return this;
    }

    public ScratchoffController attach(View scratchableLayout, View behindView) {
        this.scratchableLayout = scratchableLayout;
        behindView.setVisibility(View.VISIBLE);
        scratchableLayout.setOnTouchListener(this);
        return this;
    }

    // nothing runs in the background
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        scratchableLayout.setOnTouchListener(null);
        layer = null;
        layerCanvas = null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (completed) {
            return false;
        }
        if (layer == null) {
            prepareLayer();
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                layerCanvas.drawPoint(x, y, clearPaint);
                markCleared(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                layerCanvas.drawLine(lastX, lastY, x, y, clearPaint);
                int steps = (int) Math.ceil(Math.hypot(x - lastX, y - lastY) / cellSize);
                for (int i = 1; i <= steps; i++) {
                    markCleared(lastX + (x - lastX) * i / steps, lastY + (y - lastY) * i / steps);
                }
                break;
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        v.invalidate();
        onScratched();
        return true;
    }

    private void prepareLayer() {
        View view = scratchableLayout;
        layer = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        layerCanvas = new Canvas(layer);
        view.draw(layerCanvas);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                group.getChildAt(i).setVisibility(View.INVISIBLE);
            }
        } else if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
        view.setBackground(new BitmapDrawable(view.getResources(), layer));

        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setStyle(Paint.Style.STROKE);
        clearPaint.setStrokeCap(Paint.Cap.ROUND);
        clearPaint.setStrokeWidth(touchRadius * 2);

        cellSize = Math.max(1, touchRadius / 2);
        cleared = new boolean[(layer.getHeight() + cellSize - 1) / cellSize][(layer.getWidth() + cellSize - 1) / cellSize];
        clearedCount = 0;
    }

    // 标记圆心(x, y)、半径touchRadius内的网格为已刮
    private void markCleared(float x, float y) {
        int rowEnd = Math.min(cleared.length - 1, (int) ((y + touchRadius) / cellSize));
        int colEnd = Math.min(cleared[0].length - 1, (int) ((x + touchRadius) / cellSize));
        for (int row = Math.max(0, (int) ((y - touchRadius) / cellSize)); row <= rowEnd; row++) {
            for (int col = Math.max(0, (int) ((x - touchRadius) / cellSize)); col <= colEnd; col++) {
                float dx = (col + 0.5f) * cellSize - x;
                float dy = (row + 0.5f) * cellSize - y;
                if (!cleared[row][col] && dx * dx + dy * dy <= touchRadius * touchRadius) {
                    cleared[row][col] = true;
                    clearedCount++;
                }
            }
        }
    }

    private void onScratched() {
        double percent = clearedCount / (double) (cleared.length * cleared[0].length);
        if (scratchValueChangedListener != null) {
            scratchValueChangedListener.onScratchPercentChanged(percent);
        }
        if (percent < thresholdPercent) {
            return;
        }
        completed = true;
        final View view = scratchableLayout;
        if (fadeOnClear) {
            view.animate().alpha(0f).setDuration(300).withEndAction(() -> view.setVisibility(View.INVISIBLE));
        } else {
            view.setVisibility(View.INVISIBLE);
        }
        if (completionCallback != null) {
            completionCallback.run();
        }
    }
}
