/*
 * Draws a single horizontal line across a text view, halfway down the view, on top of the normal
 * text, so the text looks struck through. All three constructors create an anti-aliased paint and
 * then call initPaint.
 */
package com.prileza.mit.psu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

// 自绘删除线
public class InvalidTextView extends AppCompatTextView {
    /**
     * Final, and assigned in each constructor before initPaint reads it.
     */
    public final Paint paint;

    public InvalidTextView(@NonNull Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initPaint();
    }

    public InvalidTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initPaint();
    }

    public InvalidTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initPaint();
    }

    public final void initPaint() {
        paint.setColor(Color.parseColor("#333335"));
        // The width is in pixels. The paint keeps its default style, which still strokes the line
        // drawn in onDraw.
        paint.setStrokeWidth(1.5f); // 设置线的粗细
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 先绘制原生的 TextView 内容
        super.onDraw(canvas);

        // 在文本的 y 轴中点绘制线条
        float y = getHeight() / 2f; // 获取控件的中点
        // Runs from x 0 to the full width, regardless of padding or text length. It is drawn after
        // super, so it lies over the text.
        canvas.drawLine(0, y, getWidth(), y, paint);
    }
}
