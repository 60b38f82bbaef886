/*
 * Touch handling turns drags into a fractional offset, counted in items and clamped to the data's
 * range. On release it gives settleAnimator a start and an end offset. The animator's listener
 * moves offset frame by frame. On the last frame it rounds offset into selectedPosition, reports
 * idle and then reports the selection. onDraw lays out only the items near the rounded offset and
 * hands each one to the subclass with its x position. Listener states arrive in order: 1 on touch
 * down, 2 on release, 0 when the settle ends.
 */
package com.prileza.mit.psu.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal picker base: the items sit side by side, VISIBLE_ITEMS across the width. A drag scrolls them; on
 * release they glide on by the fling's speed and settle with one item at the centre, which becomes the selected
 * position and is reported to the listener. setSelectedPosition selects without reporting.
 * Subclasses draw the items.
 */
public abstract class ScrollPickerView<T> extends View {
    public static final int VISIBLE_ITEMS = 7;

    public interface OnSelectedListener {
        void onSelected(int position);

        // state: 0 idle, 1 dragging, 2 settling
        void onStateChanged(ScrollPickerView view, int state);
    }

    public List<T> data = new ArrayList<>();
    public int selectedPosition;
    /**
     * Scroll position in items: item i is at the centre when offset == i.
     */
    public float offset;
    public float lastX;
    public VelocityTracker velocityTracker;
    public OnSelectedListener listener;
    public final ValueAnimator settleAnimator = new ValueAnimator();

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        settleAnimator.setDuration(300);
        settleAnimator.setInterpolator(new DecelerateInterpolator());
        settleAnimator.addUpdateListener(animator -> {
            offset = (float) animator.getAnimatedValue();
            invalidate();
            // This runs only on the animation's final frame. A settle cancelled by a new touch or
            // by setSelectedPosition never reaches it, so it never reports.
            if (animator.getAnimatedFraction() == 1f) {
                selectedPosition = Math.round(offset);
                setState(0);
                if (listener != null) listener.onSelected(selectedPosition);
            }
        });
    }

    /**
     * Draws one item in the cell of the given width centred at centerX (the cell spans the full height).
     */
    public abstract void drawItem(Canvas canvas, T item, float centerX, float itemWidth);

    public void setData(List<T> data) {
        this.data = data;
        invalidate();
    }

    public void setSelectedPosition(int position) {
        // Cancelling first stops a running settle from overwriting the new offset and reporting a
        // selection afterwards.
        settleAnimator.cancel();
        selectedPosition = position;
        offset = position;
        invalidate();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public final float itemWidth() {
        // The width is a seventh of the view, but at least 1, so a view not yet laid out never
        // divides offsets by zero.
        return Math.max(1, getWidth() / (float) VISIBLE_ITEMS);
    }

    public final float clamp(float position) {
        // With empty data the outer max wins and returns 0.
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    public final void setState(int state) {
        if (listener != null) listener.onStateChanged(this, state);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the touch isn't consumed and no velocity tracker is obtained.
        if (data.isEmpty()) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                settleAnimator.cancel();
                setState(1);
                break;
            case MotionEvent.ACTION_MOVE:
                // lastX comes from the previous event. Moving left raises offset, bringing later
                // items to the centre; e.g. on a 700-pixel view (item width 100), a 50-pixel move
                // left adds 0.5.
                offset = clamp(offset + (lastX - event.getX()) / itemWidth());
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A unit of 1000 gives pixels per second. For example, offset 2.3, a leftward
                // fling of −800 px/s and item width 100 give 2.3 + 2 = 4.3, which settles on item
                // 4 if it exists.
                velocityTracker.computeCurrentVelocity(1000);
                // Glides on by a quarter second of the fling's speed, then rounds to the nearest item.
                settleAnimator.setFloatValues(offset, clamp(Math.round(offset - velocityTracker.getXVelocity() / 4 / itemWidth())));
                // The tracker is released at the end of each gesture and obtained again on the
                // next touch, so each gesture's velocity is its own.
                velocityTracker.recycle();
                velocityTracker = null;
                setState(2);
                settleAnimator.start();
        }
        // lastX is also stored on ACTION_DOWN, so the first move is measured from the touch-down
        // point.
        lastX = event.getX();
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int centre = Math.round(offset);
        // Besides the rounded centre item, this covers half of VISIBLE_ITEMS plus one more on each
        // side (3 + 1 for 7), so items partly scrolled in at the edges are drawn too.
        for (int i = Math.max(0, centre - VISIBLE_ITEMS / 2 - 1); i < data.size() && i <= centre + VISIBLE_ITEMS / 2 + 1; i++) {
            // Item i's centre lies (i − offset) item widths from the view's centre.
            drawItem(canvas, data.get(i), getWidth() / 2f + (i - offset) * itemWidth(), itemWidth());
        }
    }
}
