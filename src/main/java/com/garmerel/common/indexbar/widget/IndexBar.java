/*
 * Draws a vertical column of index letters and reports which letter a finger is over, for jumping
 * through a sorted list. A touch position maps to a letter slot by height. A change of slot
 * updates selectedIndex, notifies the listener, shows the optional floating TextView and redraws,
 * while lifting the finger clears all of it. The measured height is letterHeight times the letter
 * count, and both sizes are read from dimension resources in every constructor.
 */
package com.garmerel.common.indexbar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cashgo.android.R;

import java.util.List;

/**
 * 自定义View:排序用的索引
 *
 */
public class IndexBar extends View {

    private OnTouchingLetterChangedListener listener;

    /**
     * Default alphabet with "#" last, matching the catch-all key BaseIndexItem produces;
     * setLetters replaces it.
     */
    public String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", "#"};

    /**
     * Index into letters that is drawn dark and bold; -1 means nothing is highlighted.
     */
    private int selectedIndex = -1;
    private Paint paint = new Paint();
    private float textSize = 28;
    private float letterHeight = 40;
    private TextView floatingTextView;

    public void setFloatingText(TextView floatingTextView) {
        this.floatingTextView = floatingTextView;
    }

    public IndexBar(Context context) {
        super(context);
        initSizes();
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSizes();
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSizes();
    }

    private void initSizes() {
        textSize = getResources().getDimensionPixelSize(R.dimen.index_bar_text_size);
        letterHeight = getResources().getDimensionPixelSize(R.dimen.index_bar_letter_height);
    }

    /**
     * Copies the list into a new array, then requests layout because the measured height depends
     * on the letter count.
     */
    public void setLetters(List<String> letters) {
        this.letters = new String[letters.size()];
        letters.toArray(this.letters);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (letterHeight * letters.length);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        super.onDraw(canvas);

        for (int i = 0; i < letters.length; i++) {
            // Paint settings are applied for each letter because reset at the end of each pass
            // clears them, which also stops the bold from spilling onto the next letter.
            paint.setColor(Color.argb(66, 0, 0, 0));
            paint.setTypeface(Typeface.SANS_SERIF);
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            if (i == selectedIndex) {
                paint.setColor(Color.argb(230, 0, 0, 0));
                paint.setFakeBoldText(true);
            }
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // Slot i spans letterHeight*i to letterHeight*(i+1), and the text baseline sits at the
            // slot's bottom edge.
            float yPos = letterHeight * i + letterHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = selectedIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // Maps y to a slot in proportion to the view height, e.g. height 1080 with 27 letters and
        // y 100 gives 100/1080*27 = 2.5, truncated to 2, "C"; a y past the bottom gives an index
        // that the bounds check below rejects.
        final int choose = (int) (y / getHeight() * letters.length);

        switch (action) {
            case MotionEvent.ACTION_UP:
                setBackgroundResource(android.R.color.transparent);
                selectedIndex = -1;
                invalidate();
                if (floatingTextView != null) {
                    floatingTextView.setVisibility(INVISIBLE);
                }
                break;

            default:
                // Every action except ACTION_UP lands here, and only a change to a valid slot
                // fires the listener, so moving within one slot sends a single callback.
                if (oldChoose != choose && choose >= 0 && choose < letters.length) {
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters[choose]);
                    }
                    if (floatingTextView != null) {
                        floatingTextView.setText(letters[choose]);
                        floatingTextView.setVisibility(VISIBLE);
                    }
                    selectedIndex = choose;
                    invalidate();
                }
                break;
        }
        // Consuming every event keeps the whole gesture, including the final ACTION_UP, coming to
        // this view.
        return true;
    }

    /**
     * Highlights the first entry equal to letter; an unknown letter leaves the earlier selection
     * in place.
     */
    public void setSelected(String letter) {
        for (int i = 0; i < letters.length; i++) {
            if (letters[i].equals(letter)) {
                selectedIndex = i;
                break;
            }
        }
        invalidate();
    }

    /**
     * 向外公开的方法
     *
     */
    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 接口
     *
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }


}
