/*
 * Draws two dots that slide between the two ends of the view. One ValueAnimator moves a shared
 * fraction from 0 to 1 and back; each update stores it and invalidates, and onDraw places both
 * dots from it. Nothing moves until start is called, and stop cancels the animator, leaving the
 * dots where they last were.
 */
package com.library.net.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two dots, one red and one blue, that swap places while the view runs.
 */
public class DYLoadingView extends View implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float fraction;
    private boolean running;

    public DYLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 600 ms each way, repeating forever and reversing, so the dots swap places and then swap
        // back.
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    public void start() {
        // Repeated start calls do nothing while already running.
        if (!running) {
            running = true;
            animator.start();
        }
    }

    @Override
    public void stop() {
        running = false;
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is a quarter of the width or half the height, whichever is smaller. For a
        // 100×40 view the radius is 20 and travel is 60: at fraction 0 red sits at x=20 and blue
        // at x=80, and at fraction 1 they have traded places.
        float radius = Math.min(getWidth() / 4f, getHeight() / 2f);
        float travel = getWidth() - 2 * radius;
        float cy = getHeight() / 2f;
        paint.setColor(Color.parseColor("#FF3B5C"));
        canvas.drawCircle(radius + travel * fraction, cy, radius, paint);
        paint.setColor(Color.parseColor("#25F4EE"));
        canvas.drawCircle(radius + travel * (1 - fraction), cy, radius, paint);
    }
}
