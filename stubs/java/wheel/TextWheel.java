// Shared base of the stand-ins for zyyoona7 WheelView and itheima WheelPicker (neither is served): a vertical
// wheel of text items. A drag scrolls it; on release it glides on by the fling's speed and settles with one item
// at the centre, which becomes the selected one. setSelectedItemPosition selects without telling the hooks.
package wheel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public abstract class TextWheel extends View {
    private static final int ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator settle = new ValueAnimator();
    private VelocityTracker velocity;
    private List<?> data = new ArrayList<>();
    private boolean cyclic;
    private int textColor = Color.GRAY, selectedTextColor = Color.BLACK, selected;
    // Scroll position in items: item i is at the centre when offset == i (beyond the ends when cyclic).
    private float offset, lastY;

    protected TextWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        settle.setDuration(300);
        settle.setInterpolator(new DecelerateInterpolator());
        settle.addUpdateListener(animator -> {
            scrollTo((float) animator.getAnimatedValue());
            if (animator.getAnimatedFraction() == 1f) {
                selected = index();
                onStateChanged(0);
                onSelected(selected, data.get(selected));
            }
        });
    }

    // Hooks for the subclasses' listeners. States: 0 idle, 1 dragging, 2 settling.
    protected abstract void onSelected(int position, Object item);

    protected void onStateChanged(int state) {
    }

    protected void onItemChanged(int oldPosition, int newPosition) {
    }

    protected void onScrolled(int offsetY) {
    }

    public void setData(List<?> data) {
        this.data = data;
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        settle.cancel();
        selected = position;
        offset = position;
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selected;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setItemTextSize(int px) {
        paint.setTextSize(px);
        invalidate();
    }

    public void setItemTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    private float rowHeight() {
        return Math.max(1, getHeight() / (float) ROWS);
    }

    private int index() {
        return Math.floorMod(Math.round(offset), data.size());
    }

    private void scrollTo(float position) {
        if (!cyclic) position = Math.max(0, Math.min(position, data.size() - 1));
        int old = index();
        offset = position;
        if (index() != old) onItemChanged(old, index());
        onScrolled((int) (offset * rowHeight()));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return false;
        if (velocity == null) velocity = VelocityTracker.obtain();
        velocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                settle.cancel();
                onStateChanged(1);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollTo(offset + (lastY - event.getY()) / rowHeight());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocity.computeCurrentVelocity(1000);
                // Glides on by a quarter second of the fling's speed, then rounds to the nearest item.
                float target = Math.round(offset - velocity.getYVelocity() / 4 / rowHeight());
                settle.setFloatValues(offset, cyclic ? target : Math.max(0, Math.min(target, data.size() - 1)));
                velocity.recycle();
                velocity = null;
                onStateChanged(2);
                settle.start();
        }
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = data.size(), centre = Math.round(offset);
        for (int i = centre - ROWS / 2 - 1; n > 0 && i <= centre + ROWS / 2 + 1; i++) {
            if (!cyclic && (i < 0 || i >= n)) continue;
            paint.setColor(i == centre ? selectedTextColor : textColor);
            float y = getHeight() / 2f + (i - offset) * rowHeight() - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(String.valueOf(data.get(Math.floorMod(i, n))), getWidth() / 2f, y, paint);
        }
    }
}
