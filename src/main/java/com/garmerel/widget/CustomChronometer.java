/*
 * Turns the platform Chronometer into a countdown in whole seconds. While started, the base class
 * calls tickHandler about once a second. The handler decrements remainingSeconds, shows it as text
 * and reports the remaining milliseconds; when it finds zero it stops and reports completion.
 * startCountdown sets the count before starting, pauseCountdown stops and records the wall-clock
 * time, and resumeCountdown subtracts the whole seconds spent paused. The font comes from the
 * ttfFont attribute through the typeface cache in CustomFontTextView.
 */
package com.garmerel.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Chronometer;

import com.wellevik.android.R;

@SuppressLint({"ViewConstructor", "SimpleDateFormat"})
public class CustomChronometer extends Chronometer {

    private long remainingSeconds;
    private long pausedAtMillis;
    // The value that startCountdown(-1) restores.
    private long initialSeconds;
    private OnTimeUpdateListener updateListener;
    private OnTimeCompleteListener completeListener;


    // No AttributeSet is passed here, so no font is read, but setTTFFont can still be called
    // directly.
    public CustomChronometer(Context context) {
        super(context);
        setOnChronometerTickListener(tickHandler);
    }

    public CustomChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnChronometerTickListener(tickHandler);
        readAttributes(context, attrs);
    }

    public CustomChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnChronometerTickListener(tickHandler);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomChronometer);
        String font = array.getString(R.styleable.CustomChronometer_ttfFont);
        array.recycle();
        setTTFFont(font);
    }

    public void setTTFFont(String font) {
        if (TextUtils.isEmpty(font))
            return;
        Typeface typeface = CustomFontTextView.getTTFMap().get(font);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + font);
            CustomFontTextView.getTTFMap().put(font, typeface);
        }
        setTypeface(typeface);
    }

    // -1 restarts from the last initial value
    public void startCountdown(long time) {
        if (time == -1) {
            remainingSeconds = initialSeconds;
        } else {
            // Milliseconds are truncated to whole seconds, so 90500 becomes 90. The result is also
            // saved for a later restart with -1.
            initialSeconds = remainingSeconds = time / 1000;
        }
        start();
    }


    // The pause is taken off in whole seconds, so a 2500 ms pause removes 2. A long pause can push
    // the count below zero. In that case the next tick clamps it to zero, and the tick after that
    // stops and reports completion.
    public void resumeCountdown() {
        long currentTime = System.currentTimeMillis();
        remainingSeconds -= (currentTime - pausedAtMillis) / 1000;
        start();
    }

    public void pauseCountdown() {
        stop();
        // Recorded after stop so that resumeCountdown measures the time during which ticking was
        // off.
        pausedAtMillis = System.currentTimeMillis();
    }

    // Instance field initializers run after the superclass constructor and before each constructor
    // body here, so this listener already exists when the constructors register it.
    OnChronometerTickListener tickHandler = new OnChronometerTickListener() {

        @Override
        public void onChronometerTick(Chronometer chronometer) {
            if (remainingSeconds <= 0) {
                // Completion fires only when the count is found at exactly zero. A negative count
                // is just reset and shown as 00:00:00.
                if (remainingSeconds == 0) {
                    stop();
                    if (completeListener != null)
                        completeListener.onTimeComplete();
                }

                remainingSeconds = 0;
                updateDisplay();
                return;
            }
            // The decrement happens before display, so starting from 3 the first tick shows
            // 00:00:02 and the update listener receives 2000.
            remainingSeconds--;
            updateDisplay();
            if (updateListener != null)
                updateListener.onTimeUpdate(remainingSeconds * 1000L);


        }
    };

    private void updateDisplay() {
        setText(formatTime(remainingSeconds * 1000));
    }

    // Splits milliseconds into days, hours, minutes and seconds by successive division and
    // remainder. Hours, minutes and seconds are padded to two digits, and days appear unpadded and
    // only when above zero. For example, 3725000 ms gives 01:02:05 and 90061000 ms gives 1 days
    // 01:01:01.
    private String formatTime(long timeMillis) {

        long days = timeMillis / (24 * 60 * 60 * 1000);
        long rem = (timeMillis % (24 * 60 * 60 * 1000));
        long hr = rem / (60 * 60 * 1000);
        rem = rem % (60 * 60 * 1000);
        long min = rem / (60 * 1000);
        rem = rem % (60 * 1000);
        long sec = rem / 1000;


        StringBuilder time = new StringBuilder();
        if (days > 0) {
            time.append(days);
            time.append(" days ");
        }

        if (hr > 0) {
            if (hr < 10) {
                time.append(0);
                time.append(hr);
            } else
                time.append(hr);
            time.append(":");
        } else
            time.append("00:");

        if (min > 0) {
            if (min < 10) {
                time.append(0);
                time.append(min);
            } else
                time.append(min);
            time.append(":");
        } else
            time.append("00:");

        if (sec < 10) {
            time.append(0);
            time.append(sec);
        } else
            time.append(sec);
        return time.toString();
    }


    public void setOnTimeCompleteListener(OnTimeCompleteListener listener) {
        this.completeListener = listener;
    }

    public void setOnTimeUpdatelistener(OnTimeUpdateListener listener) {
        this.updateListener = listener;
    }

    public interface OnTimeCompleteListener {
        void onTimeComplete();
    }

    public interface OnTimeUpdateListener {
        void onTimeUpdate(long time);
    }


}
