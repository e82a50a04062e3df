/*
 * Countdown timer driven by a Handler bound to the thread that builds it, so onTick and onFinish
 * run there and may touch views. start records an absolute finish time and posts a message at
 * once; each message calls onTick with the time left and reposts itself, or calls onFinish when
 * none is left. cancel and the handler lock the same instance, and every message checks the
 * cancelled flag first.
 */
package com.garmerel.file;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 *  安全的倒计时, 可以在 {@link #onTick(long)} 或者 {@link #onFinish()} 中更新界面
 */
public abstract class SafeCountDownTimer {

    private final long millisInFuture;

    private final long countDownInterval;

    private long finishTimeMillis;

    private boolean cancelled = false;

    public SafeCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(MSG);
    }

    public final synchronized SafeCountDownTimer start() {
        cancelled = false;
        // A zero or negative length finishes at once, synchronously, with no tick and no message.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        finishTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(MSG));
        return this;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();


    private static final int MSG = 1;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (SafeCountDownTimer.this) {
                if (cancelled) {
                    return;
                }

                final long millisLeft = finishTimeMillis - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long tickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                    long delay;

                    // Example: interval 1000, 400 ms left and a 50 ms onTick give a delay of 350,
                    // so the next message lands at the finish time and calls onFinish.
                    if(millisLeft < countDownInterval){
                        delay = millisLeft - tickDuration;
                        if (delay < 0) delay = 0;
                    } else {
                        // For example, interval 1000 and an onTick taking 2300 give -1300, which
                        // the loop raises to 700.
                        delay = countDownInterval - tickDuration;
                        // special case: user's onTick took more than interval to
                        // complete, skip to next interval
                        while (delay < 0) delay += countDownInterval;
                    }
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }

        }
    };
}
