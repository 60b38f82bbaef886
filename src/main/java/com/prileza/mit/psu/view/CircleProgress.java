/*
 * Draws a ring of radial tick marks and recolors the leading ticks to show a progress value out of
 * 100. The constructor stores the context, reads styled attributes and builds two stroke paints.
 * onMeasure falls back to a 150 dp size under wrap_content. onSizeChanged derives the centre and
 * the inner and outer tick radii from the size, the padding and the stroke widths, and onDraw
 * rotates the canvas and draws every tick in the background paint, then the first share of ticks
 * in the progress paint. setCurrentProgress stores the value and requests a redraw, and the radii
 * stay 0 until onSizeChanged has run.
 */
package com.prileza.mit.psu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.prileza.mit.psu.R;

/**
 * 自定义圆形进度条
 */
public class CircleProgress extends View {
    /**
     * Tag for the debug logs written in onSizeChanged.
     */
    public static final String logTag = CircleProgress.class.getSimpleName();

    /**
     * init stores this before readAttributes runs, because readAttributes calls
     * obtainStyledAttributes on it.
     */
    public Context context;
    /**
     * view控件的默认宽高：当布局参数是wrap_content时才会使用
     */
    public int viewSize;

    // 外接正方形（包括边框）
    public RectF arcRect;
    // 边框宽度
    public float borderWidth;
    // 起始角
    public float startAngle;
    // 圆心坐标
    public Point center;
    // 背景线条颜色
    public int backgroundColor;
    // 进度条颜色
    public int progressColor;
    // 线条宽度
    public float strokeWidth;
    // 刻度数量
    public int tickCount = 50;

    // 刻度外环与进度条内环的间距
    public int ringPadding = 20;

    // 刻度大小
    public float tickLength = 40.0f;

    // 进度画笔
    public Paint progressPaint;

    // 背景画笔
    public Paint backgroundPaint;

    // 当前进度
    public int progress;

    /**
     * Horizontal centre in whole pixels, w/2 truncated. drawTicks takes x from this field and y
     * from center.
     */
    public int centerX;
    /**
     * End radius of every tick: half of arcRect's width, truncated to int, plus ringPadding. It is
     * set only in onSizeChanged.
     */
    public float outerRadius;
    /**
     * Start radius of every tick, outerRadius minus tickLength, so each tick is tickLength pixels
     * long before the round caps are added.
     */
    public float innerRadius;

    /**
     * This is the only constructor, so init always runs readAttributes with the inflated
     * AttributeSet.
     */
    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    // 获取dp转换px的值
    public static int dpToPx(Context context, float dp) {
        // Adds ±0.5 before the int cast, so the result rounds half away from zero for either sign:
        // 150 dp at density 2.75 is 412.5, which becomes 413.
        return (int) (dp * context.getResources().getDisplayMetrics().density + (dp >= 0.0f ? 1 : -1) * 0.5f);
    }

    /**
     * Picks a size from a MeasureSpec: the desired size when unconstrained, the smaller of desired
     * and offered under AT_MOST, and the offered size under EXACTLY. For example, AT_MOST 300 with
     * a desired 413 gives 300.
     */
    public static int resolveSize(int measureSpec, int desiredSize) {
        int result = desiredSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = desiredSize;
                break;

            case MeasureSpec.AT_MOST:
                result = Math.min(desiredSize, specSize);
                break;

            case MeasureSpec.EXACTLY:
                result = specSize;
                break;

            // Any other mode keeps desiredSize.
            default:
                break;
        }

