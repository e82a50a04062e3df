/*
 * Custom view that draws a ten-slot prize wheel with a fixed pointer at the top and spins it to a
 * given slot. setPrizes fills slot labels in order and redraws. startRotate animates angle over
 * four seconds with deceleration, and each update invalidates so onDraw rotates the disc by angle.
 * When the animation ends, the listener gets the target slot. angle is the state shared between
 * the animator and the drawing.
 */
package com.garmerel.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.wellevik.android.model.luckyturntable.LuckyListBean;
import com.garmerel.file.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 幸运转盘：10个奖品格子，转到指定格子后回调
 */
public class LuckyTurntableLayout extends View {
    private static final int SLOT_COUNT = 10;
    private static final float SLOT_ANGLE = 360f / SLOT_COUNT;
    // 每次至少转的圈数
    private static final int ROUNDS = 6;

    private List<LuckyListBean> prizes = new ArrayList<>();
    private Paint slotPaint, textPaint, pointerPaint;
    private RectF panRect = new RectF();
    private Path pointerPath = new Path();
    // 转盘当前角度（顺时针）
    private float angle = 0;
    private ValueAnimator animator;
    private AnimationEndListener animationEndListener;

    public LuckyTurntableLayout(Context context) {
        this(context, null);
    }

    public LuckyTurntableLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        slotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#301B57"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
        pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerPaint.setColor(Color.parseColor("#E53935"));
    }

    /**
     * 设置奖品列表，第i个奖品对应第i个格子
     */
    public void setPrizes(List<LuckyListBean> list) {
        prizes.clear();
        if (list != null) {
            prizes.addAll(list);
        }
        invalidate();
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        this.animationEndListener = listener;
    }

    /**
     * 转动若干圈后停在position格子（指针在正上方）
     *
     * @param position 格子 0~9
     * @param delay    开始前的延迟，毫秒
     */
    public void startRotate(final int position, int delay) {
        // A spin in progress, including its start delay, makes further calls do nothing.
        if (animator != null && animator.isStarted()) {
            return;
        }
        // Slot i's centre sits i * 36 + 18 degrees clockwise from the top, so turning by 360 minus
        // that brings it under the pointer. For position 3: 360 - (108 + 18) = 234.
        float stop = 360 - (position * SLOT_ANGLE + SLOT_ANGLE / 2);
        // angle is left at stop after each spin, so start lies in 0 to 360 and the wheel turns 6
        // full rounds plus the gap to stop, here up to 2160 + 234 = 2394.
        float start = angle % 360;
        animator = ValueAnimator.ofFloat(start, ROUNDS * 360 + stop);
        animator.setDuration(4000);
        animator.setStartDelay(delay);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            angle = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Snapping to stop makes the next spin start from this stopping angle.
                angle = stop;
                if (animationEndListener != null) {
                    animationEndListener.endAnimation(position);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is square, sized by the width; the height spec is ignored.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // Cancelling a running spin still leads to onAnimationEnd, so detaching snaps angle to
            // the target and reports the position.
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // 90% of half the shorter side leaves room for the pointer above the rim.
        float radius = size / 2f * 0.9f;
        panRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        canvas.save();
        canvas.rotate(angle, cx, cy);
        for (int i = 0; i < SLOT_COUNT; i++) {
            // 第0格从正上方开始顺时针排列
            float start = -90 + i * SLOT_ANGLE;
            // Even slots are darker and odd slots lighter, so neighbouring slots always differ.
            slotPaint.setColor(i % 2 == 0 ? Color.parseColor("#FFD54F") : Color.parseColor("#FFF8E1"));
            canvas.drawArc(panRect, start, SLOT_ANGLE, true, slotPaint);
            // Slots beyond the prize list are drawn but left blank.
            if (i < prizes.size()) {
                canvas.save();
                // Text is drawn straight up at 0.7 radius; rotating by the slot's centre angle
                // moves it into the middle of slot i.
                canvas.rotate(i * SLOT_ANGLE + SLOT_ANGLE / 2, cx, cy);
                canvas.drawText(getPrizeText(prizes.get(i)), cx, cy - radius * 0.7f, textPaint);
                canvas.restore();
            }
        }
        canvas.restore();

        // 指针
        float pointer = radius * 0.12f;
        // Drawn after restore, so the pointer stays at the top while the disc turns. The
        // triangle's base sits above the rim and its tip points inward.
        pointerPath.reset();
        pointerPath.moveTo(cx - pointer, cy - radius - pointer);
        pointerPath.lineTo(cx + pointer, cy - radius - pointer);
        pointerPath.lineTo(cx, cy - radius + pointer);
        pointerPath.close();
        canvas.drawPath(pointerPath, pointerPaint);
    }

    // 1 代币，2 美元
    private static String getPrizeText(LuckyListBean prize) {
        // Type 2 rewards get a "$" prefix and up to two decimals; any other type gets grouped
        // formatting.
        if (prize.getType() == 2) {
            return "$" + FormatUtils.formatUpToTwoDecimals(prize.getReward());
        }
        return FormatUtils.formatGrouped(prize.getReward());
    }

    public interface AnimationEndListener {
        void endAnimation(int position);
    }
}
