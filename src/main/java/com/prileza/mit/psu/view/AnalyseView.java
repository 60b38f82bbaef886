/*
 * Draws a spinning arc while analysis runs. The animator's value climbs from 0 to 360 and each
 * step triggers a repaint, and onDraw uses that value as the arc's start angle. startAnalyse
 * starts the animator and stopAnalyse cancels it. onDraw draws nothing while the animator isn't
 * started, so stopping leaves the view blank.
 */
package com.prileza.mit.psu.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The "analysing" animation of the test screen, shown while a finger covers the lens: a quarter arc that sweeps
 * round the view once every 1.5 s from startAnalyse until stopAnalyse.
 */
public class AnalyseView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcBounds = new RectF();
    public final ValueAnimator sweepAnimator = ValueAnimator.ofFloat(0, 360);

    public AnalyseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFFFF4000);
        sweepAnimator.setDuration(1500);
        sweepAnimator.setRepeatCount(ValueAnimator.INFINITE);
        sweepAnimator.setInterpolator(new LinearInterpolator());
        // Each animation frame invalidates the view, so onDraw runs again with the new angle.
        sweepAnimator.addUpdateListener(animation -> invalidate());
    }

    // Called for every camera frame that has a finger on it, so a running sweep is left as it is.
    public void startAnalyse() {
        if (!sweepAnimator.isStarted()) sweepAnimator.start();
    }

    public void stopAnalyse() {
        sweepAnimator.cancel();
        // This repaint is needed because onDraw draws nothing once the animator is cancelled.
        // Without it the last arc would stay on screen until something else redraws the view.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!sweepAnimator.isStarted()) return;
        // The stroke is a thirtieth of the shorter side. The radius gives up a whole stroke, so
        // the stroke's outer half stays inside the view; e.g. 300×200 gives a stroke of about 6.7
        // and a radius of about 93.3.
        float stroke = Math.min(getWidth(), getHeight()) / 30f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        paint.setStrokeWidth(stroke);
        arcBounds.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        // Canvas angles start at three o'clock, so subtracting 90 starts the sweep at the top. The
        // arc always spans 90 degrees.
        canvas.drawArc(arcBounds, (float) sweepAnimator.getAnimatedValue() - 90, 90, false, paint);
    }
}