        return result;
    }


    // 画刻度
    public final void drawTicks(Canvas canvas) {
        // 保存当前状态
        canvas.save();
        // startAngle counts clockwise from three o'clock, as in drawArc, so the default 270 leaves
        // tick 0 at twelve o'clock.
        canvas.rotate(startAngle + 90, center.x, center.y);

        // 每一个刻度弧度
        float perTickRad = (float) ((Math.PI * 2) / tickCount);

        // 画背景刻度
        for (int i = 0; i < tickCount; i++) {
            // Tick i sits at angle i*perTickRad, measured clockwise from twelve o'clock. sin gives
            // x, and cos is subtracted from the centre's y because screen y grows downward. Each
            // tick runs from innerRadius out to outerRadius.
            canvas.drawLine(centerX + (float) Math.sin(perTickRad * i) * innerRadius, center.y - (float) Math.cos(perTickRad * i) * innerRadius, centerX + (float) Math.sin(perTickRad * i) * outerRadius, center.y - (float) Math.cos(perTickRad * i) * outerRadius, backgroundPaint);
        }

        // 画progress
        int ticksToDraw = (int) ((progress / 100.0f) * tickCount);
        // Draws the first ticksToDraw ticks again with the same endpoints, starting at tick 0, so
        // they cover the background ticks. The count is truncated: progress 37 with 50 ticks gives
        // 18.5, so 18 ticks. Progress of 0 or below draws none.
        for (int i = 0; i < ticksToDraw; i++) {
            canvas.drawLine(centerX + (float) Math.sin(perTickRad * i) * innerRadius, center.y - (float) Math.cos(perTickRad * i) * innerRadius, centerX + (float) Math.sin(perTickRad * i) * outerRadius, center.y - (float) Math.cos(perTickRad * i) * outerRadius, progressPaint);
        }

        // 恢复当前状态
        canvas.restore();
    }

    /**
     * 初始化控件
     */
    public final void init(Context context, AttributeSet attrs) {
        // 1. 上下文
        this.context = context;

        // Used by onMeasure only when the spec is not EXACTLY.
        viewSize = dpToPx(context, 150);

        // 2. 初始化数据
        arcRect = new RectF();
        // arcRect and center are allocated once here, and onSizeChanged changes them in place on
        // every resize.
        center = new Point();

        // 3. 读取属性
        readAttributes(attrs);

        // 4. 初始化画笔s
        initPaints();
    }

    /**
     * 读取属性
     */
    public final void readAttributes(AttributeSet attrs) {
        // Each getter below reads by index into this styleable, and its second argument is the
        // fallback when the attribute is absent. The array is recycled at the end, so it must not
        // be read after that.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        borderWidth = array.getDimension(1, 15);
        startAngle = array.getFloat(7, 270);
        backgroundColor = array.getColor(2, Color.WHITE);
        progressColor = array.getColor(0, Color.RED);
        strokeWidth = array.getDimension(3, 15);
        // tickCount, ringPadding and tickLength fall back to their field initializers. borderWidth
        // and strokeWidth fall back to 15 raw pixels, not 15 dp.
        tickCount = array.getInteger(4, tickCount);
        ringPadding = array.getInteger(6, ringPadding);
        tickLength = array.getDimension(5, tickLength);

        array.recycle();
    }

    /**
     * 初始化画笔
     */
    public final void initPaints() {
        // Both paints stroke with round caps and share strokeWidth; they differ only in color. A
        // progress tick therefore exactly covers its background tick, and each cap reaches half a
        // stroke past both radii.
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * GET进度条当前的进度值（外部使用）
     */
    public int getProgress() {
        return progress;
    }

    /**
     * 进行绘制
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The tick ring is the whole drawing, and arcRect is used only to derive the radii.
        drawTicks(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // setMeasuredDimension below replaces whatever size super.onMeasure recorded.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 动态测量组件大小
        int width = resolveSize(widthMeasureSpec, viewSize);
        // Width and height resolve separately, so the view need not be square. The radius uses the
        // smaller usable side.
        int height = resolveSize(heightMeasureSpec, viewSize);
        setMeasuredDimension(width, height);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Set before the logging and geometry below, and read by drawTicks.
        centerX = (int) (w / 2.0f);
        Log.d(logTag, "onSizeChanged: w = " + w + "; h = " + h + "; oldw = " + oldw + "; oldh = " + oldh);

        int preferWidth = w - getPaddingLeft() - getPaddingRight(); // 当前View 可用宽度
        int preferHeight = h - getPaddingTop() - getPaddingBottom(); // 当前View 可用高度

        // maxWidth is the thicker of border and stroke. It is cast to int before doubling, so 15.7
        // reserves 30 pixels, not 31.4.
        float maxWidth = Math.max(borderWidth, strokeWidth);
        // Half of the smaller usable side after reserving maxWidth at each edge. For example,
        // 413×413 with no padding and maxWidth 15 gives (413 − 30) / 2 = 191.5.
        float r = Math.min(preferWidth - ((int) maxWidth) * 2, preferHeight - ((int) maxWidth) * 2) / 2.0f;

        // The centre comes from the full w and h, not the padded area, so uneven padding does not
        // shift it.
        center.x = w / 2;
        center.y = h / 2;

        // 圆环的外接矩形
        arcRect.left = center.x - r - maxWidth / 2;
        arcRect.top = center.y - r - maxWidth / 2;
        arcRect.right = center.x + r + maxWidth / 2;
        arcRect.bottom = center.y + r + maxWidth / 2;

        Log.d(logTag, "onSizeChanged: " +
                "控件大小 = (" + w + ", " + h + ")" +
                "圆心坐标 = " + center.toString() +
                ";" +
                "圆半径 = " + r +
                ";" +
                "圆的外接矩形 = " + arcRect.toString());

        // Continuing the example, arcRect is 2·191.5 + 15 = 398 wide, so outerRadius = 199 + 20 =
        // 219, and innerRadius = 219 − 40 = 179 with the default padding and tick length.
        outerRadius = (int) (arcRect.width() / 2f) + ringPadding;
        innerRadius = outerRadius - tickLength;
    }

    // 设置当前进度值
    public void setCurrentProgress(int progress) {
        // The value is stored as given, with no clamping, and invalidate schedules onDraw so the
        // ticks are redrawn.
        this.progress = progress;
        invalidate();
    }
}
